package app.secondfactor

import app.clock2.ClockProvider
import app.launchdarkly.LaunchDarklyProvider
import app.prefs.PreferenceStore
import nz.co.belretro.droidbanking.features.launchdarkly.IntegerFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

/**
 * Tells whether the second factor cool-down period is still running. The period lasts the number
 * of minutes given by the feature flag, counted from the stored device registration time; it is
 * inactive when either value is not positive.
 */
class SecondFactorCoolDownProvider(
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val sharedPreferencesProvider: PreferenceStore,
    private val timestampProvider: ClockProvider
) : app.devices.view.SecondFactorCoolDownProvider {

    override val isCoolDownActive: Boolean
        get() {
            val coolDownTime = launchDarklyProvider.getInt(IntegerFlag.FRAUD_2FA_COOL_DOWN_TIME_IN_MINUTES)
            val registerDeviceTime = sharedPreferencesProvider.getLong(
                PersonalSharedPreferenceKey.FRAUD_PREVENTION_REGISTER_DEVICE_TIME, 0L
            )
            // Example: a flag of 30 and registration at millis T keep it active while now is
            // before T + 1,800,000. A missing registration time reads as 0, so it is inactive.
            return coolDownTime > 0 && registerDeviceTime > 0 && timestampProvider.getNow().millis < registerDeviceTime + coolDownTime * 60 * 1000
        }
}
