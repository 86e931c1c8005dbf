/*
 * Opens the fees web page: reads the URL from a string resource, builds an ACTION_VIEW intent for
 * it through intentFactory and posts it to launchIntent.
 */
package nz.co.belretro.droidbanking.managedocuments.logic

import android.content.Intent
import nz.co.belretro.droidbanking.manageDocuments.R

class PaperDocumentFeeMoreAboutFeeOnClickFunction(private val receiver: Any) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (this.receiver as TurnPaperOnOrOffViewModel)
        val wellaBexFeesUrl = viewModel.context.getString(R.string.TurnPaperOnScreen_PaperDocumentFeeBottomSheet_WellaBexFeesUrl)
        val intent = viewModel.intentFactory.newActionIntentWithData(Intent.ACTION_VIEW, wellaBexFeesUrl)
        viewModel.launchIntent.value = intent
    }
}
