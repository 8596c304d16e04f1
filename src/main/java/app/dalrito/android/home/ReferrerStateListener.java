/*
 * When the install-referrer connection reports setup success, this listener asks that service for
 * the referrer details of this app's own package, using the client held by the splash activity.
 * Any other setup code, and a disconnect, are ignored. A RemoteException from the query is logged,
 * the client's state is set to 0, and the exception is thrown on unchecked.
 */
package app.dalrito.android.home;

import android.os.Bundle;
import android.os.RemoteException;

import app.dalrito.android.activity.SplashActivity;
import app.dalrito.android.util2.ErrorLog;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final SplashActivity activity;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only code 0 leads to a query; any other result returns without touching the client.
        if (responseCode == 0) {
            SplashActivity splashActivity = this.activity;
            InstallReferrerClient referrerClient = splashActivity.referrerClient;
            // The cast relies on the activity's client being an InstallReferrerClientImpl, whose
            // service and state fields are used directly below.
            InstallReferrerClientImpl client = (InstallReferrerClientImpl) referrerClient;
            // Asking before the connection is ready fails at once with IllegalStateException, and
            // the service is not called.
            if (!client.isReady()) {
                throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            }
            Bundle request = new Bundle();
            request.putString("package_name", client.applicationContext.getPackageName());
            Bundle details;
            try {
                details = client.service.getInstallReferrer(request);
            } catch (RemoteException e) {
                ErrorLog.log("InstallReferrerClient", "RemoteException getting install referrer information");
                // The state is reset before rethrowing, because the rethrow ends the method.
                client.clientState = 0;
                throw rethrow(e);
            }
            details.getString("install_referrer");
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public ReferrerStateListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
