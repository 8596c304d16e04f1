// Stand-in for kotlin.text.StringsKt (obfuscated): w = split$default (mask bit 2: ignoreCase, bit 4: limit take defaults).
package n.v;

import java.util.List;

import kotlin.text.StringsKt;

public final class e {
    public static List<String> w(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }
}
