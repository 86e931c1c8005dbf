package app.addresslookup

import kotlinx.coroutines.launch

/**
 * Requests the list of available tax rates and keeps them sorted by rate. Afterwards the PIR is
 * requested if it has not been loaded yet, otherwise the form is populated.
 */
internal suspend fun TaxDetailsViewModel.requestTaxRateList() {
    try {
        with(taxRateListService.getRwtRates()) {
            val responseBase = this
            val dto = body()

            if (responseBase.isSuccessful.not()) {
                throw Throwable("Tax rate list request failure: ${responseBase.code()}")
            }

            if (dto == null || dto.isEmpty()) {
                // Caught by the catch block
                throw Throwable("Tax rate list request failure, empty response")
            }
            // Adds to whatever taxRates already holds. The list is not cleared first.
            taxRates.addAll(dto)
            // A single rate needs no sort.
            if (taxRates.size > 1) {
                taxRates.sortWith(TaxRateComparator())
            }
        }
    } catch (throwable: Throwable) {
        crashlyticsProvider.logError(throwable)
    } finally {
        // This also runs when the request failed. When the PIR is missing, requestPIR's own
        // finally populates the form, so doing it here too would populate it twice.
        if (originalPir == null) {
            // Launched rather than awaited, so this function returns before the PIR arrives.
            scope.launch {
                requestPIR()
            }
        } else {
            populateForm()
            updateNavigationIcon()
            saving = false
        }
    }
}
