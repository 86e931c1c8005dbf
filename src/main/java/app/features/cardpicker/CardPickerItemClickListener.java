/*
 * Handles taps in the card management account picker by routing them to the fragment's presenter.
 * Taps are ignored while a slot update is in progress or when the position is out of range. A
 * repeat tap on the row at dialogIndex dismisses the view. Other rows either open a confirm dialog
 * or submit the selection directly, depending on the row type, the enabled and selectable flags,
 * and whether the current slot's account is Rapid Save.
 */
package app.features.cardpicker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.features.accountpicker.ui.AccountPickerListItemType;
import nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui.CardManagementAccountPickerFragment;
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag;
import vm.cards.EftposCardSelectPresenter;

@SuppressWarnings("ALL")
public final class CardPickerItemClickListener implements AdapterView.OnItemClickListener {
    public final CardManagementAccountPickerFragment fragment;

    public CardPickerItemClickListener(CardManagementAccountPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardManagementAccountPickerFragment fragment = this.fragment;
        EftposCardSelectPresenter presenter = fragment.presenter;
        // Once updatingSlot is set, which the repeat-tap branch below does, every later tap is
        // ignored.
        if (!presenter.updatingSlot) {
            // The bounds check keeps the accountOptions.get call below from throwing on a stray
            // position.
            if (position < 0 || position >= presenter.accountOptions.size()) return;
            // Example: with dialogIndex 3, tapping row 3 marks the slot as updating and dismisses
            // the view without selecting anything.
            if (position == presenter.dialogIndex) {
                presenter.updatingSlot = true;
                presenter.view.dismissView();
                return;
            }
            // Cleared on every other in-range tap, so a stale dialogIndex can't match a later tap.
            presenter.dialogIndex = -1;
            AccountPickerRow row = (AccountPickerRow) presenter.accountOptions.get(position);
            AccountPickerListItemType itemType =
                    row.type == null ? AccountPickerListItemType.None : row.type;
            if (itemType != AccountPickerListItemType.SectionGap) {
                // The de-link check looks at the account already in the selected slot, not at the
                // tapped row's account.
                String selectedSlotId = presenter.selectedSlot.getAccountHash();
                Account account =
                        presenter.accountRepository.getAccountByHash(selectedSlotId);
                // A null lookup counts as not Rapid Save, so an unknown hash skips the de-link
                // message.
                int needsDelink =
                        (account != null && account.isRapidSave()) ? 1 : 0;
                boolean delinkFlag = presenter.slotRepository.isEnabled(
                        BooleanFlag.RAPID_SAVE_DE_LINKING_MESSAGE);
                Context context = presenter.context;
                // Both conditions are needed; with the flag off or a non-Rapid-Save account, the
                // tap falls through to the normal selection rules.
                if (needsDelink != 0 && delinkFlag) {
                    presenter.showConfirmDialog(
                            context.getString(
                                    R.string.CardManagement_rapid_save_de_linking_message_title),
                            context.getString(
                                    R.string.CardManagement_rapid_save_de_linking_message),
                            position,
                            context.getString(R.string.Confirm),
                            context.getString(R.string.Cancel));
                } else {
                    AccountPickerListItemType type = row.type;
                    if (type == null) type = AccountPickerListItemType.None;
                    // Enabled Account rows go through a confirm dialog that shows the account
                    // number, with an empty string when it is null; disabled Account rows are
                    // submitted at once.
                    if (type == AccountPickerListItemType.Account) {
                        if (row.enabled) {
                            String accountNumber =
                                    row.accountNumber == null ? "" : row.accountNumber;
                            presenter.showConfirmDialog(null, accountNumber, position,
                                    context.getString(R.string.Ok),
                                    context.getString(R.string.Cancel));
                        } else {
                            presenter.selectedIndex = position;
                            presenter.submitSelection();
                        }
                    } else {
                        // Non-Account rows, including None, are submitted only when marked
                        // selectable; otherwise the tap does nothing.
                        if (row.selectable) {
                            presenter.selectedIndex = position;
                            presenter.submitSelection();
                        }
                    }
                }
            }
        }
    }
}
