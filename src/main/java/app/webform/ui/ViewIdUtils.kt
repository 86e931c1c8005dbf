package app.webform.ui

import android.view.View
import java.util.WeakHashMap

/**
 * Ids for the views inside a cell: several cells of one layout on a screen would otherwise share
 * their children's ids, and with them the children's saved state.
 */
object ViewIdUtils {

    private val layoutIds = WeakHashMap<View, Int>()

    /**
     * Gives the child an id made from the cell's id and the child's own layout id. Applying it
     * again gives the same id; a cell without an id leaves the child as it is.
     */
    @JvmStatic
    fun applyParentId(view: View, parentId: Int) {
        if (parentId == View.NO_ID) return
        val layoutId = layoutIds.getOrPut(view) { view.id }
        view.id = 31 * parentId + layoutId
    }
}
