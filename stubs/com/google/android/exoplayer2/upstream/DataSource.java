// Stand-in for ExoPlayer 2.11 DataSource and DataSource.Factory (obfuscated as k.e.b.c.m1.l_2 and l_2.a).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
