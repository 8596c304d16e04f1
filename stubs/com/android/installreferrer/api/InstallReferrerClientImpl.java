// Stand-in for Play Install Referrer InstallReferrerClientImpl: there is no Play Store service here, so
// startConnection answers SERVICE_UNAVAILABLE and the client stays disconnected.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public final class InstallReferrerClientImpl extends InstallReferrerClient {
    public interface Service {
        Bundle getInstallReferrer(Bundle request) throws RemoteException;
    }

    public int clientState;
    public final Context applicationContext;
    public Service service;

    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public boolean isReady() {
        return clientState == 2 && service != null;
    }

    @Override
    public void startConnection(InstallReferrerStateListener listener) {
        // Never binds to the Play Store, unlike the real client.
        clientState = 0;
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }
}
