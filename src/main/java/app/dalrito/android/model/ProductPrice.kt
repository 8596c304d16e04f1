package app.dalrito.android.model

import java.math.BigDecimal

// The seen range of one section's feed (row of feed_pagination_model): id, section id, start and end timestamps.
data class ProductPrice(
    @JvmField var id: Long = 0,
    @JvmField var sectionId: String? = null,
    @JvmField var seenStartTimestamp: BigDecimal? = null,
    @JvmField var seenEndTimestamp: BigDecimal? = null
)
