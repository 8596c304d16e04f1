// Stand-in for Play Install Referrer InstallReferrerClient: the client type and its response codes.
package com.android.installreferrer.api;

public abstract class InstallReferrerClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public abstract void startConnection(InstallReferrerStateListener listener);
}
