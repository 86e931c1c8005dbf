/*
 * Keeps the media tile in step with the account number field, and only while paying someone new.
 * On each change it clears the field's error and reports an update if the field no longer matches
 * the tile subtitle. It then rewrites the tile with the payee name and the account number.
 */
package app.payments.confirm

import androidx.databinding.Observable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

class AccountChangeCallback(private val viewModel: PaymentViewModel): Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, i: Int) {
        viewModel.apply {
            if (!isPayingSomeoneNew()) return
            val cellGroup = viewModel.cellGroup
            cellGroup.accountNumber.clearErrorText()
            val value: String? = cellGroup.accountNumber.value.get()

            val cellModel: SGMediaTileModel = cellGroup.mediaTile
            // Null counts as empty on both sides, so a null field and an empty subtitle count as
            // equal and report nothing.
            if ((value ?: "") != (cellModel.subtitleText.get() ?: "")) {
                onFieldUpdated(PaymentViewModel.NavigationTarget.SomeoneNewAccount)
            }
            // A null or empty payee name falls back to the localized someone-new label.
            val newValue =
                    cellGroup.payeeName.value.get().takeUnless { it.isNullOrEmpty() }
                            ?: app.getString(R.string.SomeoneNew)
            cellModel.setTexts(newValue,
                        value ?: "",
                        "")
        }
    }

}
