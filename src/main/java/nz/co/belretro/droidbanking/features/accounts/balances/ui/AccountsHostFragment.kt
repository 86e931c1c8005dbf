/*
 * Hosts the balances screen and chooses whether a list or a grid child is shown. The view model is
 * created in onCreate, so it exists before onCreateView binds it into the frame layout. It also
 * observes the fragment lifecycle until onDestroy. Once the view exists, replaceFragment events go
 * to ReplaceFragmentCallback, and currentFragment is set from the saved view mode.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.balances.ReplaceFragmentCallback
import app.databinding7.FrameLayoutBinding
import injection.Injector
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class AccountsHostFragment : BNZLoggedInFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AccountsHostViewModel

    init {
        Injector.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountsHostViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FrameLayoutBinding>(inflater, R.layout.accounts_host_fragment, container, false)
        // setVariable is used with a numeric binding id rather than a generated setter.
        binding.setVariable(6, viewModel) // 6: the layout's viewModel variable
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // This removal pairs with the addObserver call in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it is dropped with the view.
        viewModel.events.replaceFragment.observe(viewLifecycleOwner, ReplaceFragmentCallback(this))

        // Show the list or the grid, depending on the saved view mode.
        val model = viewModel
        val viewMode: IAccountBalancesProvider.ViewMode = model.accountBalancesProvider.getSavedViewMode()
        // ViewMode.List gives AccountBalancesListFragment, and any other saved mode gives
        // AccountBalancesGridFragment.
        val fragment: BaseFenleToFragment = if (viewMode == IAccountBalancesProvider.ViewMode.List) AccountBalancesListFragment() else AccountBalancesGridFragment()
        // A fresh child fragment is created and assigned each time the view is created.
        model.currentFragment.value = fragment
    }
}
