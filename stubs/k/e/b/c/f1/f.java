// Stand-in for ExoPlayer 2.11 DefaultExtractorsFactory (obfuscated): handed to the media source, nothing is extracted.
package k.e.b.c.f1;

public final class f {
}
