/*
 * Forwards the account chosen in the picker sheet to the fragment's listener through
 * onAccountSelected; when the listener is null the selection is dropped.
 */
package app.callbacks4

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAccountPickerBottomSheetFragment

internal class PickerAccountSelectedHandler(
    private val fragment: CreditCardPaymentAccountPickerBottomSheetFragment
) : (Account) -> Unit {

    override fun invoke(account: Account) {
        fragment.listener?.onAccountSelected(account)
    }
}
