/*
 * Sets up the change-fund flow around one shared view model. onCreate first connects the model's
 * event streams to observers. It then copies the account hash and a flag from the intent into the
 * model state and checks that the account exists and has details. Next it fills the footer labels
 * and builds the allocation title. Finally it picks the starting fragment from the step, and
 * either rebuilds an already loaded fund list or starts loading. The state is filled before the
 * rebuild or load starts, so those calls see the account. A property callback added in onCreate is
 * removed in onDestroy.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import accounts4.ZensaZoAccount
import app.databinding8.ChangeFundFooterBinding
import app.zensazo.FundPromptCallback
import zensazo.changefund.listeners.ActivityIntentFactory
import zensazo.changefund.listeners.FinishWithCustomResult
import zensazo.changefund.listeners.FinishWithResultOk
import zensazo.changefund.listeners.FragmentReplacer
import zensazo.changefund.listeners.OpenUrl
import zensazo.changefund.listeners.ShowAlertDialog
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.DataBindingClickListener
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.initStateCoroutine
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

class ChangeFundZensaZoActivity: BNZLoggedInActionBarActivity() {
    @Inject override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChangeFundZensaZoViewModel
    private var fundPromptCallback: FundPromptCallback? = null

    init {
        // Injection runs when the object is constructed, so viewModelFactory is already set when
        // onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is scoped to this activity, and the authorize fragment fetches it with
        // requireActivity(), so both share one instance and its state.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangeFundZensaZoViewModel::class.java)
        // Registers the model to receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        viewModel.events.nextFragment.observe(this, FragmentReplacer(this))
        viewModel.events.changeSucceeded.observe(this, FinishWithResultOk(this))
        viewModel.events.loading.observe(this, FinishWithCustomResult(this))
        viewModel.events.alertDialog.observe(this, ShowAlertDialog(this))
        viewModel.events.message.observe(this, OpenUrl(this))

        val model = viewModel
        val bundleWrapper: BundleWrapper = ActivityIntentFactory(intent, model.androidFrameworkClassFactory)
        // A missing hash makes checkNotNull throw IllegalStateException with this message. The
        // screen then fails at launch instead of running without an account.
        val accountHash = checkNotNull(bundleWrapper.getString("CFKSBWAH")) {
            "Account hash not set in ChangeFundZensaZoBundleWrapper"
        }
        val state = model.state
        state.accountHash = accountHash
        state.hasChanges = bundleWrapper.getBoolean("CFKSBWFDP")
        // The account must exist, be a ZensaZoAccount and have details. The check also
        // smart-casts account so zensaZoDetail can be read.
        val account = checkNotNull(model.sessionProvider.getAccountByName(state.accountHash)) { "Account is null" }
        check(account is ZensaZoAccount) { "Account is not instance of ZensaZoAccount" }
        state.accountDetails = checkNotNull(account.zensaZoDetail) { "ZensaZoAccount details are null" }

        // Footer: no back button on the first step, "Confirm" replaces "Next" on the last one
        val footer = model.viewState.footerModel
        val primaryTitles = arrayListOf(
                model.app.getString(nz.co.belretro.droidbanking.R.string.Next),
                model.app.getString(nz.co.belretro.droidbanking.R.string.Confirm)
        )
        val secondaryTitles = arrayListOf("", model.app.getString(nz.co.belretro.droidbanking.R.string.Back))
        footer.visible.set(true)
        val primaryButtonTitles = footer.nextLabels
        // The lists held by footer are cleared and refilled in place rather than replaced, so any
        // holder of those list objects sees the new labels.
        primaryButtonTitles.clear()
        primaryButtonTitles.addAll(primaryTitles)
        val secondaryButtonTitles = footer.backLabels
        secondaryButtonTitles.clear()
        secondaryButtonTitles.addAll(secondaryTitles)
        val currentStep = footer.currentStep
        // The click listener receives the step holder and fund cells, so button presses act on the
        // shared footer state.
        footer.buttonClickListener = DataBindingClickListener(model, currentStep, model.viewState.fundCells)

        // Runs only after the labels and click listener are in place.
        viewModel.updateFooter()
        val title = StringBuilder()
        // For future allocations [(A, 60), (B, 40)], the loop produces "A 60%, B 40%". The ", "
        // separator follows every entry except the last. A null list leaves the title empty.
        viewModel.state.accountDetails.futureFundAllocations?.forEachIndexed { index, allocationItem ->
            title.append(allocationItem.name).append(" ")
                    .append(allocationItem.percentage).append("%")
            if (index < (viewModel.state.accountDetails.futureFundAllocations?.size?.minus(1) ?: 0)) {
                title.append(", ")
            }
        }
        viewModel.viewState.title.set(title.toString())
        viewModel.viewState.firstBullet.set(viewModel.buildBulletText(viewModel.app.getString(R.string.ChangeFundZensaZo_authorize_point1)))
        viewModel.viewState.secondBullet.set(viewModel.buildBulletText(viewModel.app.getString(R.string.ChangeFundZensaZo_authorize_point2)))
        viewModel.viewState.thirdBullet.set(viewModel.buildBulletText(viewModel.app.getString(R.string.ChangeFundZensaZo_authorize_point3)))

        // Setting nextFragment goes to the FragmentReplacer observer registered above. Step 1
        // opens the choose screen, steps 2 and 3 open the authorize screen, and any other step
        // opens nothing.
        when (viewModel.state.step) {
            1 -> viewModel.events.nextFragment.value = ChangeFundZensaZoChooseFragment::class.java
            2, 3 -> viewModel.events.nextFragment.value = ChangeFundZensaZoAuthorizeFragment::class.java
        }

        // The callback is kept in a field so that onDestroy can remove the same instance.
        val callback = FundPromptCallback(viewModel)
        fundPromptCallback = callback
        viewModel.state.authorizeEnabled.addOnPropertyChangedCallback(callback)

        // When funds are already in state, the list is rebuilt without a reload. Otherwise the
        // loading flag is raised and initStateCoroutine runs in the model's scope.
        if (viewModel.state.funds.funds.isNotEmpty()) {
            viewModel.rebuildFundList()
        } else {
            viewModel.viewState.loading.set(true)
            model.scope.launch {
                model.initStateCoroutine()
            }
        }

        // A true flag from the intent logs onStartedFromDefault. A false one logs
        // onStartedFromChange.
        if (viewModel.state.hasChanges) {
            viewModel.eventLoggerProvider.onStartedFromDefault()
        } else {
            viewModel.eventLoggerProvider.onStartedFromChange()
        }

        // The cast throws ClassCastException unless this layout's binding class is
        // ChangeFundFooterBinding.
        val dataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.change_fund_zensazo_activity)
        (dataBinding as ChangeFundFooterBinding).setModel(viewModel)
        setToolbarTitle(getString(R.string.ChangeFundZensaZo_title))
        supportActionBar?.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_close_sgblue)
    }

    override fun onDestroy() {
        // The model can outlive the activity, so the callback is detached here. This stops
        // authorizeEnabled from keeping it after destruction.
        fundPromptCallback?.let { viewModel.state.authorizeEnabled.removeOnPropertyChangedCallback(it) }
        fundPromptCallback = null
        super.onDestroy()
    }
}
