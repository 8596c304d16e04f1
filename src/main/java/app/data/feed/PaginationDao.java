package app.data.feed;

public interface PaginationDao {
}
