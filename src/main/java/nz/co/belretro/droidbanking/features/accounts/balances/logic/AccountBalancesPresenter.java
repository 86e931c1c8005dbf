/*
 * Drives an account-balances screen: it builds a grid of account tiles and a list of payee drop
 * targets, tracks a drag between them, and turns a drop into a transfer, a lump-sum payment or a
 * payment through the AccountBalancesView. loadAccountItems and loadDragItems fill accountItems
 * and dragItems. setDragTarget and highlightDragSource set visual states on those items, and
 * updateDragHighlights asks the view to redraw the rows involved. handleDrop then reads the
 * dragSource and dragTarget indices against the same two lists, so a reload between drag start and
 * drop changes which items the indices point at. Asynchronous results arrive through three
 * anonymous callbacks (payee data loading, account-detail loading and the open-account reporting
 * check), and started activities and dialogs are told apart by their request codes.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import accounts.actions.AccountActionsView;
import accountactionsui.AccountActionsViewImpl;
import app.account.AccountList;
import accounts3.AccountRepository;
import accounts4.HomeLoanAccount;
import app.logging5.EventLogger;
import app.balances.model.AccountBalancesAccountItemState;
import app.balances.model.AccountBalancesDragItem;
import app.callbacks2.ResultListener;
import app.clock2.ClockProvider;
import app.config.AppConfig;
import app.crs.CrsProvider;
import app.currency2.Currency;
import toggleevents.ToggleRequest;
import app.encryptedprefs.SharedPreferencesStore;
import app.events2.AccountBalancesUpdatedEvent;
import app.events2.AccountsChangedEvent;
import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;
import app.images2.ImageLoader;
import app.intent.AddressableIntentProvider;
import intents.AddressableIntentProviderImpl;
import app.loader.DataSource;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.model4.StableMarker;
import app.navigation4.FragmentNavAction;
import payeedata.PropertyAccountData;
import app.payments.newpayment.PaymentIntentArgs;
import app.prefs.PreferenceStore;
import presenter.BasePresenter;
import releasecontrol.ReleaseControlProvider;
import app.reporting2.ReportingCallback;
import app.session4.SessionStateListener;
import app.text.styled.StyledText;
import app.threading.MainThreadDispatcher;
import app.ui.util.ActionThrottle;
import app.toggles.ToggleState;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail;
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragIconType;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragTarget;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragVisualState;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider;
import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesAccountItem;
import nz.co.belretro.droidbanking.features.accounts.balances.model.AccountBalancesBaseItem;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakeAPaymentMenuItem;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.MakePaymentNavAction;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.TransferFundsNavAction;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.logic.providers.ITermLoanLogicProvider;
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic;
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable$LumpSumActivity;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable$PaymentArguments;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable$PaymentFragment;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable$TransferArguments;
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable$TransferFragment;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.FontHelper;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpanStylerImpl;

import org.joda.time.Days;

/**
 * disconnect is the SessionStateListener.SessionHandle method. The view field used throughout is
 * the one set up by BasePresenter for AccountBalancesView.
 */
public final class AccountBalancesPresenter extends BasePresenter<AccountBalancesPresenter.AccountBalancesView> implements SessionStateListener.SessionHandle {
    public final Context context;
    public final MessageLogger messageLogger;
    public final AccountRepository accountRepository;
    public final PreferenceStore preferences;
    public final IAccountBalancesProvider accountBalancesProvider;
    public final MainThreadDispatcher mainThreadDispatcher;
    public final SessionStateListener sessionStateListener;
    public final ImageLoader imageLoader;
    public final ToggleState toggleState;
    /**
     * Its callback is replaced by crsCallback in the constructor. Its results decide whether the
     * open-account activity is started.
     */
    public final ICommonReportingStandardProvider crsProvider;
    public final AppConfig appConfig;
    public final ErrorLogger errorLogger;
    public final AddressableIntentProvider addressableIntentProvider;
    public final ClockProvider clockProvider;
    public final ITermLoanLogicProvider termLoanLogic;
    public final ReleaseControlProvider releaseControlProvider;
    public ActionThrottle actionThrottle;
    /**
     * Supplies the PropertyAccountData entries that become payee drag items. When it is not yet
     * loaded, loadDragItems registers stableMarkerListener on it instead of building the list.
     */
    public final DataSource accountsDataSource;
    public final AndroidFacade androidFacade;
    public final SpanStyler spanStyler;
    public final EventLogger eventLogger;
    /**
     * Loads account details and builds transfer intents. Its listener, set in the constructor,
     * finishes drops that had to wait for details.
     */
    public final AccountActionsView accountActionsView;
    public boolean hasPendingRefresh;
    /**
     * When true, handleCrsResponse shows no dialog and submitReport returns after tracking the
     * failure. Tracking and the returned status are not affected.
     */
    public boolean suppressCrsDialogs;
    /**
     * Raw list of AccountBalancesAccountItemState, replaced wholesale by loadAccountItems. Every
     * Account-type drag index and the cast at each get assume the item at that index is an
     * AccountBalancesAccountItemState.
     */
    public ArrayList accountItems = new ArrayList<>();
    /**
     * Mutated in place rather than replaced. highlightDragSource, onAccountUpdated and handleDrop
     * all read its index as a position in accountItems.
     */
    public final AccountBalancesDragTarget dragSource;
    /**
     * Updated field by field in setDragTarget so its identity never changes. The equals checks in
     * setDragTarget and handleDrop compare type and index against it.
     */
    public final AccountBalancesDragTarget dragTarget;
    /**
     * Payee-type drag indices point into this list. The one-off item, when present, is always at
     * index 0 because addOneOffItem runs before payees are appended.
     */
    public List<AccountBalancesDragItem> dragItems = new ArrayList<>();
    /**
     * This is set only while account details load for a drop. onAccountUpdated reads it.
     */
    public Account pendingAccount;
    /**
     * Registered on accountsDataSource only while payee data is still loading. It finishes what
     * loadDragItems could not do synchronously.
     */
    public final ResultListener<StableMarker> stableMarkerListener = new ResultListener<StableMarker>() {
        @Override
        public final void onSuccess(StableMarker result) {
            // loadDragItems runs again, now against a loaded source. showDragItems follows because
            // loadDragItems itself never shows the list on its loaded path.
            AccountBalancesPresenter accountBalancesPresenter = AccountBalancesPresenter.this;
            accountBalancesPresenter.view.stopRefresh();
            accountBalancesPresenter.loadDragItems();
            ((AccountBalancesView) accountBalancesPresenter.view).showDragItems(accountBalancesPresenter.dragItems);
        }

        @Override
        public final void onFailure(@Nullable Exception e) {
            AccountBalancesPresenter accountBalancesPresenter = AccountBalancesPresenter.this;
            accountBalancesPresenter.view.stopRefresh();
            // A fresh list drops any payees from an earlier load. addOneOffItem adds nothing
            // unless the repository store is ready, so the view may be shown an empty list
            // alongside the error.
            accountBalancesPresenter.dragItems = new ArrayList<>();
            accountBalancesPresenter.addOneOffItem();
            ((AccountBalancesView) accountBalancesPresenter.view).showDragItems(accountBalancesPresenter.dragItems);
            accountBalancesPresenter.view.showError(accountBalancesPresenter.context.getString(R.string.AccountBalancesGrid_DalnoToRequestFailure));
        }
    };

