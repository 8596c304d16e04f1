// Stand-in for Glide 4 GifDrawable (obfuscated): the resource class of asGif(); gifs are shown as their first frame.
package k.b.a.l.w.g;

public final class c {
}
