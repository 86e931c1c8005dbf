package app.alerts

import logging.Logger

class CustomerAlertsProvider constructor(
    private val customerAlertsService: CustomerAlertsApi
) {

    /**
     * Checks whether the customer has Nature and Purpose alerts.
     *
     * @return True if the customer alerts service responds with Nature and Purpose alerts, false if the request fails.
     */
    suspend fun hasNatureAndPurposeAlerts(): Boolean = try {
        // An empty alerts list gives false, the same answer as a failed request, so callers cannot
        // tell them apart.
        customerAlertsService.getCustomerAlerts("natureAndPurpose").alerts.isNotEmpty()
    } catch (exception: Exception) {
        Logger.e(exception)
        false
    }
}
