// Stand-in for androidx.core (obfuscated ContextCompat): b(Context, int) = getColor.
package i.i.c;

import android.content.Context;

public class a {
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
