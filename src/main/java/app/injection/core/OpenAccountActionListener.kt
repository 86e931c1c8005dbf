/*
 * On a click, builds the details intent for the term deposit captured at construction and assigns
 * it to the view model's startActivity.
 */
package app.injection.core

import accounts4.TermDepositAccount
import android.view.View

class OpenAccountActionListener(private val viewModel: DrameZaAccountDetailsViewModel, private val account: TermDepositAccount) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewModel.startActivity.value = viewModel.accountDetailsProvider.buildDetailsIntent(account)
    }
}
