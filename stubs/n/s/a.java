// Stand-in for kotlin.ranges.IntProgression (obfuscated), wrapping the real Kotlin progression.
package n.s;

import kotlin.ranges.IntProgression;

public final class a implements Iterable<Integer> {
    private final IntProgression progression;

    a(IntProgression progression) {
        this.progression = progression;
    }

    @Override
    public b iterator() {
        return new b(progression.iterator());
    }
}
