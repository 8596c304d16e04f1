// Stand-in for ExoPlayer 2.11 TransferListener (obfuscated).
package k.e.b.c.m1;

public interface e0 {
}
