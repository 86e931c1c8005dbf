package nz.co.belretro.droidbanking.features.accounts.balances.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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
        // The list's view model keeps the list mode when it resumes; added after it, this keeps the grid's.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.accountBalancesProvider.setViewMode(IAccountBalancesProvider.ViewMode.Grid)
        })
        return root
    }
}
