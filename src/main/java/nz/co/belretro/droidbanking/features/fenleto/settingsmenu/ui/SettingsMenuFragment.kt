/*
 * Settings menu screen that renders the presenter's menu items in a dark-mode recycler with custom
 * header cells, and links the presenter to the fragment through a callback object. The presenter
 * is injected when the fragment is constructed, listens on the event bus only while the fragment
 * is resumed, and rebuilds its menu on resume when a session is valid. After the view is created,
 * an optional nav action class passed in the arguments selects a menu item to open automatically.
 */
package nz.co.belretro.droidbanking.features.fenleto.settingsmenu.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding7.RecyclerModelBinding
import app.injection.PersonalDaggerHelper
import alvolix.CellClickListener
import logging.Logger
import app.secondfactor.menu.FenleToNavMenuPresenter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.icons.SettingsHeaderCellFactory

class SettingsMenuFragment : BaseFenleToFragment() {

    /**
     * Set by the injection in init, and read by every lifecycle method below.
     */
    lateinit var viewLogic: FenleToNavMenuPresenter

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<RecyclerModelBinding>(
            inflater,
            R.layout.settings_menu_fragment,
            container,
            false
        )

        val headerGenerator = SettingsHeaderCellFactory()

        val recyclerView = binding.menuRecyclerView
        recyclerView.setCustomViewHolderGenerator(headerGenerator)
        recyclerView.darkMode = true
        recyclerView.addDividerDecoration()
        recyclerView.setUpAdapter(CellClickListener(binding, 1))

        binding.setModel(viewLogic)

        return binding.root
    }

    /**
     * This pairs with the register call in onResume, so the presenter only receives bus events
     * while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewLogic.eventBusProvider.unregister(viewLogic)
    }

    override fun onResume() {
        super.onResume()
        viewLogic.eventBusProvider.register(viewLogic)

        // With a valid session, reset the menu items and rebuild the menu.
        if (!viewLogic.sessionProvider.hasNoValidSession()) {
            viewLogic.fenleToSettingsNavMenuProvider.reset()
            viewLogic.refreshMenu()
        }
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme {
        return BaseFenleToFragment.ToolBarColourTheme.DN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // The presenter is attached first so that its view, read next, reaches this fragment's
        // callbacks. The safe call skips the title if that view is null.
        viewLogic.attachView(navMenuView)

        val menuView = viewLogic.view
        menuView?.showTitle(viewLogic.context.getString(R.string.Settings))

        if (args == null) return
        // The argument holds a Class object. A missing key gives null, and the method returns
        // without logging.
        val clickItem = args.getSerializable("defaultNavActionClass") as Class<*>?

        if (clickItem == null) return

        val menuItems = viewLogic.fenleToSettingsNavMenuProvider.items

        val count = menuItems.size

        // Attempt to find the menu item with the defined class.
        for (index in 0 until count) {
            // Items are walked by index so the matching index can be passed to onMenuItemClicked.
            // Only sub-menu items carry a nav action; other cells are skipped.
            val menuItem = menuItems[index] as SGCellModel
            if (menuItem is FenleToNavMenuSubMenuItemModel) {
                val action = menuItem.navAction
                // This compares the exact runtime class, so subclasses do not match. For example,
                // if clickItem is MakePaymentNavAction, only an item whose navAction is a
                // MakePaymentNavAction is clicked.
                if (action != null && action.javaClass == clickItem) {
                    // This is the default nav action, click on it
                    viewLogic.refreshMenu()
                    viewLogic.onMenuItemClicked(index)
                    return
                }
            }
        }

        // Reached only when no item matched, which includes an empty item list.
        Logger.instance.log(
            "Unable to find a menu item matching class %s",
            clickItem
        )
    }

    /**
     * Callbacks the presenter uses to reach the fragment: setting the title, showing dialogs,
     * plain activity starts and starts that expect a result.
     */
    private val navMenuView: FenleToNavMenuPresenter.NavMenuView = object : FenleToNavMenuPresenter.NavMenuView {
        override fun showTitle(title: String) {
            this@SettingsMenuFragment.setTitle(title)
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            // requireActivity throws if the fragment is detached, so these callbacks must only run
            // while it is attached.
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(requireActivity(), 999)
        }

        override fun openScreen(intent: Intent) {
            requireActivity().startActivity(intent)
        }

        override fun startIntent(intent: Intent) {
            // Unlike openScreen, this starts the activity from the fragment with request code
            // 8834, so the result is delivered to this fragment's onActivityResult.
            startActivityForResult(intent, 8834)
        }

    }
}
