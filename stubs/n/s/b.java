// Stand-in for kotlin.ranges.IntProgressionIterator (obfuscated): field f = hasNext, walking the real Kotlin progression.
package n.s;

import kotlin.collections.IntIterator;

public final class b extends n.l.k_2 {
    private final IntIterator iterator;
    public boolean f;

    b(IntIterator iterator) {
        this.iterator = iterator;
        f = iterator.hasNext();
    }

    @Override
    public boolean hasNext() {
        return f;
    }

    @Override
    public int b() {
        int value = iterator.nextInt();
        f = iterator.hasNext();
        return value;
    }
}
