/*
 * Drives a documents menu screen: it turns cell models from a menu source, with an optional
 * dismissible banner on top, into the observable list in DialogState, opens the item a user taps,
 * and turns second-factor errors into dialogs. The constructor registers two listeners: the
 * consent listener stores loaded cells in menuSource and rebuilds, and the second-factor listener
 * maps error and message codes to dialogs or session calls and refreshes consent on success.
 * refreshCells is the only place cells change; banner callbacks feed it through
 * pendingNotification. Dialog buttons route back through MelvaVoErrorListener and
 * MelvaVoTimeZoneListener.
 */
package managedocuments;

import timber.log.Timber;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.connection.ListenableConnection;
import app.devices.view.FraudGuard;
import app.events2.ActivityFinishEvent;
import app.intent.AddressableIntentProvider;
import app.intent.FeatureModulesProvider;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.ExtrasBundle;
import app.secondfactor.SecondFactorAuthenticationProvider;
import app.session4.SessionStateListener;
import app.styleguide2.CellListView;
import app.fenleto.navactions.BaseNavAction;
import accounts3.AccountRepository;
import documents.navmenu.DocumentsNavMenuProvider;

import presenter.BasePresenter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract;
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsBannerProvider;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuSubMenuItemModel;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction;
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakModel;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity;
import nz.co.belretro.droidbanking.ui.BNZFragment;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class ManagedDocumentsPresenter extends BasePresenter<ManagedDocumentsPresenter.Navigator> {
    public final Context context;
    public final MessageLogger documentsSource;
    public final CellListView consentSource;
    public final AccountRepository menuSource;
    public final FraudGuard secondFactorSource;
    public final SessionStateListener insuranceSource;
    public final BannerContract documentsVm;
    public final EventLogger analytics;
    public final FeatureModulesProvider intentFactory;
    /**
     * When true, the next refreshCells that gets cell models looks for a menu item whose action
     * class equals targetMenuClass and opens it; only a match clears it, so a miss leaves it set
     * for the following refresh.
     */
    public boolean loadingFlag;
    public final DialogState dialogState = new DialogState();
    /**
     * Compared with getClass().equals, so an action that is a subclass of this class does not
     * match.
     */
    public Class<? extends BaseNavAction> targetMenuClass;
    /**
     * Guards clearFraudState so repeated refreshes with no cell models call it once; the
     * second-factor success callback resets it.
     */
    public boolean navPending = false;
    /**
     * The list the user sees, in order: banner cell and line break when a banner is pending, then
     * every menu cell; openMenuItem positions count those two leading cells.
     */
    public final ArrayList cells = new ArrayList<>();
    /**
     * Banner cell shown at the top; null when no banner is pending.
     */
    public SGCellDismissibleNotificationModel pendingNotification = null;
    // The listener that handles the onAction and onDismiss default from the notification
    public final SGCellDismissibleNotificationModel.DismissCallback notificationListener =
            new SGCellDismissibleNotificationModel.DismissCallback() {

                // Hides the banner in the provider, forgets the cell and rebuilds, so it leaves
                // the list at once.
                @Override
                public void onDismiss() {
                    documentsVm.hideBanner();
                    pendingNotification = null;
                    refreshCells();
                }

                // Marks the banner dismissed and opens the provider's intent; the cell is
                // forgotten but not rebuilt away here, so it stays on screen until the next
                // refreshCells.
                @Override
                public void onAction() {
                    documentsVm.showDismissed();
                    view.startIntent(documentsVm.getIntent());
                    pendingNotification = null;
                }
            };
    // The listener that handles the banner logic, this should get the notification cell that's being shown
    public final BannerContract.BannerListener documentsListener =
        new BannerContract.BannerListener() {
            // Keeps the shown cell and points its listener at notificationListener before
            // rebuilding, so the banner's dismiss and action taps come back to this presenter.
            @Override
            public void onShow(SGCellDismissibleNotificationModel notificationModel) {
                pendingNotification = notificationModel;
                pendingNotification.listener = notificationListener;
                refreshCells();
            }
            // Empty; pendingNotification is cleared only by the notification's own callbacks.
            @Override
            public void onDismiss() {}
        };

    public ManagedDocumentsPresenter(@NonNull final Context context,
                                     @NonNull final MessageLogger documentsSource,
                                     @NonNull final DocumentsNavMenuProvider consentSource,
                                     @NonNull final AccountRepository menuSource,
                                     @NonNull final SecondFactorAuthenticationProvider secondFactorSource,
                                     @NonNull final SessionStateListener insuranceSource,
                                     @NonNull final ManageDocumentsBannerProvider documentsVm,
                                     @NonNull final EventLogger analytics,
                                     @NonNull final AddressableIntentProvider intentFactory) {
        // The inherited view field used below to open screens and dialogs has the Navigator type.
        super(Navigator.class);
        this.documentsSource = documentsSource;
        this.consentSource = consentSource;
        // Registered before this.menuSource and this.context are set: onSuccess reaches
        // refreshCells, which reads those fields, so the source must not deliver a result during
        // registration.
        consentSource.registerListener(new ListenableConnection.ResultListener() {

            @Override
            public void onSuccess(@NonNull Object result) {
                // Unchecked cast: a result that is not a List throws here, while a list holding
                // other element types fails only when refreshCells iterates the cells.
                List<SGCellModel> cells = (List<SGCellModel>) result;
                menuSource.setCellModels(cells);
                refreshCells();
            }


            @Override
            public void onError(final int error, @NonNull final String errorMessage) {
                // A load failure stops the spinner and shows a fixed error text; the source's code
                // and message are not shown.
                dialogState.loading.set(false);
                dialogState.errorMessage.set(context.getString(R.string.Documents_DocumentsLoadingError));
            }

            @Override
            public void onMessage(final int messageCode, @NonNull final String message) {
            }
        }
        );

        this.context = context;
        this.menuSource = menuSource;
        this.secondFactorSource = secondFactorSource;
        this.secondFactorSource.registerListener(new ListenableConnection.ResultListener() {
            @Override
            public void onError(final int error, @NonNull final String errorMessage) {
                String title;
                String message = errorMessage;
                // The code picks the dialog: 2, 6 and any unlisted code end in a one-button dialog
                // with retry false, whose button stops the session; 3 and 4 return early with
                // their own dialogs.
                switch (error) {
                    case 2: {
                        title = context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title);
                        break;
                    }
                    case 3: {
                        // Code 3 is treated as a message: onMessage shows the removed title with
                        // retry true, so the button calls onTokenRefreshed(false) instead of
                        // stopping the session.
                        onMessage(error, errorMessage);
                        return;
                    }
                    // Time-zone problem: a two-button dialog where, through
                    // MelvaVoTimeZoneListener, the positive button finishes the screen and the
                    // negative one stops the session.
                    case 4: {
                        SGMaterialAlertDialogFragment.DialogParams params = new SGMaterialAlertDialogFragment.DialogParams();
                        params.cancelable = false;
                        params.title = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title);
                        params.message = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message);
                        params.positiveText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update);
                        params.negativeText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later);
                        params.listener = new MelvaVoTimeZoneListener(ManagedDocumentsPresenter.this);
                        view.showDialog(params);
                        return;
                    }
                    // Fraud cool-down: logs the blocked action, and both title and message come
                    // from resources, replacing the source's message.
                    case 6: {
                        FraudGuard.FraudEventLogger.logBlockedAction(analytics, "ShowDocuments");
                        title = context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title);
                        message = context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message);
                        break;
                    }
                    // Any other code, zero and negative values included, gets the no-connection
                    // title with the source's own message.
                    default: {
                        title = context.getString(R.string.NoInternetConnection_Title);
                        break;
                    }
                }

                showErrorDialog(ManagedDocumentsPresenter.this, title, message, false);
            }

            @Override
            public void onMessage(final int messageCode, @NonNull final String message) {
                // Code 5 calls onTokenRefreshed with ActivityFinishEvent(true) and shows nothing;
                // every other code shows a retry dialog, titled as removed for 3 and as the
                // generic error otherwise.
                if (messageCode == 5) {
                    insuranceSource.onTokenRefreshed(new ActivityFinishEvent(true));
                    return;
                }
                String removedTitle = context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title);
                showErrorDialog(ManagedDocumentsPresenter.this,
                        messageCode != 3 ? context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title) : removedTitle,
                        message, true);
            }

            @Override
            public void onSuccess(@NonNull Object result) {
                // Clears the guard so a later refreshCells that finds no cell models may call
                // clearFraudState again, then asks the consent source to refresh.
                navPending = false;
                consentSource.refresh();
            }
        });
        this.insuranceSource = insuranceSource;
        this.documentsVm = documentsVm;
        this.analytics = analytics;
        this.intentFactory = intentFactory;
    }

    /**
     * Opens the cell at pos in cells. Out-of-range positions, cells that are not menu items, such
     * as the banner and its line break, and items without an action do nothing. Example: with a
     * banner pending, the first menu cell from menuSource sits at pos 2.
     */
    public final void openMenuItem(final int pos) {
        if (pos < 0 || pos >= cells.size()) {
            return;
        }

        final int constraint = pos;
        BaseNavAction navAction;
        final SGCellModel cellModel = (SGCellModel) cells.get(constraint);
        if (cellModel instanceof FenleToNavMenuSubMenuItemModel) {
            navAction = ((FenleToNavMenuSubMenuItemModel) cellModel).navAction;
            if (navAction == null) {
                return;
            }
            // Actions without an event name open without logging; otherwise the event carries
            // source=Documents.
            String eventName = navAction.getEventName();
            if (eventName != null) {
                Map<String,String> p = new HashMap<>();
                p.put("source","Documents");
                analytics.logEvent(new EventDTO(eventName,p));
            }
            final BaseFenleToNavAction.NavType type = navAction.navType;
            if (type == BaseFenleToNavAction.NavType.StartActivity) {
                // The action's arguments carry the class for openActivity under BZFBW_CI and a
                // theme under BZFBW_T; a missing theme falls back to R.style.AppTheme.
                Bundle opts = navAction.getActivityArguments();
                BundleWrapper scope = new ExtrasBundle<>(opts);
                Class source = (Class) scope.getSerializable("BZFBW_CI");
                int theme = scope.getInt("BZFBW_T", R.style.AppTheme);
                view.openActivity(navAction.getActivityClass(), source, theme);

            } else if (type == BaseFenleToNavAction.NavType.Intent) {
                // A nav type that is neither StartActivity nor Intent opens nothing, though its
                // event has already been logged.
                final android.content.Intent intent = navAction.getIntentForActivity(context, intentFactory);
                view.startIntent(intent);
            }
            return;
        }
    }

    /**
     * Rebuilds cells from menuSource. Null models mean nothing is loaded yet, so it asks
     * secondFactorSource to clear its fraud state, once until navPending is reset. An empty list
     * shows the loading error but keeps the previous cells. Any non-null list stops the spinner.
     */
    public final void refreshCells() {
        List<SGCellModel> cellModels = menuSource.getCellModels();
        if (cellModels != null) {
            dialogState.loading.set(false);

            if (cellModels.size() > 0) {
                cells.clear();
                // The banner and its line break lead the list, so they stay on top after every
                // rebuild.
                if (pendingNotification != null) {
                    cells.add(pendingNotification);
                    cells.add(new SGCellSectionLineBreakModel());
                }
                cells.addAll(cellModels);
                // dialogState.items mirrors cells for the bound view; both change only in this
                // method.
                dialogState.items.clear();
                dialogState.items.addAll(cells);
                dialogState.showPlaceholder.set(false);
            } else {
                dialogState.errorMessage.set(context.getString(R.string.Documents_DocumentsLoadingError));
            }

            // Runs after both the non-empty and the empty case, so an empty load searches the
            // cells left from the previous rebuild.
            if (loadingFlag) {
                // index counts every cell, banner and line break included, so it matches the
                // positions openMenuItem expects.
                int index = 0;
                List<SGCellModel> value = cells;
                for (SGCellModel cellModel : value) {
                    if (cellModel instanceof FenleToNavMenuSubMenuItemModel) {
                        BaseNavAction navAction = ((FenleToNavMenuSubMenuItemModel) cellModel).navAction;
                        if ((navAction == null) || !navAction.getClass().equals(targetMenuClass)) {
                            index += 1;
                            continue;
                        }
                        // Cleared before opening, so later refreshes do not open the same item
                        // again.
                        loadingFlag = false;
                        openMenuItem(index);
                        return;
                    }
                    index += 1;
                }
                // Only a warning is logged; the list shows with no item opened.
                Timber.w("Unable to find a menu item matching class %s",new Object[]{targetMenuClass});
            }
        } else {
            if (navPending) {
                return;
            }
            navPending = true;
            secondFactorSource.clearFraudState();
        }
    }

    @Override
    public final void disconnect() {
        clearSubscriptions();
        secondFactorSource.disconnect();
        documentsVm.disconnect();
    }

    /**
     * Bindable screen state; it starts with placeholder and spinner shown, no items and no error,
     * and refreshCells and the consent error path move it on.
     */
    public static final class DialogState {
        public final ObservableBoolean showPlaceholder = new ObservableBoolean(true);
        public final ObservableBoolean loading = new ObservableBoolean(true);
        public final ObservableArrayList items = new ObservableArrayList();
        public final ObservableField<String> errorMessage = new ObservableField<String>();
    }

    /**
     * Shows a non-cancelable dialog with one button. retry picks the button's action in
     * MelvaVoErrorListener.
     */
    public static void showErrorDialog(ManagedDocumentsPresenter view, String title, String message, boolean retry) {
        SGMaterialAlertDialogFragment.DialogParams params = new SGMaterialAlertDialogFragment.DialogParams();
        params.cancelable = false;
        params.title = title;
        params.message = message;
        params.positiveText = view.context.getString(R.string.SecondFactorAuthenticationError_DialogButton);
        params.listener = new MelvaVoErrorListener(view, retry);
        // view.view is the presenter's Navigator, which shows the dialog.
        view.view.showDialog(params);
    }


    /**
     * Calls the presenter makes on its view: finishing from the time-zone dialog, opening menu
     * destinations and intents, and showing the error and time-zone dialogs.
     */
    public interface Navigator {
        void finish();

        <T extends BNZFragment> void openActivity(@NonNull Class<? extends BNZActionBarActivity> targetClass, @Nullable Class<T> arguments, @StyleableRes int theme);

        void startIntent(@NonNull android.content.Intent intent);

        void showDialog(@NonNull SGMaterialAlertDialogFragment.DialogParams params);
    }
}
