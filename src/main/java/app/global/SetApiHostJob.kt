package app.global

class SetApiHostJob(
    private val sdk: SdkGlobal
) {
    suspend fun execute() {
        // Stored analytics events and then custom events are sent; the results are discarded.
        sdk.api.sendAnalyticsEvents()
        sdk.api.sendCustomEvents()
    }
}
