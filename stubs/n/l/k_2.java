// Stand-in for kotlin.collections.IntIterator (obfuscated): b() = nextInt().
package n.l;

import java.util.Iterator;

public abstract class k_2 implements Iterator<Integer> {
    public abstract int b();

    @Override
    public final Integer next() {
        return b();
    }
}
