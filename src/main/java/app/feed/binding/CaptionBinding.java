/*
 * Abstract binding base for a caption row: it holds the caption TextView plus the text and
 * TextCallback variables that the concrete binding sets and reads.
 */
package app.feed.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.TextCallback;

public abstract class CaptionBinding extends ViewDataBinding {

    public final TextView captionView;
    public String text;
    public TextCallback callback;

    public CaptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionView = captionView;
    }
}
