// Stand-in for kotlin.ranges.RangesKt (obfuscated): b(from, to) = from downTo to.
package n.s;

import kotlin.ranges.RangesKt;

public final class d {
    public static a b(int from, int to) {
        return new a(RangesKt.downTo(from, to));
    }
}
