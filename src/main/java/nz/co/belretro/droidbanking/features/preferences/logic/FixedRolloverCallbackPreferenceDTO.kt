/*
 * Gson-mapped preference recording the fixed rollover callback request as a nullable string value.
 */
package nz.co.belretro.droidbanking.features.preferences.logic

import app.preferences.PreferencesBase
import com.google.gson.annotations.SerializedName

data class FixedRolloverCallbackPreferenceDTO(
        @SerializedName("fixedRolloverCallbackRequested") val fixedRolloverCallbackRequested: String?
) : PreferencesBase()
