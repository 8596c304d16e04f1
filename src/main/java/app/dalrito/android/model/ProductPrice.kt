package app.dalrito.android.model

import java.math.BigDecimal

// The seen range of one section's feed (row of feed_pagination_model): id, section id, start and end timestamps.
data class ProductPrice(
    @JvmField var quantity: Long = 0,
    @JvmField var currency: String? = null,
    @JvmField var price: BigDecimal? = null,
    @JvmField var discountedPrice: BigDecimal? = null
)
