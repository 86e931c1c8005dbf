/*
 * A clickable text span that, when tapped, builds a view intent for a fixed contact page and hands
 * it to the view model to be started.
 */
package app.authrequest

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

internal class ContactUsSpan(viewModel: AuthenticationRequestViewModel) : ClickableSpan() {
    private val viewModel: AuthenticationRequestViewModel
    private val contactUrl: String

    init {
        contactUrl = "https://www.bank.example/goto/contact-us"
        this.viewModel = viewModel
    }

    override fun onClick(widget: View) {
        val intent = viewModel.androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW)
        intent.data =viewModel.androidFrameworkClassFactory.parseUri(contactUrl)
        // The span does not start the activity itself; whatever observes startActivityEvent must
        // launch the posted intent.
        viewModel.startActivityEvent.value = intent
    }
}
