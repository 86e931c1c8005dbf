package app.cells

import android.os.Bundle
import app.binding2.CellCache
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import java.util.ArrayList

/**
 * Stores and reads [SGCellModel]s and related display settings in a [Bundle].
 *
 * The cache is used in place of the bundle if there are more than [MODEL_SIZE_CACHE_THRESHOLD]
 * models.
 */
class BundledCellModels(val bundle: Bundle) {
    /**
     * Sets models on the underlying bundle, or in the cell cache when there are too many of them.
     * Retrieve them with [getModels].
     *
     * @param model The [List] of cells to append to the bundle.
     */
    fun <T : SGCellModel> setModels(model: ArrayList<T>) {
        // Lists above 200 go to the shared CellCache singleton, so a later large list replaces the
        // one held there.
        if (model.size > MODEL_SIZE_CACHE_THRESHOLD) {
            CellCache.getInstance().cells = model
            bundle.putBoolean(TAG_SIZE_IN_LIEU, true)
        } else {
            bundle.putParcelableArrayList(TAG_MODEL, model)
            // The flag is written explicitly so a reused bundle that once held a large list stops
            // reading from the cache.
            bundle.putBoolean(TAG_SIZE_IN_LIEU, false)
        }
    }

    /**
     * Retrieves any models that were set with [setModels].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : SGCellModel> getModels(): ArrayList<T> {
        return when {
            // The flag is checked first; a bundle where it was never set reads false and falls
            // through to the key check.
            bundle.getBoolean(TAG_SIZE_IN_LIEU) ->
                CellCache.getInstance().cells as ArrayList<T>
            // The list is copied into a new ArrayList; a missing or null list gives an empty list,
            // never null.
            bundle.containsKey(TAG_MODEL) -> bundle.getParcelableArrayList<T>(TAG_MODEL)
                ?.let { ArrayList(it) }
                ?: arrayListOf()
            else -> arrayListOf()
        }
    }

    /**
     * Sets the index of the item to display.
     */
    fun setDisplayIndex(index: Int) {
        bundle.putInt(TAG_DISPLAY_INDEX, index)
    }

    /**
     * Sets the header text.
     */
    fun setHeaderText(text: String?) {
        bundle.putString(TAG_HEADER_TEXT, text)
    }

    /**
     * Sets the footer text.
     */
    fun setFooterText(text: String?) {
        bundle.putString(TAG_FOOTER_TEXT, text)
    }

    private companion object {
        /**
         * Number of models above which the models are passed through the cell cache instead of
         * the bundle.
         */
        private const val MODEL_SIZE_CACHE_THRESHOLD = 200

        /**
         * Tag to hold whether to use the cell cache to get cells instead of the bundle.
         */
        private const val TAG_SIZE_IN_LIEU = "SGCPBWPUSIL"

        /**
         * Tag to store a list of cell models.
         */
        private const val TAG_MODEL = "SGDPM"

        /**
         * Tag to store the display index.
         */
        private const val TAG_DISPLAY_INDEX = "SGDPDI"

        /**
         * Tag to store the header text.
         */
        private const val TAG_HEADER_TEXT = "SGDPHT"

        /**
         * Tag to store the footer text.
         */
        private const val TAG_FOOTER_TEXT = "SGDPFT"
    }
}
