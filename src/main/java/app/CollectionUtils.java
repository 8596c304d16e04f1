package app;

import java.util.Collection;

public final class CollectionUtils {
    // size of a collection, or the default for other iterables (Kotlin's collectionSizeOrDefault)
    public static int collectionCapacity(Iterable<?> iterable, int defaultSize) {
        // Used as a starting capacity, so any other iterable gets the caller's guess rather than
        // its length.
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
