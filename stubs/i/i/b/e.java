// Stand-in for an obfuscated static holder: V(TextView, CharSequence) = databinding TextViewBindingAdapter.setText.
package i.i.b;

import android.widget.TextView;

public class e {
    public static void V(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && text.toString().equals(old.toString())) return;
        view.setText(text);
    }
}
