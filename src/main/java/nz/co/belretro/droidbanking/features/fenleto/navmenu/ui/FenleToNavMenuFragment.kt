package nz.co.belretro.droidbanking.features.fenleto.navmenu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding7.NavMenuBinding
import app.injection.PersonalDaggerHelper
import app.navigation4.FragmentNavAction
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuItemModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/**
 * The main hub's navigation drawer: lists the menu the view model builds, and hands a tapped
 * item's action to the hub through the event bus.
 */
class FenleToNavMenuFragment : Fragment(), FenleToNavMenuViewModel.Callback, CellViewHolder.OnCellClickListener {

    @Inject
    lateinit var viewModel: FenleToNavMenuViewModel

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<NavMenuBinding>(inflater, R.layout.main_hub_nav_menu_fragment, container, false)
        binding.navRecycler.setUpAdapter(this)
        binding.setNavMenuLogic(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.attachView(this)
        viewModel.menuRepository.register(viewModel)
        viewModel.loadMenu()
    }

    override fun onPause() {
        super.onPause()
        viewModel.menuRepository.unregister(viewModel)
        viewModel.detachView(this)
    }

    override fun refresh() {
    }

    /**
     * A tapped item's action goes to the hub, which shows it and closes the drawer; an item made not selectable
     * (enabled false: the international payment, which opens its own screen) is handed on too.
     */
    override fun onCellClick(position: Int) {
        val item = viewModel.menuList.getOrNull(position) as? FenleToNavMenuItemModel<*> ?: return
        val action = item.action as? FragmentNavAction ?: return
        viewModel.menuRepository.onUserChanged(action)
    }
}
