/*
 * Hosts the account summary screen: a toolbar, a tab pager and an options menu, all driven by one
 * view model. The view model's events are LiveData values that onCreate wires to small callback
 * objects, each wrapped in FunctionObserver. The menu handlers here feed the view model's
 * start-activity and bottom-sheet events in turn. Injection runs in the constructor because
 * attachBaseContext, which runs before onCreate, already needs the locale provider. The current
 * pager index is exposed through CountProvider.
 */
package nz.co.belretro.droidbanking.seldetec.youwealthv2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.AccountSummaryResultCallback
import app.ui.callbacks.ActionResultLauncher
import app.ui.callbacks.ActionSheetShower
import app.ui.callbacks.ActivityFinisher
import app.ui.callbacks.ActivityStarter
import app.ui.callbacks.AlertDialogShower
import app.ui.callbacks.BottomSheetShower
import app.ui.callbacks.FirstResultLauncher
import app.ui.callbacks.FragmentPagesSetter
import app.ui.callbacks.ImageSizeApplier
import app.ui.callbacks.ImageUrlLoader
import app.ui.callbacks.PageChangeListener
import app.ui.callbacks.PendingTransitionOverrider
import app.ui.callbacks.StatusMessageShower
import app.ui.callbacks.TitleSetter
import app.ui.callbacks.TransactionResultLauncher
import app.ui.callbacks.ViewPagerPageSetter
import app.ui.callbacks.YouWealthActivityResultHandler
import counting.CountProvider
import app.databinding8.YouWealthAccountSummaryActivityV2Binding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class YouWealthAccountSummaryActivityV2 : BNZLoggedInActionBarActivity(), CountProvider {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The request code of the last screen this summary started for a result. */
        @JvmField var requestCode = DEFAULT_INDEX
    }

    lateinit var viewModel: YouWealthAccountSummaryViewModelV2
    @Inject override lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var binding: YouWealthAccountSummaryActivityV2Binding

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here applies the provider's locale to every resource this
        // activity loads.
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.you_wealth_account_summary_activity_v2)
        // Going through ViewModelProvider with this activity as owner scopes the view model to the
        // activity, so one instance is kept for this screen.
        viewModel = ViewModelProvider(this, viewModelFactory)[YouWealthAccountSummaryViewModelV2::class.java]
        setContentView(binding.root)
        // The view model is assigned after it exists so layout expressions never bind against an
        // uninitialised property.
        binding.viewModel = viewModel

        setSupportActionBar(findViewById<Toolbar>(R.id.YouWealthAccountSummaryActivityV2_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The listener is given this activity, so it can react to page changes on the tab pager.
        binding.tabPager.viewPager.addOnPageChangeListener(PageChangeListener(this))

        // The activity is the lifecycle owner for each observer below, so a callback receives
        // values only while the activity is at least started, and all of them are dropped when it
        // is destroyed.
        lifecycle.addObserver(viewModel)
        viewModel.events.run {
            finishActivity.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ActivityFinisher(this@YouWealthAccountSummaryActivityV2)))
            launchFirstResult.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(FirstResultLauncher(this@YouWealthAccountSummaryActivityV2)))
            launchTransactionResult.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(TransactionResultLauncher(this@YouWealthAccountSummaryActivityV2)))
            launchActionResult.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ActionResultLauncher(this@YouWealthAccountSummaryActivityV2)))
            fragmentPages.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(FragmentPagesSetter(this@YouWealthAccountSummaryActivityV2)))
            viewPagerPage.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ViewPagerPageSetter(this@YouWealthAccountSummaryActivityV2)))
            title.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(TitleSetter(this@YouWealthAccountSummaryActivityV2)))
            startActivity.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ActivityStarter(this@YouWealthAccountSummaryActivityV2)))
            showActionSheet.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ActionSheetShower(this@YouWealthAccountSummaryActivityV2)))
            showAlertDialog.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(AlertDialogShower(this@YouWealthAccountSummaryActivityV2)))
            showBottomSheet.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(BottomSheetShower(this@YouWealthAccountSummaryActivityV2)))
            imageUrl.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ImageUrlLoader(this@YouWealthAccountSummaryActivityV2)))
            imageSize.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(ImageSizeApplier(this@YouWealthAccountSummaryActivityV2)))
            pendingTransition.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(PendingTransitionOverrider(this@YouWealthAccountSummaryActivityV2)))
            statusMessage.observe(this@YouWealthAccountSummaryActivityV2, FunctionObserver(StatusMessageShower(this@YouWealthAccountSummaryActivityV2)))
        }
    }

    /**
     * These launchers are property initialisers, so they register during construction;
     * registerForActivityResult has to be called before the activity reaches the started state.
     */
    val searchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), YouWealthActivityResultHandler(this))
    val moreResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountSummaryResultCallback())

    /**
     * Reports the selected tab's index, for example 2 when the third page is showing.
     */
    override fun count() = binding.tabPager.viewPager.currentItem

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.you_wealth_account_summary_menu_v2, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.YouWealthAccountSummaryV2_Menu_Search -> {
                // When the view model has no account, nothing is started, but the item still
                // counts as handled.
                viewModel.getYouWealthAccount()?.let { youWealthAccount ->
                    val intent = viewModel.accountSummaryProvider.transactionSearchV2Intent(youWealthAccount.accountHash)
                    // Setting the event's value, not starting the activity here, routes the launch
                    // through the startActivity observer wired in onCreate.
                    viewModel.startActivityEvent.value = intent
                }
                return true
            }
            R.id.YouWealthAccountSummaryV2_Menu_More -> {
                // The items are rebuilt on each tap, so the sheet shows the view model's current
                // list.
                viewModel.actionBottomSheetEvent.value = viewModel.buildMoreMenuItems()
                return true
            }
        }
        // Items this screen does not handle, such as the home/up button, fall through to the base
        // class.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.YouWealthAccountSummaryV2_Menu_Search)?.let {
            // Search is shown only when an account exists and reports itself searchable; a missing
            // account hides it.
            it.isVisible = viewModel.getYouWealthAccount()?.isSearchable() ?: false
        }
        menu.findItem(R.id.YouWealthAccountSummaryV2_Menu_More)?.let {
            // More is hidden when the built list is empty, so a visible More item always opens a
            // non-empty sheet.
            it.isVisible = viewModel.buildMoreMenuItems().isEmpty().not()
        }
        return true
    }

    /**
     * Adapts a plain function to the LiveData Observer interface; FunctionAdapter exposes the
     * wrapped function for the equality check below.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = function(value)
        /**
         * Two wrappers are equal when they wrap the same function, and hashCode follows that
         * function, so equal observers hash alike.
         */
        override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
        override fun hashCode() = function.hashCode()
        override fun getFunctionDelegate(): Function<*> = function
    }
}
