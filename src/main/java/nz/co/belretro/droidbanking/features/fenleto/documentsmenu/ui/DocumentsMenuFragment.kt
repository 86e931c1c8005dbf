/*
 * Shows the Documents menu as a list bound to an injected ManagedDocumentsPresenter, and styles
 * the status bar and toolbar in the screen's background and text colours. The presenter drives the
 * screen: it fills the list cells, and calls back through the navigator object to finish, start
 * activities or show dialogs. onViewCreated attaches that navigator and sets up the banner before
 * any refresh. onResume refreshes the cells unless the presenter has a navigation pending, and
 * onDestroy disconnects the presenter.
 */
package nz.co.belretro.droidbanking.features.fenleto.documentsmenu.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import javax.inject.Inject

import analytics.AnalyticsEvent
import app.fenleto.navactions.BaseNavAction

import app.databinding7.RecyclerListBinding
import app.documents.menu.DocumentsItemClickHandler
import app.injection.PersonalDaggerHelper
import app.media.ExtrasBundle

import fenleto.ui.ToolbarHost

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

import managedocuments.ArgsBundle
import managedocuments.ManagedDocumentsPresenter

/**
 * A fragment representing a list of Items.
 */
class DocumentsMenuFragment : BNZLoggedInFragment() {
    /**
     * Injected in the init block, so it is set as soon as the fragment is constructed, before any
     * lifecycle callback reads it.
     */
    @Inject
    lateinit var viewLogic: ManagedDocumentsPresenter

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    /**
     * Gives the presenter its way back into this fragment. It is handed over through attachView in
     * onViewCreated, and each of its calls needs the fragment to be attached to an activity or
     * context.
     */
    private val navigator = object : ManagedDocumentsPresenter.Navigator {
        override fun finish() {
            requireActivity().finish()
        }

        // Builds an explicit intent for the given activity, puts the optional fragment class and
        // the request code into its extras, and starts it with startActivity.
        override fun <T : BNZFragment?> openActivity(activity: Class<out BNZActionBarActivity>, target: Class<T>?, requestCode: Int) {
            val intent = Intent(context, activity)
            val extras = ExtrasBundle<Any>(intent)
            // A null target just leaves the class extra unset.
            if (target != null) {
                extras.setClassExtra(target)
            }
            extras.setTypeExtra(requestCode)
            startActivity(intent)
        }

        fun openDateSettings() {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
            startActivity(intent)
        }

        override fun startIntent(intent: Intent) {
            startActivity(intent)
        }

        // Builds the styleguide dialog from the presenter's parameters and shows it on the hosting
        // activity under a fixed id.
        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(requireActivity(), 999)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set desired appearance of the status bar
        val window = requireActivity().window
        // The flag only ever switches light status-bar icons on; when the resource is false, the
        // window keeps its current setting.
        val lightBar = resources.getBoolean(R.bool.SG_DN_StatusBar_Light)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        if (lightBar) {
            insetsController.isAppearanceLightStatusBars = true
        }
        window.statusBarColor = resources.getColor(R.color.SG_DN_Background_Primary, null)

        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        val binding = RecyclerListBinding.inflate(inflater, container, false)

        val list = binding.recyclerView
        list.darkMode = true
        list.setUpAdapter(DocumentsItemClickHandler(this, 2))
        // The list uses the presenter as its model, so the cells shown are whatever the presenter
        // publishes when refreshCells runs.
        binding.listModel = viewLogic
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // While the presenter has a navigation pending, the refresh is skipped. Otherwise the
        // loading state is raised before refreshCells, so the list shows loading until the
        // presenter updates it.
        if (!viewLogic.navPending) {
            val loadingState = viewLogic.dialogState
            loadingState.loading.set(true)
            viewLogic.refreshCells()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the presenter's link to this fragment only when the fragment itself is destroyed,
        // not when just its view is.
        viewLogic.disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.Documents)
        val activity = activity
        // A ToolbarHost activity gets its title, toolbar and navigation icon tinted to the primary
        // text colour over the primary background. Any other BNZActionBarActivity only gets a
        // styled title, and other activities get no title at all.
        if (activity is ToolbarHost) {
            activity.hideProgressBar()
            activity.setTitle(title)
            val toolbar = activity.toolbar
            val tint = ContextCompat.getColor(activity, R.color.SG_DN_TextColor_Primary)
            activity.titleView.setTextColor(tint)
            toolbar.background = ColorDrawable(ContextCompat.getColor(activity, R.color.SG_DN_Background_Primary))
            toolbar.setTitleTextColor(tint)
            toolbar.navigationIcon?.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)

        } else if (activity is BNZActionBarActivity) {
            activity.setStyledTitle(title, false)
        }
        // The navigator must be attached before the banner setup or a refresh can ask the
        // presenter to navigate or show a dialog.
        viewLogic.attachView(navigator)
        val bannerViewModel = viewLogic.documentsVm
        bannerViewModel.setListener(viewLogic.documentsListener)
        bannerViewModel.showBanner(BannerLocation.DOCUMENTS)
        AnalyticsEvent.Builder().setScreenName("Documents").track(viewLogic.analytics)
        // Reset each time the view is created; it is set again only when the arguments name a
        // target menu class.
        viewLogic.loadingFlag = false

        val args = arguments
        if (args != null) {
            val argsBundle = ArgsBundle(args)
            // The class stored under this key, if any, goes to the presenter as targetMenuClass.
            // When one is found, the cells are refreshed here with the loading flag on, and
            // onResume then refreshes them again unless a navigation is pending.
            viewLogic.targetMenuClass =  argsBundle.getSerializable<java.io.Serializable>("DMBWDNAC") as Class<out BaseNavAction>?
            if (viewLogic.targetMenuClass != null) {
                viewLogic.loadingFlag = true
                viewLogic.refreshCells()
            }
        }

    }
}
