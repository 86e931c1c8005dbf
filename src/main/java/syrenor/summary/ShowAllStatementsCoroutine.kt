/*
 * Opens the full statement list for the current credit card account. It fetches statements, logs
 * the tap, then builds an intent for the fragment wrapper activity hosting DocumentListFragment,
 * with a title and one list row per statement. The intent is posted through intentEvent only after
 * every row has been added.
 */
package syrenor.summary

import android.content.Intent
import app.bundle.CellModelArgs
import app.documents.DocumentDataObject
import app.logging5.EventLoggerProvider
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.features.documents.common.logic.model.DocumentsFlexiDataModel
import nz.co.belretro.droidbanking.features.documents.common.ui.DocumentListFragment
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import org.joda.time.LocalDate

class ShowAllStatementsCoroutine(val executingViewModel: CreditCardAccountSummaryViewModel) {
    suspend fun run() {
        // statementsForAccount is read right after this call, so the fetch must finish first.
        executingViewModel.fetchStatements()
        val list = executingViewModel.statementsForAccount
        // A null result does nothing at all: no event is logged and no navigation happens.
        if (list != null) {
            var eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("CreditCard:ViewAllStatementsTapped")
            eventBuilder.build(executingViewModel.eventLogger)
            var androidFacade = executingViewModel.androidFacade
            val context = executingViewModel.context
            var intent: Intent = androidFacade.newIntentForClass(context, BNZFragmentWrapperActivity::class.java)
            var intentHelper = ExtrasBundle<Any>(intent, androidFacade)
            intentHelper.setClassExtra(DocumentListFragment::class.java)
            var cellModelArgs: CellModelArgs = CellModelArgs(intent)
            // The nickname is the title when it has text; otherwise the product name is used.
            if (!list.account.nickname.isNullOrEmpty()) {
                cellModelArgs.setTitle(list.account.nickname)
            } else {
                cellModelArgs.setTitle(list.account.productName)
            }
            val cellModels = java.util.ArrayList<DocumentsFlexiDataModel<DocumentDataObject>>()
            // An empty statement list still navigates, showing no rows.
            for (statement in list.statements) {
                var model = DocumentsFlexiDataModel<DocumentDataObject>()
                var fileName = statement.filename
                // For example, account id 123 and file s.pdf give
                // /v2/documents/statements/123/s.pdf.
                var sourceUri = String.format("/v2/documents/statements/%s/%s", list.account.id, fileName)
                val dataObject = DocumentDataObject(sourceUri, fileName)
                model.payload = dataObject
                // Joda parses the date as ISO text and throws on malformed input, which ends the
                // loop and skips navigation.
                val date = LocalDate.parse(statement.date)
                model.style.count.set(R.drawable.sg_icon_pdf_24dp)
                model.subtitleText.set(CreditCardAccountSummaryViewModel.dateFormat.format(date.toDate()))
                model.leadingText.set(
                    context.getString(
                        R.string.Documents_StatementNumber,
                        statement.number
                    )
                )
                // The closing balance goes through the view model's shared amount format, while
                // the date uses its shared date format.
                model.labelText.set(CreditCardAccountSummaryViewModel.amountFormat.format(statement.closingBalance))
                cellModels.add(model)
            }
            // The items are set only after the loop, so the list passed on holds every statement
            // row.
            cellModelArgs.setItems(cellModels)
            // Posted last, once the class extra, title and items have been set through helpers
            // built on this intent.
            executingViewModel.intentEvent.setValue(intent)
        }
    }
}
