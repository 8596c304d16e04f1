// Stand-in for Play Install Referrer InstallReferrerStateListener (obfuscated): a(int) = onInstallReferrerSetupFinished,
// b() = onInstallReferrerServiceDisconnected.
package k.a.a.a;

public interface c {
    void a(int responseCode);

    void b();
}
