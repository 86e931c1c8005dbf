/*
 * Builds the home screen's account list as observable cells from the session's current account
 * list, and runs the open-account check when the add cell is tapped. For each account,
 * updateAccountList formats the balance, chooses a warning or information badge, requests the
 * account image and sets the transition names, then replaces cells in one step. onResume registers
 * this object as a session handle and rebuilds the list, onPause unregisters it, and the two
 * @Subscribe handlers rebuild only while the session is valid. The open-account flow uses a cached
 * actions response when there is one and otherwise fetches it on a main-thread coroutine scope;
 * handleActionsResponse caches the result and shows a dialog for some INVALID outcomes. The
 * fragment reacts to the values set on events, and onCleared cancels any fetch still running.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.SpannableString
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import accounts.actions.AccountActionsView
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.config.AppConfig
import app.currency2.Currency
import dialog.wwwform.CustomFormBuilder
import app.session4.SessionStateListener
import analytics.AnalyticsEvent as AppEvent
import app.logging5.EventLogger
import app.events2.AccountBalancesUpdatedEvent
import app.events2.AccountsChangedEvent
import accounts4.HomeLoanAccount
import org.greenrobot.eventbus.Subscribe
import app.images2.ImageRequestLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.salesonline.ui.SalesOnlineWrapperActivity
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListAddModel
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.util.FontHelper
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.Days
import releasecontrol.ReleaseControlProvider
import app.toggles.ToggleState
import app.reporting.CommonReportingApi
import accounts3.AccountRepository

/**
 * eventBusProvider is used for addHandle, removeHandle and onSessionExpired, and this class passes
 * itself as the handle because it implements SessionStateListener.SessionHandle.
 */
