/*
 * Reports font family rows for the given names, loading missing files first. Families whose src is
 * not among the cached rows go to loadFontFiles, the rows are re-read, and onLoaded gets them on
 * Main; if either step throws, the error is logged and onLoaded is not called.
 */
package app.global

import app.coroutines2.ErrorLogger
import com.torradex.actioncards.feed.data.db.FontFamilyEntity
import com.torradex.actioncards.feed.data.model.FontFamily
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FontLoadJob(
    private val fontManager: FontLoader,
    private val fontNames: List<String>,
    private val fontFamilies: List<FontFamily>,
    private val onLoaded: (List<FontFamilyEntity>) -> Unit,
) {
    suspend fun run() {
        val cached = fontManager.holder.fontFamilyDao().findBySources(fontNames)
        val toLoad = fontFamilies.filter { font ->
            cached.none { it.src == font.src }
        }

        // When everything is cached, onLoaded runs on the caller's context.
        if (toLoad.isEmpty()) {
            onLoaded(cached)
            return
        }

        try {
            fontManager.loadFontFiles(toLoad)
            val finalList = fontManager.holder.fontFamilyDao().findBySources(fontNames)

            withContext(Dispatchers.Main) {
                onLoaded(finalList)
            }
        } catch (e: Exception) {
            ErrorLogger.DefaultErrorReporter.logException(e)
        }
    }
}
