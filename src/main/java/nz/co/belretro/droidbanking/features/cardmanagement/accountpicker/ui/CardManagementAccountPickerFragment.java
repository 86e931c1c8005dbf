/*
 * Lets the user pick which account an EFTPOS card slot (cheque, savings or credit) is linked to.
 * On first view creation it injects the presenter and reads the card, slot type and screen title
 * from its arguments. It then builds rows for the accounts, plus a leave-empty option when the
 * slot may be cleared, and marks the row matching the slot's current account. The inner listener
 * is the view the presenter calls back to show rows, dialogs and progress, scroll to a row and
 * finish the activity. When a card is updated, it returns the card to the caller as the activity
 * result before finishing.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.features.cardpicker.AccountPickerAdapter;
import app.features.cardpicker.AccountPickerRow;
import app.features.cardpicker.CardPickerItemClickListener;
import app.features.cardpicker.FinishActivityTask;
import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;
import listview.ListPositionRunnable;

import vm.cards.EftposCardSelectPresenter;

import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accountpicker.ui.AccountPickerListItemType;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementAccountPickerBundleWrapper;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.util.FontHelper;

public class CardManagementAccountPickerFragment extends BNZLoggedInFragment {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_management_account_picker_fragment, container, false);
    }

    /**
     * Non-null while a dialog opened by showErrorMessage has not yet been dismissed by
     * hideProgress or onDestroy.
     */
    public ProgressDialog progressDialog;
    /**
     * Created with the fragment and attached to the presenter in onViewCreated, so presenter
     * callbacks reach this fragment's views and dialogs.
     */
    public final PickerViewListener pickerListener = new PickerViewListener();

    /**
     * Filled by the injection call in onViewCreated and null until the first view creation, which
     * is how that method tells first setup from a later one.
     */
    public EftposCardSelectPresenter presenter;
    public ListView listView;
    /**
     * Created once alongside the presenter; showAccounts replaces its items and tells it to
     * redraw.
     */
    public AccountPickerAdapter adapter;

    /**
     * Implements the presenter's view callbacks by acting on the enclosing fragment's fields, its
     * resources or its host activity.
     */
    private final class PickerViewListener implements EftposCardSelectPresenter.EftposCardView {

        @Override
        public void showErrorMessage(String message) {
            // Shows an indeterminate, non-cancelable dialog with an empty title and the given
            // message; it stays up until hideProgress or onDestroy dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", message, true, false);
            FontHelper.applyDialogFont(progressDialog);
        }

        @Override
        public void showFatalMessage(@NonNull String message) {
            // Passes the text to notifyHost; onViewCreated sends the screen title through this
            // path.
            notifyHost(message);
        }

        @Override
        public void showAccounts(@NonNull List<AccountPickerRow> options) {
            // Replaces the whole list instead of merging into it; the adapter only redraws after
            // notifyDataSetChanged.
            adapter.items = options;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showMessage(@NonNull String message) {
            // Non-cancelable alert with a single OK button. The user must tap OK, which calls
            // dismissView on the presenter's attached view and so finishes the screen after a
            // delay.
            SGMaterialAlertDialogFragment.DialogParams params = new SGMaterialAlertDialogFragment.DialogParams();
            params.message = message;
            params.positiveText = getString(R.string.Ok);
            params.cancelable = false;
            params.listener = new SGMaterialAlertDialogFragment.ActionListener() {
                @Override
                public void onPositive() {
                    presenter.view.dismissView();
                }
            };

            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showInManager(getParentFragmentManager(), 0);
        }

        @Override
        public void showDialog(SGMaterialAlertDialogFragment.DialogParams params) {
            // Unlike showMessage, this shows caller-supplied parameters and goes through the
            // activity rather than the parent fragment manager.
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(getActivity(), 0);
        }

        @Override
        public void showSlotProgress(int position) {
            // Posting defers the runnable to the UI thread queue. When called from onViewCreated,
            // it runs only after setAdapter at the end of that method has given the list its rows.
            listView.post(new ListPositionRunnable(listView, position));
        }

        @Override
        public void refreshView() {
            // Redraws the rows the adapter already holds without replacing them.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void hideProgress() {
            // The null check makes repeated calls harmless, and clearing the field lets onDestroy
            // skip a dialog that is already dismissed.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        public void dismissView() {
            // A Handler built with no argument uses the calling thread's looper, so this must run
            // on a thread that has one, such as the UI thread; the finish waits for the delay set
            // in the integer resource.
            new Handler().postDelayed(
                new FinishActivityTask(CardManagementAccountPickerFragment.this),
                getResources().getInteger(R.integer.delayed_activity_finish_milliseconds)
            );
        }

        @Override
        public void onCardUpdated(EftposCard updatedCard) {
            // The updated card is stored in the activity's own launching intent, which is then
            // returned with RESULT_OK so the caller reads the card from the result data; the same
            // delayed finish as dismissView follows.
            final Intent intent = getActivity().getIntent();
            CardManagementAccountPickerBundleWrapper.putUpdatedEftposCard(intent, updatedCard);
            getActivity().setResult(Activity.RESULT_OK, intent);
            new Handler().postDelayed(
                new FinishActivityTask(CardManagementAccountPickerFragment.this),
                getResources().getInteger(R.integer.delayed_activity_finish_milliseconds)
            );
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the presenter through disconnect and dismisses any open progress dialog, since
        // a dialog still showing when its activity goes away leaks its window.
        if (presenter != null) presenter.disconnect();

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.CardManagementAccountPickerFragment_ListView);
        AdapterView.OnItemClickListener listener = new CardPickerItemClickListener(this);
        listView.setOnItemClickListener(listener);

        // A null presenter marks the first view creation for this fragment instance; on later view
        // creations only the existing adapter is reattached at the end.
        if (presenter == null) {
            adapter = new AccountPickerAdapter();
            adapter.items = new ArrayList<AccountPickerRow>();

            ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).injectAccountPicker(this);

            Bundle arguments = getArguments();
            // The view is attached and the screen tracked before the arguments are checked, so a
            // missing bundle still throws after these two calls.
            presenter.attachView(pickerListener);
            presenter.cardRepository.trackScreen("CardManagementAccountPicker");
            if (arguments == null) {
                throw new UnsupportedOperationException("Attempted to use the card management account picker screen without providing the required bundle extras.");
            }
            presenter.view.showFatalMessage(CardManagementAccountPickerBundleWrapper.getScreenTitle(arguments));
            presenter.selectedCard = CardManagementAccountPickerBundleWrapper.getEftposCardToEdit(arguments);
            EftposCard.CardSlot.SlotType slotTypeToEdit = CardManagementAccountPickerBundleWrapper.getSlotTypeToEdit(arguments);
            presenter.selectedSlotType = slotTypeToEdit;
            // Either missing value leaves nothing to edit, so setup stops with an exception
            // instead of showing an empty picker.
            if (presenter.selectedCard == null || slotTypeToEdit == null) {
                throw new UnsupportedOperationException("Attempted to use the card management account picker screen without providing the required bundle extras.");
            }
            // Each slot type selects both the slot to edit and whether the card lets that slot be
            // emptied. Any other type leaves canClearSlot unchanged and sets selectedSlot to null,
            // which the check below turns into an exception.
            switch (slotTypeToEdit) {
                case CHEQUE:
                    presenter.selectedSlot = presenter.selectedCard.getChequeSlot();
                    presenter.canClearSlot = presenter.selectedCard.canClearChequeSlot();
                    break;
                case SAVINGS:
                    presenter.selectedSlot = presenter.selectedCard.getSavingsSlot();
                    presenter.canClearSlot = presenter.selectedCard.canClearSavingsSlot();
                    break;
                case CREDIT:
                    presenter.selectedSlot = presenter.selectedCard.getCreditSlot();
                    presenter.canClearSlot = presenter.selectedCard.canClearCreditSlot();
                    break;
                default:
                    presenter.selectedSlot = null;
                    break;
            }
            if (presenter.selectedSlot == null) {
                throw new UnsupportedOperationException("Attempted to use the card management account picker screen and specified a card slot to edit that doesn't exist.");
            }

            // Each account's row index in accountOptions equals its index i, because accounts are
            // added first and in order; the gap and the empty option come only after the loop.
            presenter.accountOptions = new ArrayList<>();
            List accounts = presenter.accountRepository.getAccounts();
            String accountHash = presenter.selectedSlot.getAccountHash();
            Context context = presenter.context;
            for (int i = 0; i < accounts.size(); i++) {
                Account account = (Account) accounts.get(i);
                AccountPickerRow item = new AccountPickerRow();
                // Both warning strings are fetched for each account. A null string is replaced
                // with an empty one, so a flagged account still gets a non-null message and
                // therefore the warning icon.
                String rapidSaveMessage = context.getString(R.string.Payments_RapidSavePayment);
                String onCallMessage = context.getString(R.string.AccountPicker_OnCallWarningMessage);
                item.type = AccountPickerListItemType.Account;
                item.accountHash = account.accountHash;
                item.title = account.displayName;
                item.warningMessage = null;
                if (account.isRapidSave()) {
                    if (rapidSaveMessage == null) {
                        rapidSaveMessage = "";
                    }
                    item.warningMessage = rapidSaveMessage;
                }
                // Checked after rapid save, so an account that is both shows the on-call warning.
                if (account.isOnCall()) {
                    if (onCallMessage == null) {
                        onCallMessage = "";
                    }
                    item.warningMessage = onCallMessage;
                }
                // Rows carrying a warning also show the warning icon
                if (item.warningMessage != null) {
                    item.showWarning = true;
                    item.iconResId = 2131230875;
                }
                presenter.accountOptions.add(item);
                // Marks the row holding the slot's current account, setting selectedIndex and
                // dialogIndex to the same value; if several accounts share the hash, the last one
                // wins.
                if (accountHash.equals(account.accountHash)) {
                    presenter.selectedIndex = i;
                    presenter.dialogIndex = i;
                }
            }

            // Slots that may be cleared get a "leave empty" option, selected when no account matched
            if (presenter.canClearSlot) {
                AccountPickerRow gap = new AccountPickerRow();
                gap.type = AccountPickerListItemType.SectionGap;
                presenter.accountOptions.add(gap);
                AccountPickerRow emptyOption = new AccountPickerRow();
                String leaveEmptyText = context.getString(R.string.CardManagementAccountPicker_LeaveEmptyOption);
                emptyOption.type = AccountPickerListItemType.Custom;
                emptyOption.title = leaveEmptyText;
                emptyOption.imageResId = R.drawable.card_management_empty_slot;
                emptyOption.showImage = true;
                presenter.accountOptions.add(emptyOption);
                // Example: three accounts with no match give rows 0 to 2 for the accounts, 3 for
                // the gap and 4 for the empty option, so size 5 minus 1 selects index 4.
                if (presenter.selectedIndex == -1) {
                    presenter.dialogIndex = presenter.selectedIndex = presenter.accountOptions.size() - 1;
                }
            }
            // The rows reach the adapter through the view callback, then refreshSelection runs and
            // the list scrolls to the selected row; if selectedIndex is still -1 (no match and no
            // empty option), no scroll is requested.
            presenter.view.showAccounts(presenter.accountOptions);
            presenter.refreshSelection();
            int selectedPosition = presenter.selectedIndex;
            if (selectedPosition != -1) {
                presenter.view.showSlotProgress(selectedPosition);
            }
        }

        // Runs on every view creation, so a recreated ListView is bound to the adapter kept from
        // the first setup.
        listView.setAdapter(adapter);
    }

}
