/*
 * Fetches the rollover options for one home loan and keeps them only if the response succeeded and
 * every option passes the checks below. Accepted options are stored on the shared form state
 * before populateRolloverState runs. Any rejection or exception shows the rollover options error
 * and returns early, without storing the options or calling populateRolloverState. accountLoaded
 * is set to true on every path before the error is shown, so it means the fetch finished rather
 * than that it succeeded.
 */
package app.eldarex.rollover

import app.network.ApiResponse
import accounts4.HomeLoanAccount
import logging.Logger
import app.errors2.NetworkException
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail

internal class FetchRolloverOptionsJob(private val viewModel: RolloverViewModel, private val account: HomeLoanAccount) {

    internal suspend fun fetch() {
        try {
            val backendResponse = ApiResponse(viewModel.homeLoanService.getRolloverOptions(account.enterpriseAccountId))
            // An unsuccessful HTTP status is rejected without reading the body and without writing
            // a log message.
            if (!backendResponse.response.isSuccessful) {
                viewModel.accountLoaded = true
                showRolloverOptionsError(viewModel)
                return
            }

            val rolloverOptions = backendResponse.data
            if (rolloverOptions != null) {
                val options = rolloverOptions.rolloverOptions
                // A single option must be ALTER_REPAYMENT_AMOUNT. With two or more options this
                // test is skipped, so two options with any codes go on to the product loop.
                if (options.size == 1 && options[0].rescheduleOption.code != HomeLoanAccountDetail.RescheduleOptionCode.ALTER_REPAYMENT_AMOUNT) {
                    viewModel.accountLoaded = true
                    showRolloverOptionsError(viewModel)
                    viewModel.crashlyticsProvider.log("Home loan rollover options API endpoint returned invalid json : $rolloverOptions with missing " +
                            "alterRepaymentAmount reschedule option")
                    return
                }

                // Only the "HS01" and "NF01" product codes are accepted
                for (option in options) {
                    if (option.product.code != "HS01" && option.product.code != "NF01") {
                        viewModel.accountLoaded = true
                        showRolloverOptionsError(viewModel)
                        viewModel.crashlyticsProvider.log("Home loan rollover options API endpoint returned invalid json : $rolloverOptions with unknown home loan type(s)")
                        return
                    }
                }
            }

            // A null body skips every check above and is stored as null.
            viewModel.formState.rolloverOptions = rolloverOptions
            viewModel.accountLoaded = true

            populateRolloverState(viewModel)
        } catch (exception: NetworkException) {
            Logger.error(exception)
            viewModel.accountLoaded = true
            showRolloverOptionsError(viewModel)
            viewModel.crashlyticsProvider.logError(exception)
        } catch (exception: Exception) {
            Logger.error(exception)
            viewModel.accountLoaded = true
            showRolloverOptionsError(viewModel)
            viewModel.crashlyticsProvider.logError(exception)
        }
    }
}
