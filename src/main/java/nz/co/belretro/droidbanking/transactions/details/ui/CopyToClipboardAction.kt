/*
 * Hands the payee name to clipboardDataProvider.showMessage and, on API levels up to S_V2, also
 * posts a copied-to-clipboard toast.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.os.Build
import nz.co.belretro.droidbanking.transactions.R

class CopyToClipboardAction(
    private val activity: TransactionDisputeActivity,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // A null payee name becomes the text "null".
        val data = "${viewModel.payeeName}"
        viewModel.clipboardDataProvider.showMessage(data)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            val text = viewModel.app.getString(R.string.copied_to_clipboard)
            viewModel.toastData.value = text
        }
    }
}
