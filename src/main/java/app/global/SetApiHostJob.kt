package app.global

class SetApiHostJob(
    private val sdk: SdkGlobal
) {
    suspend fun execute() {
        // Cards are loaded and then refreshed, and the loaded result is discarded.
        sdk.api.loadCards()
        sdk.api.refreshCards()
    }
}
