// Stand-in for smartrecyclerview CustomViewHolder under its obfuscated name: a row holder.
package k.g.a.h;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class a<T> extends RecyclerView.b0 {
    public a(View itemView) {
        super(itemView);
    }
}
