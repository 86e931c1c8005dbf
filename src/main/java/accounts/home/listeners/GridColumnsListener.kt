/*
 * Rebuilds the account list's grid on demand: each call puts a new GridLayoutManager with the
 * given column count on recyclerView, replacing the old one.
 */
package accounts.home.listeners

import androidx.recyclerview.widget.GridLayoutManager
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

class GridColumnsListener(private val fragment: AccountsHostFragment) : (Int) -> Unit {

    override fun invoke(numberOfColumns: Int) {
        GridLayoutManager(fragment.binding.root.context, numberOfColumns)
            .also { layoutManager ->
                fragment.binding.recyclerView.layoutManager = layoutManager
            }
    }
}
