package statements

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.statements.ui.StatementsListFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class StatementItemClickListener(private val fragment: StatementsListFragment) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        with(fragment) {
            with(viewModel) {
                // Clicks are ignored until a relationship group is set, and for positions with no
                // summary.
                if (relationshipGroup == null) return
                val summary = summariesByIndex[position] ?: return
                // The wait message is shown before the fetch starts. The fetch runs in
                // viewModelScope and opens the account's statement list.
                showProgressDialogEvent.value = getApplication<android.app.Application>().getString(R.string.PleaseWaitEllipsis)
                viewModelScope.launch { statementClicked(summary) }
            }
        }
    }
}
