package nz.co.belretro.droidbanking.features.accounts.balances.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding7.AccountBalancesBinding
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider

/**
 * The balances in the grid view mode (IAccountBalancesProvider.ViewMode.Grid): the list
 * fragment's cells, view model and click handling, laid out two to a row.
 */
class AccountBalancesGridFragment : AccountBalancesListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        DataBindingUtil.getBinding<AccountBalancesBinding>(root)?.balancesList?.layoutManager =
            GridLayoutManager(requireContext(), 2)
        viewModel.viewMode = IAccountBalancesProvider.ViewMode.Grid
        return root
    }
}
