/*
 * Links an account to an EFTPOS card slot. showConfirmDialog holds the offered row in dialogIndex,
 * and confirming copies it to selectedIndex. submitSelection then writes that row's account hash
 * into selectedSlot and hands selectedCard to the card manager. The outcome returns through the
 * callbacks registered in the constructor, which log analytics and then report the updated card or
 * show an error. accountOptions, selectedCard, selectedSlot and selectedSlotType must be set
 * before a submission.
 */
package vm.cards;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardManagementProvider;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

import app.cards3.CardManagementView;
import app.features.cardpicker.AccountPickerRow;
import analytics.AnalyticsEvent;
import app.logging5.EventLogger;
import app.logging3.MessageLogger;
import accounts3.AccountRepository;
import app.launchdarkly.LaunchDarklyProvider;
import presenter.BasePresenter;

/**
 * Presenter for the EFTPOS Card Management screen.
 */
public final class EftposCardSelectPresenter extends BasePresenter<EftposCardSelectPresenter.EftposCardView> {
    @NonNull
    public final Context context;
    public final MessageLogger cardRepository;
    /**
     * Receives the provider passed to the constructor; it gets the submitted card and the
     * disconnect call.
     */
    public final CardManagementView cardManager;
    public final EventLogger analyticsTracker;
    public final AccountRepository accountRepository;
    public final LaunchDarklyProvider slotRepository;
    /**
     * Picker rows, each cast to AccountPickerRow; selectedIndex and dialogIndex are positions in
     * this list.
     */
    public ArrayList accountOptions;
    public boolean updatingSlot;
    public boolean pendingUpdate;
    public EftposCard selectedCard;
    public EftposCard.CardSlot selectedSlot;
    public EftposCard.CardSlot.SlotType selectedSlotType;
    /** Whether the slot may be left empty; the picker then offers a "leave empty" row. */
    public boolean canClearSlot;
    /**
     * Confirmed row in accountOptions; -1 means none, and refreshSelection then leaves every row
     * unselected.
     */
    public int selectedIndex;
    /**
     * Row offered in the open dialog; cancelling resets it to selectedIndex.
     */
    public int dialogIndex;

    public EftposCardSelectPresenter(
        @NonNull Context context,
        @NonNull MessageLogger cardService,
        @NonNull CardManagementProvider cardManagementProvider,
        @NonNull EventLogger analyticsTracker,
        @NonNull AccountRepository accountRepository,
        @NonNull LaunchDarklyProvider slotRepository
    ) {
        super(EftposCardView.class);
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.accountRepository = accountRepository;
        this.slotRepository = slotRepository;
        cardRepository = cardService;
        cardManager = cardManagementProvider;

        // Every outcome logs a CardManagementUpdatedSlot event and hides progress before showing
        // its result. The provider reports a saved card through onCardUpdated (its request's answer
        // arrives as onResponse) and a failed save through onError.
        CardManagementView.CardManagementCallbacks callbacks = new CardManagementView.CardManagementCallbacks() {
            @Override
            public void onError(@NonNull String errorMessage) {
                EftposCardSelectPresenter.trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedSlot", "Failed");
                EftposCardSelectPresenter.this.view.hideProgress();
                EftposCardSelectPresenter.this.view.showMessage(errorMessage);
            }

            @Override
            public void onCardUpdated() {
                // The product name is logged first, then one slot event chosen by slot type; any
                // other type logs no slot event. selectedSlotType must be set, since switching on
                // null throws NullPointerException.
                EftposCardSelectPresenter.trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedType", selectedCard.getProductName());
                switch (selectedSlotType) {
                    case CHEQUE:
                        trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedSlot", "Cheque");
                        break;
                    case SAVINGS:
                        trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedSlot", "Savings");
                        break;
                    case CREDIT:
                        trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedSlot", "Credit");
                        break;
                    default:
                        break;
                }
                view.hideProgress();
                view.onCardUpdated(selectedCard);
            }

            @Override
            public void onRequestFailure() {
                // Unlike onError, this shows the app's generic fatal error string and not text
                // from the provider.
                String fatalError = context.getString(R.string.general_fatal_error);
                trackEvent(EftposCardSelectPresenter.this, "CardManagementUpdatedSlot", "Fatal");
                view.hideProgress();
                view.showMessage(fatalError);
            }
        };

        cardManagementProvider.setUpdateListener(callbacks);
        // Both indices start at -1, so no row is selected or pending before the first dialog.
        selectedIndex = -1;
        dialogIndex = -1;
    }

    /**
     * Builds one event with the given id and an "action" entry holding the label, then sends it
     * through the presenter's analyticsTracker.
     */
    public static void trackEvent(EftposCardSelectPresenter presenter, String event, String label) {
        AnalyticsEvent.EventBuilder builder = new AnalyticsEvent.EventBuilder();
        builder.setId(event);
        builder.putData("action", label);
        builder.build(presenter.analyticsTracker);
    }

    @Override
    public final void disconnect() {
        detachView();
        cardManager.disconnect();
    }

    public final void refreshSelection() {
        // Only the row at selectedIndex is marked. For example, with three rows and selectedIndex
        // 1, rows 0 and 2 are cleared and row 1 is set. With -1, every row ends unselected.
        for (int i = 0; i < accountOptions.size(); ++i) {
            ((AccountPickerRow)accountOptions.get(i)).selected
                = (i == selectedIndex);
        }
        view.refreshView();
    }

    public final void showConfirmDialog(String title, String message, int index, String positiveText, String negativeText) {
        // dialogIndex is recorded before the dialog opens so that the buttons act on this row;
        // selectedIndex is unchanged until the positive button.
        dialogIndex = index;
        SGMaterialAlertDialogFragment.DialogParams dialogParams
            = new SGMaterialAlertDialogFragment.DialogParams();
        dialogParams.htmlEnabled = true;
        dialogParams.title = title;
        dialogParams.message = message;
        dialogParams.positiveText = positiveText;
        dialogParams.negativeText = negativeText;
        dialogParams.cancelable = true;
        dialogParams.listener = new CardDialogCallbacks(this);
        view.showDialog(dialogParams);
    }

    public final void submitSelection() {
        // Refreshing first shows the confirmed row as selected while the update runs.
        refreshSelection();
        updatingSlot = true;
        view.showErrorMessage(
            context.getString(R.string.CardManagementAccountPicker_UpdatingCardMessage)
        );
        EftposCard.CardSlot slot = selectedSlot;
        // selectedIndex must be a valid row, because -1 makes get throw IndexOutOfBoundsException.
        // A null hash is stored as an empty string, so the slot gets a non-null value.
        String accountHash = ((AccountPickerRow) accountOptions.get(selectedIndex)).accountHash;
        slot.setAccountHash(accountHash == null ? "" : accountHash);
        // The result arrives through the callbacks registered in the constructor.
        cardManager.onCardSelected(selectedCard);
    }

    public interface EftposCardView {
        void showErrorMessage(String message);
        void showFatalMessage(@NonNull String message);
        void showAccounts(@NonNull List<AccountPickerRow> accounts);
        void showDialog(SGMaterialAlertDialogFragment.DialogParams dialogParams);
        void onCardUpdated(EftposCard card);
        void showSlotProgress(int position);
        void hideProgress();
        void showMessage(@NonNull String message);
        void refreshView();
        void dismissView();
    }
}
