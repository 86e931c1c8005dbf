package app.addresslookup

import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRateDTO

/**
 * Requests the customer's Prescribed Investor Rate and stores it as the original PIR.
 * Failures are logged; the form is populated either way.
 */
internal suspend fun TaxDetailsViewModel.requestPIR() {
    try {
        // If the service returns null, the block below is skipped, originalPir stays unchanged and
        // the finally block still runs.
        prescribedInvestorRateService.getPrescribedInvestorRate(customer.customerNumber)
            ?.also { iResponse ->
                val responseBase = iResponse
                // If the body is some other type, this cast throws, and the catch below logs it.
                val dto = iResponse.body() as PrescribedInvestorRateDTO?

                if (responseBase.isSuccessful.not()) {
                    throw Throwable("PIR request failure: ${responseBase.code()}")
                }

                if (dto == null || dto.pirRate == null) {
                    // Caught by the catch block
                    throw Throwable("PIR body empty")
                }

                originalPir = dto
            }
    } catch (throwable: Throwable) {
        crashlyticsProvider.logError(throwable)
    } finally {
        // Runs on success and on every failure, so the form is always populated and saving is
        // cleared.
        populateForm()
        updateNavigationIcon()
        saving = false
    }
}
