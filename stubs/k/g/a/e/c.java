// Stand-in for smartrecyclerview ViewAttachListener under its obfuscated name.
package k.g.a.e;

import android.view.View;

import k.g.a.h.a;

public interface c<T> {
    /** onViewDetachedFromWindow */
    void a(a<T> holder, View itemView, int position);

    /** onViewAttachedToWindow */
    void b(a<T> holder, View itemView, int position);
}
