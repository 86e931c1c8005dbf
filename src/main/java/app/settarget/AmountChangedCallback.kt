/*
 * Enables the confirm button only when the changed amount text parses to at least 1 and also
 * matches a plain decimal pattern.
 */
package app.settarget

import androidx.databinding.Observable

internal class AmountChangedCallback(private val viewModel: RenroRixViewModel) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val amount = viewModel.formState.cellFormModel.value.get()
        val doubleAmount = amount?.let { it.toDoubleOrNull() }
        // "1.5" enables it; "0.5" fails the minimum; "01" parses as a number but the pattern
        // rejects the leading zero.
        viewModel.formState.isConfirmButtonEnabled.set(
            doubleAmount != null &&
                    doubleAmount >= 1.0 &&
                    Regex("([1-9][0-9]*(\\.[0-9]*)?)").matches(viewModel.formState.cellFormModel.value.get().toString())
        )
    }
}
