// Stand-in for ExoPlayer 2.11 DefaultTrackSelector (obfuscated): handed to the player builder, no tracks to select.
package k.e.b.c.k1;

public final class c {
}
