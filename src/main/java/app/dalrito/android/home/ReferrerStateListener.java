package app.dalrito.android.home;

import android.os.Bundle;
import android.os.RemoteException;

import app.dalrito.android.activity.SplashActivity;
import app.dalrito.android.util2.ErrorLog;

public final class ReferrerStateListener implements k.a.a.a.c {
    public final SplashActivity activity;

    @Override
    public void a(int responseCode) {
        if (responseCode == 0) {
            SplashActivity splashActivity = this.activity;
            k.a.a.a.a referrerClient = splashActivity.referrerClient;
            k.a.a.a.b client = (k.a.a.a.b) referrerClient;
            if (!client.a()) {
                throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            }
            Bundle request = new Bundle();
            request.putString("package_name", client.b.getPackageName());
            Bundle details;
            try {
                details = client.c.T1(request);
            } catch (RemoteException e) {
                ErrorLog.log("InstallReferrerClient", "RemoteException getting install referrer information");
                client.a_4 = 0;
                throw rethrow(e);
            }
            details.getString("install_referrer");
        }
    }

    @Override
    public void b() {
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
