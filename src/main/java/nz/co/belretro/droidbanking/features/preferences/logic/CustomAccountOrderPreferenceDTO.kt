/*
 * Gson-mapped preference holding a list of account identifiers under the "ungrouped" key.
 */
package nz.co.belretro.droidbanking.features.preferences.logic

import com.google.gson.annotations.SerializedName

data class CustomAccountOrderPreferenceDTO(
        @SerializedName("ungrouped") val ungrouped: List<String>
)
