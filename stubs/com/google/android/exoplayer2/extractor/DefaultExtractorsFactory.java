// Stand-in for ExoPlayer 2.11 DefaultExtractorsFactory: handed to the media source, nothing is extracted.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
