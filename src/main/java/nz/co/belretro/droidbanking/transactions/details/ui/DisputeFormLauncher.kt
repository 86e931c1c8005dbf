/*
 * Builds and posts an intent that opens CustomWwwFormWrapperActivity on the dispute form. The
 * form's URL is the configured mobileUrl followed by the dispute_custom_form string, formatted
 * with the transaction fields.
 */
package nz.co.belretro.droidbanking.transactions.details.ui

import android.net.Uri
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.transactions.R
import dialog.wwwform.CustomFormBuilder

class DisputeFormLauncher(
    private val activity: TransactionDisputeActivity,
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // Values are percent-encoded; a null field becomes the text "null".
        val dataArray = "&transaction=${Uri.encode("${viewModel.payeeName}")}&value=${Uri.encode("${viewModel.transactionValue}")}&date=${Uri.encode("${viewModel.transactionDate}")}"
            .let {
                // Wrapped in an array so it can be spread as the single format argument of
                // dispute_custom_form below; a payee "A&B" arrives as "A%26B", so it cannot start
                // a new query field.
                arrayOf(it)
            }
        val androidFrameworkClassFactory = viewModel.androidFrameworkClassFactory
        val application = viewModel.app
        val packageName = CustomWwwFormWrapperActivity::class.java
        val intent = androidFrameworkClassFactory.newIntentForClass(
            application,
            packageName,
        )

        val url = "${viewModel.configurationProvider.mobileUrl}${
            application.getString(
                R.string.dispute_custom_form,
                *dataArray,
            )
        }"
        // Only the intent passed to the builder is posted; the builder itself is dropped after it
        // sets the URL, title, category and update flag.
        CustomFormBuilder(intent, androidFrameworkClassFactory)
            .apply {
                this.setUrl(url)
                this.setTitle(application.getString(R.string.transaction_dispute_title))
                this.setCategory("QueryTransaction: DisputeTransactionTapped")
                this.setFormUpdateEnabled(true)
            }
        viewModel.startActivityIntentData.value = intent
    }
}
