// Stand-in for Play Install Referrer InstallReferrerClient (obfuscated): the client type and its response codes.
package k.a.a.a;

public abstract class a {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public abstract void startConnection(c listener);
}
