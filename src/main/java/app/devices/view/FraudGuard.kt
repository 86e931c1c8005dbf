package app.devices.view

import app.connection.ListenableConnection
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.model4.StableMarker

interface FraudGuard : ListenableConnection<StableMarker> {

    suspend fun isSecondFactorPassed(): Boolean
    fun clearFraudState()


    /**
     * Logs that a new device activation was blocked, with the given action.
     */
    object FraudEventLogger {
        // Every blocked activation logs under this one fixed id, so the "action" value is the only
        // thing that tells the events apart.
        @JvmStatic
        fun logBlockedAction(eventLoggerProvider: EventLogger, action: String) {
            EventLoggerProvider.EventBuilder().apply {
                setId("Fraud2FA:NewDeviceActivationBlocked")
                putData("action", action)
            }.build(eventLoggerProvider)
        }
    }

    class FraudAlertException : Exception()

    class FraudCheckFailedException : Exception()

    class FraudServiceException : Exception()

    class DeviceBlockedException : Exception()

    /** The device's second-factor registration (MelvaVo) was removed, so the customer must set it up again. */
    class MelvaVoRemovedException : Exception()
}
