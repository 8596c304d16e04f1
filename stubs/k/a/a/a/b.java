// Stand-in for Play Install Referrer InstallReferrerClientImpl (obfuscated): there is no Play Store service here, so
// startConnection answers SERVICE_UNAVAILABLE and the client stays disconnected.
package k.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public final class b extends a {
    public interface Service {
        Bundle T1(Bundle request) throws RemoteException;
    }

    public int a_4;
    public final Context b;
    public Service c;

    public b(Context context) {
        b = context.getApplicationContext();
    }

    public boolean a() {
        return a_4 == 2 && c != null;
    }

    @Override
    public void startConnection(c listener) {
        a_4 = 0;
        listener.a(SERVICE_UNAVAILABLE);
    }
}
