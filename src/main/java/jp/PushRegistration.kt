package jp

/**
 * Fetches the device's push token and registers it where push messages are needed
 * (PushTokenRegistrar, run when the main hub is set up).
 */
interface PushRegistration {
    fun fetchToken()
}
