// Stand-in for androidx.databinding TextViewBindingAdapter: setText skips a text equal to the one shown.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        // Span-only changes skipped, unlike AndroidX.
        if (text != null && text.toString().equals(old.toString())) return;
        view.setText(text);
    }
}
