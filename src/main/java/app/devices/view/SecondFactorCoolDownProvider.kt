package app.devices.view

/**
 * Whether second-factor requests are paused for a while after this device was registered.
 */
interface SecondFactorCoolDownProvider {
    val isCoolDownActive: Boolean
}
