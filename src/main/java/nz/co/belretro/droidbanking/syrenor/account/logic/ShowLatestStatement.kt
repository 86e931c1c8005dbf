/*
 * Downloads the account's most recent statement and publishes an intent for viewing it as a PDF.
 * The statement list is cached in statementsForAccount and fetched only when it is missing and the
 * second factor has passed. The last list entry's file is then fetched, saved to storage, and
 * opened through openDocumentIntent. A full-screen downloading overlay is shown at the start and
 * hidden at the end.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

import android.content.Intent
import android.net.Uri

import syrenor.summary.LoadingInFullScreenState

import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfStatementsForAccountDTO

import nz.co.belretro.droidbanking.syreNor.R

import okhttp3.ResponseBody

internal suspend fun CreditCardAccountSummaryViewModel.showLatestStatement() {
    // The screen starts in the success state, and the failure paths below replace it with an error
    // state.
    updateScreenState(ScreenState.SuccessState)
    loadingInFullScreenState()
    updateLoadingInFullScreenState(
        LoadingInFullScreenState(
            true,
            context.getString(R.string.downloading_statement)
        )
    )
    // The list of statements is only fetched when it is not cached yet
    if (statementsForAccount == null) {
        try {
            // If the second factor has not passed, the cache stays null, the download below is
            // skipped, and only the overlay is hidden.
            if (deviceRepository.isSecondFactorPassed()) {
                statementsForAccount = statementsRepository.resolve(
                    creditCardAccount.accountHash
                ) as ListOfStatementsForAccountDTO?
            }
        } catch (e: Exception) {
            // The true flag marks a failure while fetching the list; the download failure below
            // passes false.
            handleStatementError(true, e)
        }
    }
    statementsForAccount?.run {
        // The last entry counts as the latest statement, so a null or empty list skips the
        // download.
        statements?.let { statements ->
            statements.lastOrNull()?.let { statementsSummaryDTO ->
                try {
                    val documentResponse = documentsRepository.fetchDocument(
                        String.format(
                            "/v2/documents/statements/%s/%s",
                            account?.id,
                            statementsSummaryDTO.filename
                        )
                    )
                    // A non-successful response gives a null body, which is still passed to the
                    // file save.
                    val statementBodyResponse =
                        if (documentResponse.response.isSuccessful) documentResponse.data as ResponseBody?
                        else null

                    val statementUri = fileStorage.saveResponseToFile(
                        statementsSummaryDTO.filename,
                        statementBodyResponse
                    )?.toString()

                    if (statementUri != null) {
                        // The read-URI grant lets the app that handles the intent open the saved
                        // file.
                        val i = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(
                                Uri.parse(statementUri),
                                "application/pdf"
                            )
                        }

                        // Setting the value hands the intent to whatever observes
                        // openDocumentIntent.
                        openDocumentIntent.value = i
                    } else {
                        // If saving produced no URI, the user sees an error state in place of a
                        // viewer.
                        val title = context.getString(R.string.view_all_statements_error_title)
                        val message = context.getString(R.string.view_all_statements_error_message)

                        updateScreenState(ScreenState.ErrorState(title, message))
                    }
                } catch (e: Exception) {
                    handleStatementError(false, e)
                }
            }
        }
    }

    // This step is reached on the success, error and skipped paths, because the exceptions above
    // are caught.
    loadingInFullScreenState()
    updateLoadingInFullScreenState(LoadingInFullScreenState(false, ""))
}