class AccountBalancesListViewModel
(
        val app: Application,
        val accountBalancesProvider: IAccountBalancesProvider,
        val analyticsProvider: MessageLogger,
        val appImagesProvider: ImageRequestLoader,
        val eventBusProvider: SessionStateListener,
        val firebaseRemoteConfigProvider: ToggleState,
        val personalImagesProvider: ImageRequestLoader,
        val sessionProvider: AccountRepository,
        val commonReportingStandardService: CommonReportingApi,
        val personalConfigurationProvider: AppConfig,
        val crashlyticsProvider: ErrorLogger,
        val commonReportingStandardProvider: ICommonReportingStandardProvider,
        val releaseControlProvider: ReleaseControlProvider,
        val termLoanLogicProvider: ITermLoanLogicProvider,
        val accountDetailsProvider: AccountActionsView,
        val eventLoggerProvider: EventLogger
) : AndroidViewModel( app ), LifecycleObserver, SessionStateListener.SessionHandle {

    // The view model writes to these fields and the observing fragment acts on each value. The
    // account-tap path sets specialIntent instead of navigateIntent when the account's image is
    // already available.
    class NavigationEvents {
        val navigateIntent = SingleLiveEvent<Intent >()
        val specialIntent = SingleLiveEvent<Intent >()
        val dialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams >()
        val showLoading = SingleLiveEvent<Boolean >()
        // Set on every onResume
        val resumed = SingleLiveEvent<Boolean >()
    }

    // A SupervisorJob keeps one failed child coroutine from cancelling the others, and onCleared
    // cancels it, which stops any actions fetch still in flight.
    private val job = SupervisorJob()
    // Dispatchers.Main means the collect block sets event values on the main thread.
    private val scope = CoroutineScope( Dispatchers.Main + job )

    // A toggle that is not enabled goes straight to the open-account intent. Otherwise only an
    // INVALID assessed status stops navigation. For example, a cached response with INVALID and
    // SELF_CERTIFICATE_REQUIRED shows the self-certification dialog and emits no intent, while a
    // VALID one navigates at once.
    fun loadBalances() {
        val featureOpenAccountEnabled = firebaseRemoteConfigProvider.isEnabled()
        if ( !featureOpenAccountEnabled ) {
            events.navigateIntent.value = accountBalancesProvider.getOpenAccountIntent()
        } else {
            // A response cached by an earlier handleActionsResponse call for the same user name
            // skips the network fetch.
            val actionsResponse = sessionProvider.getActionsResponse( sessionProvider.getUserName() )

            if( actionsResponse == null ) {
                scope.launch {
                    // The flow emits one value. body()!! throws when the body is null, and that
                    // exception, like any thrown by fetchActions, goes to catch.
                    flow { emit(commonReportingStandardService.fetchActions(sessionProvider.getUserName()).body()!!) }
                            .catch {
                                // After a failure, collect does not run, so the user sees the
                                // error dialog and no navigation happens.
                                showOpenAccountError()
                            }
                            .collect { response ->
                                if (handleActionsResponse( response ) == CommonReportingStandardActionsAssessedStatus.INVALID) {
                                    // This only ends the current collection; the dialog from
                                    // handleActionsResponse is already set.
                                    return@collect
                                }
                                events.navigateIntent.value = accountBalancesProvider.getOpenAccountIntent()
                            }
                }
            } else if (handleActionsResponse( actionsResponse ) == CommonReportingStandardActionsAssessedStatus.INVALID) {
                return
            } else {
                events.navigateIntent.value = accountBalancesProvider.getOpenAccountIntent()
            }
        }
    }

    val title = ObservableField< String >()

    // Account cells are added first and in account order, so for them a cell index equals the
    // index in accounts, and onItemClicked depends on that.
    val cells = ObservableArrayList< SGCellModel >()

    val events = NavigationEvents()

    // This finds the first run of capitals in a formatted foreign balance. For *USD 1,234.56 the
    // match is 1..3, so the sized span covers 1 until 4.
    private val uppercasePattern = Regex("[A-Z]+")
    // The same size and corner radius go to requestImage and to isImageAvailable in onItemClicked,
    // so both calls describe the same image.
    private val imageSize = app.resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageSize)
    private val imageCornerRadius = app.resources.getDimensionPixelSize(R.dimen.SG_Cell_ImageCornerRadius)

    // While true, handleActionsResponse and showOpenAccountError still track and cache but set no
    // dialog. Tapping the add cell resets it to false.
    private var dialogsDisabled: Boolean = false

    // This is null when the session has no current account list; in that case only the add cell
    // and no footer can appear.
    private var accounts: ArrayList< Account >? = null

    // The accounts the list was last built from; the fragment sets it again to notify its
    // observers when a cancelled form returns, and sets forceReload so reload rebuilds the list.
    val balancesCache = ObservableField< List< Account >? >()
    var forceReload: Boolean = false

    // The flag is cleared before the rebuild, so repeated calls after one forceReload rebuild only
    // once.
    fun reload() {
        if ( forceReload ) {
            forceReload = false
            updateAccountList()
        }
    }

    // Cells are built into a temporary list in this order: accounts, then the optional add cell,
    // then the optional footer. The list is then swapped in. balancesCache is set even when
    // accounts is null.
    fun updateAccountList() {
        accounts = sessionProvider.getCurrentAccountList()?.accounts
        balancesCache.set( accounts )

        val tempCells = mutableListOf< SGCellModel >()

        accounts?.apply {
            this.forEach { accountItem ->
                tempCells.add(ProductListItemModelWithImageUpdatedCallback().apply{

                    // The cell itself is the callback, so a bitmap that arrives later lands on
                    // this cell even if the list has been rebuilt since.
                    personalImagesProvider.requestImage( accountItem.accountHash, imageSize, imageSize, imageCornerRadius, this)

                    name.set( accountItem.getFormattedNickname() )

                    val total = accountItem.getTotal()

                    // With no total, the balance text is cleared instead of left from a previous
                    // value.
                    if( total == null) {
                        balanceText.set( null )
                        balanceHighlighted.set( false )
                    }
                    else if( total.isZero() ) {
                        // A zero total is shown without currency or minus sign and is never
                        // highlighted.
                        balanceText.set(SpannableString( total.format( Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide) ) )
                        balanceHighlighted.set( false )
                    }
                    else
                    {
                        // Negative totals are highlighted except on credit cards, loans and home
                        // loans. For example, -50.00 on a transaction account is highlighted, and
                        // the same amount on a credit card is not.
                        val amountNegative = total.isNegative() &&  !accountItem.isCreditCard() && !accountItem.isLoan() && !accountItem.isHomeLoan()
                        // When the session has an error and the account has a pending balance, the
                        // text gets a leading asterisk, for example 1,234.56 becomes *1,234.56.
                        val overridenBalance = sessionProvider.hasError() && accountItem.hasPendingBalance()
                        // Only non-NZD amounts show a currency code, and only those get the code
                        // resized.
                        val foreignCyrrency = total.currency != Currency.NZD
                        val balance = total.formatWithCurrencyCode(
                            if( foreignCyrrency ) Money.CurrencyCodePrefix.AlwaysShow else Money.CurrencyCodePrefix.Hide,
                            Money.CurrencyPrefix.Hide,
                            Money.CurrencySuffix.Hide,
                            Money.ThousandsSeparator.Show,
                            Money.NegativeAmountSymbol.Show,
                            Money.FractionalDigits.Show).let {
                            if ( overridenBalance ) "*$it" else it
                        }

                        // Resize the currency code of foreign amounts
                        val currencyCodeRange = if (foreignCyrrency) uppercasePattern.find(balance)?.range else null
                        val spannableBalance = if (currencyCodeRange != null) {
                            // The range end is inclusive, so last + 1 gives the exclusive end
                            // index the span needs.
                            FontHelper.createSizedSpan(balance, currencyCodeRange.first, currencyCodeRange.last + 1, null)
                        } else {
                            SpannableString( balance )
                        }

                        // This requires createSizedSpan to return non-null for a range found in
                        // the string.
                        balanceText.set( spannableBalance!! )
                        balanceHighlighted.set( amountNegative )
                    }

                    subtitle.set( accountItem.getAccountNumber() )
                    // Converts a percentage to a 0..1 fraction, for example 75 becomes 0.75.
                    progress.set( accountItem.getProgressPercentage() / 100f)

                    // Determine the badge type...
                    run badges@{
                        if(accountItem.isLoan() && accountItem.isTermLoan()) {
                            // Relies on isTermLoan being true only for TermLoanAccount instances;
                            // any other type would make this cast throw.
                            val borrowing = accountItem as TermLoanAccount
                            // Arrears on an own term loan takes priority over balloon payment
                            // timing.
                            if (borrowing.isOwnAccount && borrowing.isInArrears())  {
                                Logger.d( "AccountBalancesListViewModel: addBadgesForBusinessLoans ${borrowing.id}, ${borrowing.getFormattedNickname()}" )
                                accessory.set( SGCellProductListItemModel.CellAccessory.WARNING_BADGE )
                                return@badges
                            }
                            // A balloon payment due within 60 days gets a warning and one due
                            // within 90 days gets information. Any other result falls through to
                            // the home loan rule.
                            when( termLoanLogicProvider.getBalloonPaymentAction( borrowing ) ) {
                                ITermLoanLogicProvider.BalloonPaymentAction.DueWithin60Days -> {
                                    accessory.set(SGCellProductListItemModel.CellAccessory.WARNING_BADGE)
                                    return@badges
                                }
                                ITermLoanLogicProvider.BalloonPaymentAction.DueWithin90Days -> {
                                    accessory.set(SGCellProductListItemModel.CellAccessory.INFORMATION_BADGE)
                                    return@badges
                                }
                                else -> {}
                            }
                        }
                        if( accountDetailsProvider.canDelete(accountItem) && accountItem.isHomeLoan() && (accountItem.isOwnAccount)) {
                            // Relies on isHomeLoan meaning a HomeLoanAccount whose homeLoanDetail
                            // is set; otherwise the cast or the !! throws.
                            val homeLoanAccountDetail = (accountItem as HomeLoanAccount).homeLoanDetail!!

                            // Any warning on the detail wins, whatever the interest structure.
                            if (homeLoanAccountDetail.warning != null) {
                                accessory.set(SGCellProductListItemModel.CellAccessory.WARNING_BADGE)
                            } else {
                                // An information or warning badge needs a fixed structure,
                                // non-null loanLinks and fixedTerm, and at least one non-empty
                                // link list.
                                if (homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                                    homeLoanAccountDetail.loanLinks?.let { interestStructure ->
                                        homeLoanAccountDetail.fixedTerm?.let { maturity ->
                                            if (!interestStructure.primaryLinks.isNullOrEmpty() || !interestStructure.secondaryLinks.isNullOrEmpty()) {
                                                // Counts whole days from the start of the last
                                                // update day to the fixed term end. For example, an
                                                // end 30 days later gives a warning and 31 gives
                                                // information; an end already past is negative and
                                                // also gives a warning.
                                                val endOfRepricingPeriodDays =
                                                    Days.daysBetween(sessionProvider.getLastUpdateDateTime().withTimeAtStartOfDay(),
                                                        maturity.endDate).days
                                                if (endOfRepricingPeriodDays <= 30) {
                                                    accessory.set(SGCellProductListItemModel.CellAccessory.WARNING_BADGE)
                                                } else {
                                                    accessory.set(SGCellProductListItemModel.CellAccessory.INFORMATION_BADGE)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    headerTransitionName.set( app.getString( R.string.AccountSummary_HeaderImageTransitionName ) )
                    bodyTransitionName.set( app.getString( R.string.AccountSummary_BodyTransitionName ) )

                } )
            }
        }

        // This is the cell that starts loadBalances when tapped.
        if (sessionProvider.isTaxCertificatesLoaded()) {
            tempCells.add(SGCellProductListAddModel().apply {
                name.set(app.getString(R.string.AccountBalancesActivity_OpenAccount))
            })
        }

        // Term PIE footer, shown when any account is a term PIE
        accounts?.let { pen ->
            if ( sessionProvider.hasError() && pen.isNotEmpty() ) {
                pen.find {
                    it.isTermPie
                }
                ?.apply {
                    // The factory makes the view that shows this message with conditions-style
                    // text.
                    tempCells.add(SGCellBasicMessageModel( ConditionsTextFactory ).apply {
                        text.set( app.getString( R.string.AccountBalancesActivity_TermPIEFooter ) )
                    })
                }
            }
        }

        // Observers see one clear followed by one addAll, never a partly built list.
        cells.apply{
            clear()
            addAll( tempCells )
        }
    }

    // A stateless object that implements Function1, so one shared instance can be passed where a
    // (Context) -> SGTextView is expected.
    private object ConditionsTextFactory : Function1< Context, SGTextView > {
        override fun invoke( context: Context ) : SGTextView {
            return SGTextView( context ).apply {
                applyTextType( SGTextType.SGTextConditions )
            }
        }
    }

    // The mode of the fragment that shows these cells (the grid fragment sets its own), stored on each resume.
    var viewMode = IAccountBalancesProvider.ViewMode.List

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Pushes the current viewMode to the provider on every resume, so the list or grid mode
        // set last is applied.
        accountBalancesProvider.setViewMode( viewMode )

        title.set( app.getString( R.string.Home ) )

        // The handle is on the bus from here until onPause, and the list is rebuilt directly.
        eventBusProvider.addHandle( this )

        updateAccountList()

        analyticsProvider.logInfo("AccountBalancesList")

        // Set last, after the cells are rebuilt, so observers see the fresh list.
        events.resumed.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Pairs with addHandle in onResume, so the handle is off the bus while paused.
        eventBusProvider.removeHandle(this)
    }

    // For an account cell, the same index selects the account, as updateAccountList keeps them
    // aligned. An index past the end of cells throws.
    fun onItemClicked( index: Int ) {
        with(cells[ index ] ) {
            when( this ) {
                is AccountBalancesListViewModel.ProductListItemModelWithImageUpdatedCallback -> {
                    accounts?.get( index )?.apply {
                        // Only credit card taps log the tile event; every account tap then
                        // navigates.
                        if(this.isCreditCard()) {
                            AppEvent.EventBuilder().apply {
                                setName("CCAccountTileTapped")
                                log(eventLoggerProvider)
                            }
                        }
                        accountBalancesProvider.getInteractionActivityIntent( this ).also {
                            if( personalImagesProvider.isImageAvailable( this.accountHash, imageSize, imageSize, imageCornerRadius ) )    {
                                events.specialIntent.value = it
                            } else {
                                events.navigateIntent.value = it
                            }
                        }
                    }
                }
                is SGCellProductListAddModel -> {
                    // Re-enables dialogs so this user-started check can show its results.
                    dialogsDisabled = false
                    loadBalances()
                }
            }
        }
    }

    // Doubles as the image callback, so the loaded bitmap is stored on the cell's own image model.
    class ProductListItemModelWithImageUpdatedCallback : SGCellProductListItemModel(), ImageRequestLoader.ImageRequestCallback {
        override fun onImageLoaded( bitmap: Bitmap) {
            imageModel.image.set(bitmap)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    // Caches the response under the current user name before anything else, so later loadBalances
    // calls take the cached path whatever the status. The status is returned unchanged. Only
    // INVALID with one of the two handled next actions leads to a dialog, and tracking happens
    // only when that dialog is shown.
    fun handleActionsResponse( response: CommonReportingStandardGetActionsResponse ): CommonReportingStandardActionsAssessedStatus
    {
        sessionProvider.setActionsResponse( sessionProvider.getUserName(), response )

        if (response.assessedStatus == CommonReportingStandardActionsAssessedStatus.INVALID) {
            when (response.nextActions) {
                CommonReportingStandardActionsNextActions.CONTACT_CALL_CENTRE_OR_BRANCH -> {
                    if( !dialogsDisabled ) {
                        commonReportingStandardProvider.trackEvent(
                            ICommonReportingStandardProvider.CrsEventType.CONTACT_CALL_CENTRE_OR_BRANCH_SHOW_DIALOG,
                            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                            response
                        )

                        // HTML is enabled so the message text can carry markup.
                        events.dialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                            title = app.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Title)
                            message = app.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Body)
                            neutralText = app.getString(R.string.Ok)
                            htmlEnabled = true
                        }
                    }
                }
                CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED -> {
                    if( !dialogsDisabled ) {
                        commonReportingStandardProvider.trackEvent(
                            ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_SHOW_DIALOG,
                            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                            response
                        )

                        events.dialog.value = SGMaterialAlertDialogFragment.DialogParams().apply {
                            title = app.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Title)
                            message = app.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Body)
                            positiveText = app.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_PositiveButtonLabel)
                            negativeText = app.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_NegativeButtonLabel)

                            htmlEnabled = true
                            cancelable = true

                            // Each way of closing the dialog is tracked separately against the
                            // same response.
                            listener = object: SGMaterialAlertDialogFragment.ActionListener() {
                                override fun onCancelled() {
                                    commonReportingStandardProvider.trackEvent(
                                        ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_DISMISS,
                                        ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                                        response
                                    )
                                }

                                override fun onNegative()
                                {
                                    commonReportingStandardProvider.trackEvent(
                                        ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_NEGATIVE,
                                        ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                                        response
                                    )
                                }

                                override fun onPositive() {
                                    commonReportingStandardProvider.trackEvent(
                                        ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_TAP_DIALOG_BUTTON_POSITIVE,
                                        ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
                                        response
                                    )

                                    // The form address is the configured mobile URL followed by a
                                    // fixed path and query, with no values taken from the
                                    // response.
                                    val formUrl = personalConfigurationProvider.getMobileUrl() + "/customforms?channel=mib&extra-profile=mib&instanceName=foreignTaxResidency_MIB_YourDetails&source=MIB&target=self#/crs"

                                    app.apply {
                                        Intent(this, SalesOnlineWrapperActivity::class.java).also {
                                            CustomFormBuilder(it).run {
                                                setUrl( formUrl )
                                                setTitle( getString(R.string.CommonReportingStandard_CrsFormWebView_Title) )
                                                setCategory( getString(R.string.CommonReportingStandard_OpenAccount_CrsFormWebView_AnalyticsPageName) )
                                                setResultCode( 1000 )
                                            }

                                            // The form intent is emitted first, and only then is
                                            // the session ended.
                                            events.navigateIntent.value = it
                                        }

                                        // After launching the form, the session is marked logged
                                        // out and session-expiry handling is triggered.
                                        sessionProvider.setLoggedIn( false )
                                        eventBusProvider.onSessionExpired()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        return response.assessedStatus
    }

    // The error is always tracked with a null response; the dialog still depends on
    // dialogsDisabled.
    fun showOpenAccountError()
    {
        commonReportingStandardProvider.trackError(
            ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT,
            null
        )

        if ( !dialogsDisabled ) {
            events.dialog.value =  SGMaterialAlertDialogFragment.DialogParams().apply {
                title = app.getString(R.string.CommonReportingStandard_OpenAccount_Error_Title)
                message = app.getString(R.string.CommonReportingStandard_OpenAccount_Error_Body)
                neutralText = app.getString(R.string.Ok)
            }
        }
    }

    @Subscribe
    fun onLoansDetailsLoadedEvent(event: AccountsChangedEvent) {
        // The event's contents are ignored, and the list is rebuilt from the session only while it
        // is valid.
        if( sessionProvider.isSessionValid() ) {
            updateAccountList()
        }
    }

    @Subscribe
    fun onAccountBalancesUpdatedEvent(event: AccountBalancesUpdatedEvent) {
        // Handled like onLoansDetailsLoadedEvent: the payload is unused, and the rebuild happens
        // only while the session is valid.
        if( sessionProvider.isSessionValid() ) {
            updateAccountList()
        }
    }
}
