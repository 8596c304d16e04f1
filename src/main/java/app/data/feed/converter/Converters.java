/*
 * Maps BigDecimal to double and back for storage, treating null as zero in both directions.
 * Example: null becomes 0.0, 1.50 becomes 1.5, and a null Double becomes BigDecimal.ZERO.
 */
package app.data.feed.converter;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {

    public final double toDouble(BigDecimal bigDecimal) {
        return bigDecimal != null ? bigDecimal.doubleValue() : 0.0;
    }

    public final BigDecimal toBigDecimal(Double d) {
        if (d == null) {
            BigDecimal zero = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(zero, "BigDecimal.ZERO");
            return zero;
        }
        BigDecimal valueOf = BigDecimal.valueOf(d.doubleValue());
        return valueOf != null ? valueOf : BigDecimal.ZERO;
    }
}
