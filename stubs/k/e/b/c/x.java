// Stand-in for ExoPlayer 2.11 DefaultLoadControl (obfuscated): handed to the player builder, nothing to buffer.
package k.e.b.c;

public final class x {
}
