// Stand-in for ExoPlayer 2.11 DefaultLoadErrorHandlingPolicy (obfuscated): handed to the media source.
package k.e.b.c.m1;

public final class u {
}
