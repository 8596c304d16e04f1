// Stand-in for ExoPlayer 2.11 SimpleCache (obfuscated): a cache folder with its evictor.
package k.e.b.c.m1.g0;

import java.io.File;

public final class s {
    public final File cacheDir;
    public final q_2 evictor;

    public s(File cacheDir, q_2 evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
