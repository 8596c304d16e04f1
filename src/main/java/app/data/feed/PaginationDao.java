package app.data.feed;

import app.dalrito.android.model.ProductPrice;

/**
 * Stores, removes and looks up one pagination record per feed section.
 */
public interface PaginationDao {
    void insert(ProductPrice paginationModel);

    void delete(ProductPrice paginationModel);

    ProductPrice getBySection(String sectionId);
}
