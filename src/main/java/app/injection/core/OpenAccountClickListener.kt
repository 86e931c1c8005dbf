/*
 * When clicked, asks accountDetailsProvider for the constructor's term deposit details intent and
 * puts it on startActivity.
 */
package app.injection.core

import accounts4.TermDepositAccount
import android.view.View

class OpenAccountClickListener(private val viewModel: DrameZaAccountDetailsViewModel, private val account: TermDepositAccount) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.startActivity.value = viewModel.accountDetailsProvider.buildDetailsIntent(account)
    }
}
