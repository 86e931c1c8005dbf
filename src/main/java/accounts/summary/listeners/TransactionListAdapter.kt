/*
 * Feeds the transaction list. Position 0 is a placeholder and 1 is the message bound to textState.
 * Then comes one item per account row, and the last position is the loading spinner. The callbacks
 * in this package change loadingState, textState or accountRows and then notify the matching
 * positions.
 */
package accounts.summary.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.PlaceholderViewHolder
import app.model3.LoadingSpinnerState
import app.ui.model.AccountRowsModel
import app.ui.model.TextState
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration
import transactions.viewholders.LoadingSpinnerViewHolder
import transactions.viewholders.TransactionDataViewHolder
import transactions.viewholders.TransactionHeaderViewHolder
import transactions.viewholders.TransactionMessageViewHolder

class TransactionListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderDecoration.HeaderTypeProvider {

    val loadingState = LoadingSpinnerState()
    val accountRows = AccountRowsModel()
    val textState = TextState()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The two leading items, then the rows, then the footer. With 5 rows that is 8 items, and the
     * spinner sits at position 7.
     */
    override fun getItemCount() = accountRows.rows.size + 3

    override fun isHeaderType(viewType: Int) = when (viewType) {
        VIEW_TYPE_HEADER, VIEW_TYPE_PLACEHOLDER -> true
        else -> false
    }

    override fun getItemViewType(position: Int) = when {
        // Positions 0 and 1 map straight to the placeholder and message types because those
        // constants equal the positions.
        position < 2 -> position
        // Checked before the row lookup, so the footer never reaches getRow. With 0 rows, position
        // 2 is the footer.
        position == itemCount - 1 -> VIEW_TYPE_LOADING
        else -> when {
            // VIEW_TYPE_HEADER is 2, the same offset as the two leading items used in
            // onBindViewHolder, so changing that constant shifts this lookup. A row whose
            // visible flag is set shows as a header.
            accountRows.getRow(position - VIEW_TYPE_HEADER)!!.visible -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_DATA
        }
    }

    /**
     * Row holders read the row at position minus 2, past the two leading items. An unknown holder
     * type throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(accountRows) {
        when (holder) {
            is TransactionDataViewHolder -> holder.bindTransaction(getRow(position - 2)!!, listener)
            is TransactionHeaderViewHolder -> holder.bindHeader(getRow(position - 2)!!)
            is LoadingSpinnerViewHolder -> holder.bindSpinner(loadingState)
            is TransactionMessageViewHolder -> holder.bindMessage(textState)
            is PlaceholderViewHolder -> Unit // No Op
            else -> throw IllegalArgumentException(
                "Unable to find an item at position=%d for class=%s".format(position, holder.javaClass.simpleName)
            )
        }
    }

    /**
     * Any view type outside 0 to 4 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder(parent.context)
        VIEW_TYPE_MESSAGE -> TransactionMessageViewHolder(inflater, parent)
        VIEW_TYPE_HEADER -> TransactionHeaderViewHolder(inflater, parent)
        VIEW_TYPE_DATA -> TransactionDataViewHolder(inflater, parent)
        VIEW_TYPE_LOADING -> LoadingSpinnerViewHolder(inflater, parent)
        else -> throw IllegalArgumentException("The view type identifier %d is invalid.".format(viewType))
    }

    /**
     * The placeholder and message values equal their fixed positions, so renumbering them changes
     * which holder each position gets.
     */
    companion object {
        const val VIEW_TYPE_PLACEHOLDER = 0
        const val VIEW_TYPE_MESSAGE = 1
        const val VIEW_TYPE_HEADER = 2
        const val VIEW_TYPE_DATA = 3
        const val VIEW_TYPE_LOADING = 4
    }
}
