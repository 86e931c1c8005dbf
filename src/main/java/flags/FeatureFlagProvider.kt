/*
 * Declares the feature-flag client's setup, identity and close calls, plus three typed getters.
 * The four alias methods are default members, so an implementation has to supply only the typed
 * getters.
 */
package flags

import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.launchdarkly.IntegerFlag
import nz.co.belretro.droidbanking.features.launchdarkly.StringFlag

/**
 * The feature-flag service (implemented by app.launchdarkly.LaunchDarklyProvider). Callers read
 * flags as isEnabled/isFlagEnabled/getString/getInt; those forward to the typed getters.
 */
interface FeatureFlagProvider {
    fun identifyAnonymous()

    fun initialiseClient()

    fun identifyUser(customerId: String?, customerNumber: String?)

    fun close()

    fun getStringFlag(flag: StringFlag): String

    fun getIntegerFlag(flag: IntegerFlag): Int

    fun getBooleanFlag(flag: BooleanFlag): Boolean

    /**
     * isEnabled and isFlagEnabled give the same result.
     */
    fun isEnabled(flag: BooleanFlag): Boolean = getBooleanFlag(flag)

    fun isFlagEnabled(flag: BooleanFlag): Boolean = getBooleanFlag(flag)

    fun getString(flag: StringFlag): String = getStringFlag(flag)

    fun getInt(flag: IntegerFlag): Int = getIntegerFlag(flag)
}
