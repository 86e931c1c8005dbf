/*
 * Routes a click by an integer type code: 0 hands a menu item to the edit-account fragment's
 * options handler, while any other code reports a list cell holder's adapter position to an
 * optional cell listener.
 */
package editaccount

import android.view.MenuItem
import android.view.View
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import nz.co.belretro.droidbanking.styleguide.cells.CellEvents
import productlist.ProductListItemCell

internal class ActionClickListener(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Forwards a menu item click to the fragment
            0 -> {
                val fragment = target as EditAccountFragmentV2
                // The payload must be a non-null MenuItem for code 0, since the !! throws on null.
                val item = payload as MenuItem?
                fragment.onOptionsItemSelected(item!!)
            }
            else -> {
                val listener = target as CellEvents.OnCellClickListener?
                val holder = payload as ProductListItemCell.ProductListCellHolder
                // A null listener turns the click into a no-op.
                listener?.onCellClick(holder.adapterPosition)
            }
        }
    }
}
