package app.dalrito.android.base

import app.callback.FeedStateCallback
import app.dalrito.android.model.ProductPrice
import com.kickhead.camscanner.database.AppDatabase
import java.math.BigDecimal

// Saves the seen range of a section (one row per section), then reports back on the main thread
class RangeSyncTask(
    private val activity: BaseActivity,
    private val startTimestamp: BigDecimal?,
    private val endTimestamp: BigDecimal?,
    private val sectionId: String,
    private val callback: FeedStateCallback?
) : Runnable {
    override fun run() {
        val dao = AppDatabase.getInMemoryDatabase(activity).paginationDao()
        // Deleting before inserting keeps at most one row per section.
        dao.getBySection(sectionId)?.let { dao.delete(it) }
        dao.insert(ProductPrice(0, sectionId, startTimestamp, endTimestamp))
        // Read back so the callback gets the row as stored.
        val saved = dao.getBySection(sectionId)
        activity.runOnUiThread { callback?.onStateSaved(saved) }
    }
}
