/*
 * Loads the documentation recipients for one home loan, stores them on the shared form state, and
 * checks how many there are against the loan's owning customer type. Individual and non-personal
 * loans need exactly one recipient, and joint loans need at least one. A mismatch is logged and
 * the rollover options error is shown, but populateRolloverState still runs afterwards. Any
 * exception skips the checks and populateRolloverState and shows the error instead. Every path
 * sets recipientsLoaded to true, so the flag means the fetch finished, not that it succeeded.
 */
package app.eldarex.rollover

import app.network.ApiResponse
import accounts4.HomeLoanAccount
import logging.Logger
import app.errors2.NetworkException
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail.OwningCustomerType

internal class FetchDocumentationRecipientsJob(private val viewModel: RolloverViewModel, private val account: HomeLoanAccount) {

    internal suspend fun fetch() {
        try {
            val backendResponse = ApiResponse(viewModel.homeLoanService.getDocumentationRecipients(account.enterpriseAccountId))
            val documentationRecipients = backendResponse.data

            val nonNullState = viewModel.formState
            nonNullState.documentationRecipients = documentationRecipients
            viewModel.recipientsLoaded = true

            // Both !! operators throw NullPointerException when the account or its loan detail is
            // missing, and the generic catch below handles that.
            val nonNullAccount = nonNullState.account!!
            val owningCustomer = nonNullAccount.homeLoanDetail!!.owningCustomer
            // This is true only when there is exactly one recipient: a null response, a null list
            // or an empty list fails the first test, and two or more recipients fail the second.
            val hasValidRecipients = documentationRecipients?.documentationRecipients?.isNotEmpty() == true &&
                    documentationRecipients.documentationRecipients.size <= 1

            when (owningCustomer.type) {
                OwningCustomerType.INDIVIDUAL -> {
                    if (!hasValidRecipients) {
                        viewModel.crashlyticsProvider.log("Looks like the individual home loan ${nonNullAccount.enterpriseAccountId} has invalid documentation recipients")
                        showRolloverOptionsError(viewModel)
                    }
                }
                OwningCustomerType.NON_PERSONAL -> {
                    if (!hasValidRecipients) {
                        viewModel.crashlyticsProvider.log("Looks like the non personal home loan ${nonNullAccount.enterpriseAccountId} has invalid documentation recipients")
                        showRolloverOptionsError(viewModel)
                    }
                }
                OwningCustomerType.JOINT -> {
                    // Joint loans accept any non-empty list, so two recipients pass here although
                    // they would fail for the other customer types.
                    if (documentationRecipients?.documentationRecipients.isNullOrEmpty()) {
                        viewModel.crashlyticsProvider.log("Looks like the joint home loan ${nonNullAccount.enterpriseAccountId} has invalid documentation recipients")
                        showRolloverOptionsError(viewModel)
                    }
                }
            }
            populateRolloverState(viewModel)
        } catch (exception: NetworkException) {
            Logger.error(exception)
            viewModel.recipientsLoaded = true
            showRolloverOptionsError(viewModel)
            viewModel.crashlyticsProvider.logError(exception)
        } catch (exception: Exception) {
            Logger.error(exception)
            viewModel.recipientsLoaded = true
            showRolloverOptionsError(viewModel)
            viewModel.crashlyticsProvider.logError(exception)
        }
    }
}