    /**
     * Only stores collaborators and wires listeners; no loading starts here. Several parameters
     * arrive as concrete implementations but are held through interface or base types.
     */
    public AccountBalancesPresenter(@NonNull Context context, @NonNull MessageLogger messageLogger, @NonNull AccountRepository accountRepository, @NonNull SharedPreferencesStore sharedPreferencesStore, @NonNull AccountBalancesProviderImpl accountBalancesProviderImpl, @NonNull SessionStateListener sessionStateListener, @NonNull MainThreadDispatcher mainThreadDispatcher, @NonNull ImageLoader imageLoader, @NonNull ToggleState toggleState, @NonNull CrsProvider crsProvider, @NonNull AppConfig appConfig, @NonNull ErrorLogger errorLogger, @NonNull AddressableIntentProviderImpl addressableIntentProvider, @NonNull ClockProvider clockProvider, @NonNull TermLoanBalloonLogic termLoanBalloonLogic, @NonNull ReleaseControlProvider releaseControlProvider, @NonNull AccountActionsViewImpl accountActionsView, @NonNull DataSource propertyDataSource, @NonNull AndroidFrameworkFactory androidFrameworkFactory, @NonNull SpanStylerImpl spanStyler, @NonNull EventLogger eventLogger) {
        super(AccountBalancesView.class);
        // Both failure methods ignore their code and message and show the same generic dialog.
        // onAccountUpdated completes a drop that handleDrop parked in pendingAccount.
        AccountActionsView.AccountActionsListener actionsListener = new AccountActionsView.AccountActionsListener() {
            @Override
            public final void onError(int i, @NonNull String str) {
                AccountBalancesPresenter.this.view.hideProgress();
                AccountBalancesPresenter.showErrorDialog(AccountBalancesPresenter.this);
            }

            @Override
            public final void onRequestFailure(int i, @NonNull String str) {
                AccountBalancesPresenter.this.view.hideProgress();
                AccountBalancesPresenter.showErrorDialog(AccountBalancesPresenter.this);
            }

            @Override
            public final void onAccountUpdated() {
                AccountBalancesPresenter accountBalancesPresenter = AccountBalancesPresenter.this;
                accountBalancesPresenter.view.hideProgress();
                // The source is looked up again from accountItems at dragSource.index, which is
                // why accountItems must not be rebuilt, and dragSource not moved, while details
                // are loading. The destination is the parked pendingAccount.
                Intent addressablePayTransferIntent = accountBalancesPresenter.accountActionsView.buildTransferIntent(accountBalancesPresenter.accountRepository.getAccountByName(((AccountBalancesAccountItemState) accountBalancesPresenter.accountItems.get(accountBalancesPresenter.dragSource.index)).getAccountHash()), accountBalancesPresenter.pendingAccount);
                accountBalancesPresenter.view.startActivityForResult(addressablePayTransferIntent, 200, false);
            }
        };
        // Handles the open-account reporting check. A loaded response may still block the
        // open-account flow, and a failed report only shows an error dialog.
        ReportingCallback crsCallback = new ReportingCallback() {
            @Override
            public final void onActionsLoaded(CommonReportingStandardGetActionsResponse commonReportingStandardGetActionsResponse) {
                AccountBalancesPresenter accountBalancesPresenter = AccountBalancesPresenter.this;
                accountBalancesPresenter.view.hideProgress();
                // handleCrsResponse has already stored the response and shown any dialog, so an
                // INVALID status just stops here without opening anything.
                if (accountBalancesPresenter.handleCrsResponse(commonReportingStandardGetActionsResponse) == CommonReportingStandardActionsAssessedStatus.INVALID) {
                    return;
                }
                Intent c = accountBalancesPresenter.accountBalancesProvider.getOpenAccountIntent();
                // A missing intent is logged through errorLogger with a resource string.
                // startOpenAccount logs the same situation through messageLogger instead.
                if (c == null) {
                    accountBalancesPresenter.errorLogger.log(accountBalancesPresenter.context.getString(R.string.AccountBalances_NoOpenAccountIntentErrorMessage));
                } else {
                    accountBalancesPresenter.view.startActivityForResult(c, 101, true);
                }
            }

            @Override
            public final void submitReport(String str, @Nullable String str2) {
                AccountBalancesPresenter accountBalancesPresenter = AccountBalancesPresenter.this;
                accountBalancesPresenter.view.hideProgress();
                // The failure is tracked before the suppression check, so it is recorded even when
                // no dialog is shown.
                accountBalancesPresenter.crsProvider.trackFailure(ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, null);
                if (accountBalancesPresenter.suppressCrsDialogs) {
                    return;
                }
                SGMaterialAlertDialogFragment.AlertDialogConfig alertDialogConfig = new SGMaterialAlertDialogFragment.AlertDialogConfig();
                alertDialogConfig.title = accountBalancesPresenter.context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Title);
                alertDialogConfig.message = accountBalancesPresenter.context.getString(R.string.CommonReportingStandard_OpenAccount_Error_Body);
                alertDialogConfig.neutralButtonText = accountBalancesPresenter.context.getString(R.string.Ok);
                accountBalancesPresenter.view.showDialog(alertDialogConfig, 1339);
            }
        };
        // Both drag targets are created once per presenter and live as long as it does.
        this.dragSource = new AccountBalancesDragTarget();
        this.dragTarget = new AccountBalancesDragTarget();
        this.context = context;
        this.messageLogger = messageLogger;
        this.accountRepository = accountRepository;
        this.preferences = sharedPreferencesStore;
        this.accountBalancesProvider = accountBalancesProviderImpl;
        this.mainThreadDispatcher = mainThreadDispatcher;
        this.sessionStateListener = sessionStateListener;
        this.imageLoader = imageLoader;
        this.toggleState = toggleState;
        this.crsProvider = crsProvider;
        this.appConfig = appConfig;
        this.errorLogger = errorLogger;
        this.addressableIntentProvider = addressableIntentProvider;
        this.clockProvider = clockProvider;
        this.termLoanLogic = termLoanBalloonLogic;
        this.releaseControlProvider = releaseControlProvider;
        this.accountActionsView = accountActionsView;
        this.accountsDataSource = propertyDataSource;
        this.androidFacade = androidFrameworkFactory;
        this.spanStyler = spanStyler;
        this.eventLogger = eventLogger;
        // Listener registration comes after every field is assigned, so a callback that fires
        // immediately still finds the collaborators set.
        crsProvider.setCallback(crsCallback);
        accountActionsView.setListener(actionsListener);
    }

    /**
     * This is shared by onError and onRequestFailure. Each dialog in this class uses its own request code,
     * from 1337 to 1340.
     */
    public static void showErrorDialog(AccountBalancesPresenter accountBalancesPresenter) {
        // Generic title and message with a single OK button, matching the request code named in
        // the comment above.
        SGMaterialAlertDialogFragment.AlertDialogConfig alertDialogConfig = new SGMaterialAlertDialogFragment.AlertDialogConfig();
        alertDialogConfig.title = accountBalancesPresenter.context.getString(R.string.ErrorDialogTitle);
        alertDialogConfig.message = accountBalancesPresenter.context.getString(R.string.error_generic);
        alertDialogConfig.neutralButtonText = accountBalancesPresenter.context.getString(R.string.Ok);
        accountBalancesPresenter.view.showDialog(alertDialogConfig, 1340);
    }

    @Override
    public final void disconnect() {
        // The view is detached before the collaborators that hold this presenter's listeners are
        // disconnected.
        detachView();
        this.accountActionsView.disconnect();
        this.crsProvider.disconnect();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAccountBalancesUpdatedEvent(@NonNull AccountBalancesUpdatedEvent accountBalancesUpdatedEvent) {
        // The grid is rebuilt only while the repository reports a valid session, so an event
        // arriving after the session ends leaves the items as they were.
        if (this.accountRepository.isSessionValid()) {
            loadAccountItems();
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onLoansDetailsLoadedEvent(@NonNull AccountsChangedEvent accountsChangedEvent) {
        // Same guard as the balances event. A changed account list, such as loan details arriving,
        // refreshes badges through a full rebuild.
        if (this.accountRepository.isSessionValid()) {
            loadAccountItems();
        }
    }

    /**
     * Runs when a drag ends. Its outcome depends on the target type and on the destination
     * account, and dropping onto the source or onto a disabled account does nothing beyond
     * clearing the drag state.
     */
    public final void handleDrop() {
        // Highlights are cleared first so that every outcome, including the early return, leaves
        // the view out of drag mode. resetDragState leaves dragSource and dragTarget untouched, so
        // they can still be read below.
        resetDragState();
        AccountBalancesDragTarget accountBalancesDragTarget2 = this.dragSource;
        AccountBalancesDragTarget accountBalancesDragTarget = this.dragTarget;
        // A drop back onto the starting tile matches in both type and index, so nothing opens.
        if (accountBalancesDragTarget2.equals(accountBalancesDragTarget)) {
            return;
        }
        AccountBalancesDragTarget.TargetType targetType = accountBalancesDragTarget.type;
        AccountBalancesDragTarget.TargetType targetType2 = AccountBalancesDragTarget.TargetType.Account;
        PreferenceStore preferences = this.preferences;
        AndroidFacade androidFacade = this.androidFacade;
        // An Account target that is not drag-enabled falls through to the Payee check, fails it as
        // well, and ends with no action.
        if (targetType == targetType2 && ((AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget.index)).isDragEnabled) {
            Account accountByName = this.accountRepository.getAccountByName(((AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget2.index)).getAccountHash());
            Account accountByName2 = this.accountRepository.getAccountByName(((AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget.index)).getAccountHash());
            // A destination that needs details for a transfer but has none loaded is kept in
            // pendingAccount while the details load. The transfer screen is opened later from the
            // actions listener's onAccountUpdated, using request code 200 as in the branch below.
            if (accountByName2 != null && accountByName2.requiresDetailsForTransfer()) {
                if (!accountByName2.detailsLoaded) {
                    this.pendingAccount = accountByName2;
                    this.view.showProgress(this.context.getString(R.string.LoadingPleaseWait));
                    this.accountActionsView.loadAccountDetails(accountByName2.id);
                } else {
                    this.view.startActivityForResult(this.accountActionsView.buildTransferIntent(accountByName, accountByName2), 200, false);
                }
            } else if (accountByName2 != null && accountByName2.isHomeLoan() && accountByName != null) {
                AccountsEldaRexAddressable$LumpSumActivity.Arguments arguments = new AccountsEldaRexAddressable$LumpSumActivity.Arguments(accountByName2.accountHash, accountByName.accountHash);
                Intent createIntent = this.addressableIntentProvider.createIntent(AccountsEldaRexAddressable$LumpSumActivity.INSTANCE, arguments);
                this.view.startActivityForResult(createIntent, 890, false);
            } else {
                // Any other enabled destination, including one whose account lookup returned null,
                // goes to the transfer fragment with both accounts' hashes and the DragAndDrop
                // origin.
                int sourceIndex = accountBalancesDragTarget2.index;
                int targetIndex = accountBalancesDragTarget.index;
                PaymentsAddressable$TransferFragment.Arguments arguments = new PaymentsAddressable$TransferFragment.Arguments(true,
                        PaymentsAddressable$TransferArguments.Origin.DragAndDrop, ((AccountBalancesAccountItemState) this.accountItems.get(sourceIndex)).getAccountHash(),
                        ((AccountBalancesAccountItemState) this.accountItems.get(targetIndex)).getAccountHash());
                TransferFundsNavAction transferFundsNavAction = new TransferFundsNavAction(androidFacade, arguments);
                // The usage flag is written only on this transfer path and on the payee path
                // below, never on the detail-loading or lump-sum paths.
                preferences.setBoolean(PersonalSharedPreferenceKey.TRANSFER_FUNDS_DRAG_AND_DROP_USED, true);
                this.view.navigate(transferFundsNavAction, androidFacade.newBundle());
            }
            return;
        }
        // Payee drops use the source account from accountItems and the target entry from
        // dragItems, so a payee index must be valid in dragItems.
        if (accountBalancesDragTarget.type == AccountBalancesDragTarget.TargetType.Payee) {
            int sourceIndex = accountBalancesDragTarget2.index;
            int targetIndex = accountBalancesDragTarget.index;
            // MakeAPaymentMenuItem is the default. It is replaced only when the release-control
            // check enables the rewritten payment flow.
            FragmentNavAction navAction = new MakeAPaymentMenuItem();
            if (this.releaseControlProvider.isMakeAPaymentRewriteEnabled()) {
                // -999 stands for the one-off (new payee) item
                int i = this.dragItems.get(targetIndex).itemType != 1 ? this.dragItems.get(targetIndex).payeeReference : -999;
                PaymentsAddressable$PaymentFragment.Arguments arguments = new PaymentsAddressable$PaymentFragment.Arguments(true,
                        PaymentsAddressable$PaymentArguments.Origin.DragAndDrop, ((AccountBalancesAccountItemState) this.accountItems.get(sourceIndex)).getAccountHash(), i,
                        new PaymentsAddressable$PaymentArguments.SomeoneNewState());
                navAction = new MakePaymentNavAction(androidFacade, arguments);
            }
            // The bundle is filled whichever navAction is chosen and is always passed to navigate,
            // so the older flow reads the source hash, the drag flag and the payee id from these
            // keys.
            Bundle bundle = androidFacade.newBundle();
            BundleWrapper paymentIntentArgs = new PaymentIntentArgs(bundle);
            paymentIntentArgs.putString("MAPBWSAH", ((AccountBalancesAccountItemState) this.accountItems.get(sourceIndex)).getAccountHash());
            paymentIntentArgs.putBoolean("MAPBWTBDND", true);
            // The one-off item (itemType 1) has payeeId -1 from addOneOffItem, so its fixed marker
            // is written instead. A payee with id 42 is written as the string "42".
            if (this.dragItems.get(targetIndex).itemType == 1) {
                paymentIntentArgs.putString("MAPBWTPI", "-999");
            } else {
                paymentIntentArgs.putString("MAPBWTPI", Integer.toString(this.dragItems.get(targetIndex).payeeId));
            }
            preferences.setBoolean(PersonalSharedPreferenceKey.TRANSFER_FUNDS_DRAG_AND_DROP_USED, true);
            paymentIntentArgs.getString("MAPBWSAH");
            paymentIntentArgs.getString("MAPBWTPI");
            this.view.navigate(navAction, bundle);
        }
    }

    /**
     * Resets every item to Normal, then marks the source tile and every disabled account tile. It
     * requires dragSource.index to be a valid accountItems position, or the get below throws.
     */
    public final void highlightDragSource() {
        Iterator it = this.accountItems.iterator();
        while (it.hasNext()) {
            ((AccountBalancesAccountItemState) it.next()).dragVisualState = AccountBalancesDragVisualState.Normal;
        }
        for (AccountBalancesDragItem accountBalancesDragItem : this.dragItems) {
            accountBalancesDragItem.dragVisualState = AccountBalancesDragVisualState.Normal;
        }
        ArrayList arrayList = this.accountItems;
        int i = this.dragSource.index;
        ((AccountBalancesAccountItemState) arrayList.get(i)).dragVisualState = AccountBalancesDragVisualState.DragSource;
        // The source is skipped so that its DragSource state is not overwritten. Only account
        // tiles (itemType 0) can become InvalidTarget, never the open-account or trailing tiles.
        for (int i2 = 0; i2 < this.accountItems.size(); i2++) {
            if (i2 != i) {
                AccountBalancesAccountItemState accountBalancesAccountItemState = (AccountBalancesAccountItemState) this.accountItems.get(i2);
                if (accountBalancesAccountItemState.itemType == 0 && !accountBalancesAccountItemState.isDragEnabled) {
                    accountBalancesAccountItemState.dragVisualState = AccountBalancesDragVisualState.InvalidTarget;
                }
            }
        }
    }

    /**
     * The list is rebuilt from scratch on every call. Order: the accounts in list order as itemType
     * 0, then the optional open-account tile as itemType 1, then one itemType 2 item that is
     * always added. With no account list the list still holds at least that last item, so drag
     * indices must skip non-account types.
     */
    public final void loadAccountItems() {
        // A new list object replaces the old one, so a list previously handed to the view is no
        // longer the presenter's.
        this.accountItems = new ArrayList();
        AccountList accountList = this.accountRepository.getCurrentAccountList();
        if (accountList != null) {
            for (int i2 = 0; i2 < accountList.accounts.size(); i2++) {
                Account accountResource = accountList.accounts.get(i2);
                AccountBalancesAccountItemState accountBalancesAccountItemState = new AccountBalancesAccountItemState();
                accountBalancesAccountItemState.itemType = 0;
                accountBalancesAccountItemState.imageType = AccountBalancesBaseItem.ImageType.DynamicImage;
                int position = accountResource.position;
                accountBalancesAccountItemState.accountKey = accountResource.id;
                accountBalancesAccountItemState.title = accountResource.nickname;
                // The empty spannable is what a tile with no current balance ends up showing.
                SpannableString createSpannable = this.spanStyler.createSpannable("");
                Money money = accountResource.currentBalance;
                // With no balance, the tile gets the italic style and the primary list-item colour
                // instead of the grid text colour.
                if (money == null) {
                    accountBalancesAccountItemState.balanceText = new StyledText(createSpannable, FontHelper.FontStyle.SemiBoldItalic, R.color.AccountBalances_ListItemPrimaryColor);
                } else {
                    // Estimated balances show no currency prefix or suffix and hide the negative
                    // symbol, so an estimate of -50.00 displays as 50.00 in italics.
                    if (money.isEstimate()) {
                        createSpannable = this.spanStyler.createSpannable(money.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide));
                        accountBalancesAccountItemState.balanceText = new StyledText(createSpannable, FontHelper.FontStyle.SemiBoldItalic, R.color.AccountBalancesGridItemText);
                    } else if (money.currency.equals(Currency.NZD)) {
                        createSpannable = this.spanStyler.createSpannable(money.format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show));
                        // At 13 characters or more the text is formatted again without fractional
                        // digits. For example "-1,234,567.89" is 13 characters and is replaced,
                        // while "1,234,567.89" at 12 is kept.
                        if (createSpannable.length() >= 13) {
                            createSpannable = this.spanStyler.createSpannable(money.formatWithCurrencyCode(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Hide));
                        }
                        accountBalancesAccountItemState.balanceText = new StyledText(createSpannable, FontHelper.FontStyle.SemiBold, R.color.AccountBalancesGridItemText);
                    } else {
                        // Other currencies always show their code and get FontHelper sizing on the
                        // first three characters of the text. The same 13-character rule then
                        // drops the fractional digits.
                        createSpannable = FontHelper.createSizedSpan(money.formatWithCurrencyCode(Money.CurrencyCodePrefix.AlwaysShow, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show), 0, 3, this.spanStyler);
                        if (createSpannable.length() >= 13) {
                            createSpannable = FontHelper.createSizedSpan(money.formatWithCurrencyCode(Money.CurrencyCodePrefix.AlwaysShow, Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Hide), 0, 3, this.spanStyler);
                        }
                        accountBalancesAccountItemState.balanceText = new StyledText(createSpannable, FontHelper.FontStyle.SemiBold, R.color.AccountBalancesGridItemText);
                    }
                }
                // canTransferFrom comes from the funds-transfer-from permission, while drag
                // acceptance as a destination comes separately from isTransferTarget.
                accountBalancesAccountItemState.canTransferFrom = accountResource.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM);
                accountBalancesAccountItemState.isDragEnabled = accountResource.isTransferTarget();
                // Goal progress is divided by 100, so a value of 45 is stored as 0.45.
                if (accountResource.hasGoal()) {
                    accountBalancesAccountItemState.hasProgress = true;
                    accountBalancesAccountItemState.progress = accountResource.getGoalProgress() / 100.0f;
                }
                // A badge is chosen only when the loan details have been loaded. Until then a term
                // loan shows none, and the badge appears on the rebuild triggered by the loans
                // event.
                if (accountResource.isTermLoan() && accountResource.detailsLoaded && accountResource.hasLoanDetails()) {
                    TermLoanAccount termLoanAccount = (TermLoanAccount) accountResource;
                    if (termLoanAccount.isInArrears()) {
                        accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.WarningIcon;
                    } else {
                        // Arrears take priority. Otherwise a due-within-60-days status gives a
                        // warning, 90 days gives information, and any other status leaves the
                        // badge unset.
                        switch (this.termLoanLogic.getMaturityStatus(termLoanAccount)) {
                            case DueWithin60Days:
                                accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.WarningIcon;
                                break;
                            case DueWithin90Days:
                                accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.InformationIcon;
                                break;
                            default:
                                break;
                        }
                    }
                } else if (accountResource.isHomeLoan() && accountResource.detailsLoaded && this.accountActionsView.canDelete(accountResource)) {
                    HomeLoanAccountDetail homeLoanAccountDetail = ((HomeLoanAccount) accountResource).detail;
                    // Any arrears details give a warning regardless of the interest structure.
                    if (homeLoanAccountDetail.arrearsDetails != null) {
                        accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.WarningIcon;
                    } else {
                        HomeLoanAccountDetail.InterestStructureType interestStructureType2 = HomeLoanAccountDetail.InterestStructureType.FIXED;
                        // Only fixed-interest loans get a term badge. Other structures without
                        // arrears leave the badge unset.
                        if (homeLoanAccountDetail.interestStructureType == interestStructureType2) {
                            HomeLoanAccountDetail.LoanLinks loanLinks = homeLoanAccountDetail.loanLinks;
                            if (loanLinks != null) {
                                HomeLoanAccountDetail.Term term = homeLoanAccountDetail.currentTerm;
                                // A current term and at least one loan link are both required. A
                                // fixed loan with neither link gets no badge.
                                if (term != null && (loanLinks.primaryLink != null || loanLinks.secondaryLink != null)) {
                                    // Counts days from the start of the repository's last-update
                                    // day to the term end. For example, an update on the 1st and
                                    // an end on the 20th give 19, which is a warning; an end 45
                                    // days away gives information; a term already ended gives a
                                    // negative count and also a warning.
                                    if (Days.daysBetween(this.accountRepository.getLastUpdateDateTime().withTimeAtStartOfDay(), term.endDate).getDays() <= 30) {
                                        accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.WarningIcon;
                                    } else {
                                        accountBalancesAccountItemState.badgeMode = AccountBalancesAccountItem.BadgeMode.InformationIcon;
                                    }
                                }
                            }
                        }
                    }
                }
                this.accountItems.add(accountBalancesAccountItemState);
            }
        }
        // The open-account tile is added only once tax certificates are loaded. It is never a drag
        // source or destination.
        if (this.accountRepository.isTaxCertificatesLoaded()) {
            AccountBalancesAccountItemState accountBalancesAccountItemState2 = new AccountBalancesAccountItemState();
            accountBalancesAccountItemState2.itemType = 1;
            accountBalancesAccountItemState2.imageType = AccountBalancesBaseItem.ImageType.StaticImage;
            accountBalancesAccountItemState2.imageResId = 2131230878;
            accountBalancesAccountItemState2.title = this.context.getString(R.string.AccountBalancesActivity_OpenAccount);
            accountBalancesAccountItemState2.canTransferFrom = false;
            accountBalancesAccountItemState2.isDragEnabled = false;
            this.accountItems.add(accountBalancesAccountItemState2);
        }
        // Always appended last, even when there are no accounts. It carries only its item type.
        AccountBalancesAccountItem accountBalancesAccountItemState3 = new AccountBalancesAccountItemState();
        accountBalancesAccountItemState3.itemType = 2;
        this.accountItems.add(accountBalancesAccountItemState3);
        // The view receives the presenter's own list, and later visual-state changes are made on
        // these same item objects.
        this.view.showAccountItems(this.accountItems);
    }

    /**
     * Has two outcomes. If the data source is not loaded, it shows loading and defers to
     * stableMarkerListener. Otherwise it rebuilds dragItems without showing them, leaving that to
     * the caller.
     */
    public final void loadDragItems() {
        DataSource dataSource = this.accountsDataSource;
        // Returns before touching dragItems, so the previous list stays in place until the
        // listener fires.
        if (!dataSource.isLoaded()) {
            this.view.showLoading();
            dataSource.setObserver(this.stableMarkerListener);
            return;
        }
        ArrayList arrayList = new ArrayList();
        this.dragItems = arrayList;
        // The one-off item goes first, so with the store ready payees start at index 1; without it
        // they start at 0.
        addOneOffItem();
        Iterator it = ((ArrayList) dataSource.getItems()).iterator();
        while (it.hasNext()) {
            PropertyAccountData propertyAccountData = (PropertyAccountData) it.next();
            AccountBalancesDragItem accountBalancesDragItem = new AccountBalancesDragItem();
            accountBalancesDragItem.itemType = 0;
            accountBalancesDragItem.payeeId = propertyAccountData.payeeId;
            accountBalancesDragItem.payeeReference = propertyAccountData.payeeReference;
            accountBalancesDragItem.imageUrl = propertyAccountData.imageUrl;
            accountBalancesDragItem.title = propertyAccountData.name;
            accountBalancesDragItem.imageType = AccountBalancesBaseItem.ImageType.DynamicImage;
            accountBalancesDragItem.imageResId = 2131230879;
            this.dragItems.add(accountBalancesDragItem);
        }
    }

    /**
     * Stores the response against the current user, shows a dialog for some INVALID outcomes, and
     * returns the assessed status, which crsCallback uses to decide whether to open an account.
     */
    public final CommonReportingStandardActionsAssessedStatus handleCrsResponse(CommonReportingStandardGetActionsResponse commonReportingStandardGetActionsResponse) {
        AccountRepository accountRepository = this.accountRepository;
        // The response is stored for every status before any check, including INVALID ones.
        accountRepository.setActionsResponse(accountRepository.getUserName(), commonReportingStandardGetActionsResponse);
        // Any non-INVALID status returns at once, with no dialog and no tracking.
        if (commonReportingStandardGetActionsResponse.getAssessedStatus() != CommonReportingStandardActionsAssessedStatus.INVALID) {
            return commonReportingStandardGetActionsResponse.getAssessedStatus();
        }
        // For INVALID responses at most one dialog is shown, chosen by the next action. Any other
        // next action, or suppressCrsDialogs, gives no dialog and no event.
        if (!this.suppressCrsDialogs && commonReportingStandardGetActionsResponse.getNextActions() == CommonReportingStandardActionsNextActions.CONTACT_CALL_CENTRE_OR_BRANCH) {
            this.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.CONTACT_CALL_CENTRE_OR_BRANCH_SHOW_DIALOG, ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, commonReportingStandardGetActionsResponse);
            SGMaterialAlertDialogFragment.AlertDialogConfig alertDialogConfig = new SGMaterialAlertDialogFragment.AlertDialogConfig();
            alertDialogConfig.title = this.context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Title);
            alertDialogConfig.message = this.context.getString(R.string.CommonReportingStandard_OpenAccount_ContactCallCentreOrBranch_Body);
            alertDialogConfig.neutralButtonText = this.context.getString(R.string.Ok);
            // Back and outside-touch dismissal are both disabled, so the OK button is the only way
            // to close this dialog.
            alertDialogConfig.disableBackDismiss = true;
            alertDialogConfig.disableOutsideDismiss = true;
            this.view.showDialog(alertDialogConfig, 1337);
        } else if (!this.suppressCrsDialogs && commonReportingStandardGetActionsResponse.getNextActions() == CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED) {
            this.crsProvider.trackEvent(ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_SHOW_DIALOG, ICommonReportingStandardProvider.CrsEventSource.OPEN_ACCOUNT, commonReportingStandardGetActionsResponse);
            SGMaterialAlertDialogFragment.AlertDialogConfig alertDialogConfig2 = new SGMaterialAlertDialogFragment.AlertDialogConfig();
            alertDialogConfig2.title = this.context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Title);
            alertDialogConfig2.message = this.context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_Body);
            alertDialogConfig2.positiveButtonText = this.context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_PositiveButtonLabel);
            alertDialogConfig2.negativeButtonText = this.context.getString(R.string.CommonReportingStandard_OpenAccount_SelfCertificationRequired_NegativeButtonLabel);
            alertDialogConfig2.disableBackDismiss = true;
            alertDialogConfig2.disableOutsideDismiss = true;
            alertDialogConfig2.listener = new CrsSelfCertificationDialogListener(this, commonReportingStandardGetActionsResponse);
            this.view.showDialog(alertDialogConfig2, 1338);
        }
        // The status is returned again here, so crsCallback sees INVALID whether or not a dialog
        // appeared.
        return commonReportingStandardGetActionsResponse.getAssessedStatus();
    }

    /**
     * Clears every drag visual in the view and on both item lists. It changes neither dragSource
     * nor dragTarget, so callers can still read where the drag went.
     */
    public final void resetDragState() {
        this.view.clearDragHighlights();
        this.view.clearDragIcons();
        Iterator it = this.accountItems.iterator();
        while (it.hasNext()) {
            ((AccountBalancesAccountItemState) it.next()).dragVisualState = AccountBalancesDragVisualState.Normal;
        }
        for (AccountBalancesDragItem accountBalancesDragItem : this.dragItems) {
            accountBalancesDragItem.dragVisualState = AccountBalancesDragVisualState.Normal;
        }
        this.view.resetDragIcon();
        this.view.clearDropTargets();
        // Posting ToggleRequest(false) through sessionStateListener is the final step, after all
        // view clearing.
        this.sessionStateListener.post(new ToggleRequest(false));
    }

    /**
     * Called as the drag moves over items. Repeat calls for the same type and index return at
     * once, so the redraw work below runs only when the target changes.
     */
    public final void setDragTarget(@NonNull AccountBalancesDragTarget accountBalancesDragTarget) {
        AccountBalancesDragTarget accountBalancesDragTarget2 = this.dragTarget;
        if (accountBalancesDragTarget.equals(accountBalancesDragTarget2)) {
            return;
        }
        // highlightDragSource resets all states first. The following updateDragHighlights still
        // sees the old dragTarget, so it redraws the row being left and clears its highlight.
        highlightDragSource();
        updateDragHighlights();
        AccountBalancesDragTarget.TargetType targetType = accountBalancesDragTarget.type;
        // The new type and index are copied into the existing dragTarget object, which keeps its
        // identity for later equals checks.
        accountBalancesDragTarget2.type = targetType;
        accountBalancesDragTarget2.index = accountBalancesDragTarget.index;
        // DollarTip is the icon for a hover over the source itself, over a non-account tile, or
        // over any other target type.
        AccountBalancesDragIconType accountBalancesDragIconType = AccountBalancesDragIconType.DollarTip;
        switch (targetType) {
            case Account:
                // Hovering over the source leaves its DragSource state alone. Only account tiles
                // (itemType 0) are marked, so the open-account and trailing tiles keep DollarTip.
                if (!this.dragSource.equals(accountBalancesDragTarget2)) {
                    AccountBalancesAccountItemState accountBalancesAccountItemState = (AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget2.index);
                    if (accountBalancesAccountItemState.itemType == 0) {
                        if (accountBalancesAccountItemState.isDragEnabled) {
                            accountBalancesDragIconType = AccountBalancesDragIconType.TransferTip;
                            ((AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget2.index)).dragVisualState = AccountBalancesDragVisualState.ValidTarget;
                        } else {
                            ((AccountBalancesAccountItemState) this.accountItems.get(accountBalancesDragTarget2.index)).dragVisualState = AccountBalancesDragVisualState.InvalidTarget;
                        }
                    }
                }
                break;
            // Every payee entry, the one-off item included, is a valid target and shows PayTip.
            case Payee:
                accountBalancesDragIconType = AccountBalancesDragIconType.PayTip;
                this.dragItems.get(accountBalancesDragTarget2.index).dragVisualState = AccountBalancesDragVisualState.ValidTarget;
                break;
            default:
                break;
        }
        // The second updateDragHighlights redraws the new target row now that dragTarget points at
        // it, after the first call redrew the old one.
        this.view.showDragIcon(accountBalancesDragIconType);
        updateDragHighlights();
    }

    /**
     * Adds nothing unless the repository store is ready. Both failure and success paths call it,
     * so either may end with no one-off entry.
     */
    public final void addOneOffItem() {
        if (this.accountRepository.isStoreReady()) {
            AccountBalancesDragItem accountBalancesDragItem = new AccountBalancesDragItem();
            accountBalancesDragItem.itemType = 1;
            accountBalancesDragItem.title = this.context.getString(R.string.AccountBalancesGridOneOff);
            // Both ids are -1 for this entry. handleDrop checks itemType rather than these values
            // to choose the one-off marker.
            accountBalancesDragItem.payeeId = -1;
            accountBalancesDragItem.payeeReference = -1;
            accountBalancesDragItem.imageType = AccountBalancesBaseItem.ImageType.StaticImage;
            accountBalancesDragItem.imageResId = 2131231448;
            this.dragItems.add(accountBalancesDragItem);
        }
    }

    /**
     * Opens the account-opening flow with request code 101 and animation, skipping the reporting
     * check that crsCallback applies first.
     */
    public final void startOpenAccount() {
        Intent c = this.accountBalancesProvider.getOpenAccountIntent();
        if (c == null) {
            // A missing intent is logged as an exception and nothing is shown to the user.
            this.messageLogger.logException(new Throwable("AccountBalancesGridViewLogic Expected to get an open account activity intent, but got null."));
        } else {
            this.view.startActivityForResult(c, 101, true);
        }
    }

    /**
     * Redraws only the rows involved in the drag: the source tile if it is an account, and the
     * target tile or payee row by type. A Payee-type source is never redrawn here.
     */
    public final void updateDragHighlights() {
        AccountBalancesDragTarget.TargetType targetType = this.dragSource.type;
        AccountBalancesDragTarget.TargetType targetType2 = AccountBalancesDragTarget.TargetType.Account;
        if (targetType == targetType2) {
            this.view.refreshDragItem(this.dragSource.index);
        }
        AccountBalancesDragTarget accountBalancesDragTarget = this.dragTarget;
        if (accountBalancesDragTarget.type == targetType2) {
            this.view.refreshDragItem(accountBalancesDragTarget.index);
        }
        if (this.dragTarget.type == AccountBalancesDragTarget.TargetType.Payee) {
            this.view.refreshPayeeItem(this.dragTarget.index);
        }
    }

    /**
     * z is passed straight to the view as its animate flag. z2 flips the stored expanded state
     * before it is applied.
     */
    public final void updateQuickPay(boolean z, boolean z2) {
        // With no stored value the quick-pay section counts as expanded.
        boolean z3 = this.preferences.getBoolean("AccountBalancesGridViewLogic_QuickPayExpanded", true);
        if (z2) {
            z3 = !z3;
            this.preferences.putBoolean("AccountBalancesGridViewLogic_QuickPayExpanded", z3);
        }
        // The stored state chooses which view method is called. Collapsed maps to
        // setQuickPayVisible, not to a hide call.
        if (z3) {
            this.view.setQuickPayExpanded(z);
        } else {
            this.view.setQuickPayVisible(z);
        }
    }

    /**
     * The screen contract this presenter drives. Indices passed to refreshDragItem and
     * refreshPayeeItem are positions in accountItems and dragItems.
     */
    public interface AccountBalancesView {
        void showAlert(@NonNull String title, @NonNull String message, @NonNull String buttonText);

        /**
         * Request codes sent here are 101 for opening an account, 200 for a transfer and 890 for
         * the lump-sum activity.
         */
        void startActivityForResult(@NonNull Intent intent, int requestCode, boolean animate);

        void refreshDragItem(int position);

        void setQuickPayExpanded(boolean animate);

        void showProgress(@NonNull String message);

        void hideProgress();

        void showToast(@NonNull String message);

        void hideLoading();

        void showLoading();

        void showError(@NonNull String message);

        void showEmptyState();

        void setQuickPayVisible(boolean animate);

        void startActivity(@NonNull Intent intent);

        void refreshAccounts();

        void showDialog(SGMaterialAlertDialogFragment.AlertDialogConfig config, int requestCode);

        void stopRefresh();

        void scrollToTop();

        void resetDragIcon();

        void hidePayees();

        void clearDragIcons();

        void showDragHint();

        void launchActivity(@NonNull Intent intent, boolean animate);

        void showDragIcon(@NonNull AccountBalancesDragIconType iconType);

        void clearDropTargets();

        void clearDragHighlights();

        void navigate(@NonNull FragmentNavAction navAction, @NonNull Bundle bundle);

        void showAccountItems(@NonNull ArrayList items);

        void showDragItems(@NonNull List<AccountBalancesDragItem> items);

        void refreshPayeeItem(int position);

        void close();
    }
}
