// Stand-in for Glide 4 DiskCacheStrategy: ALL (there is no disk cache here).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
