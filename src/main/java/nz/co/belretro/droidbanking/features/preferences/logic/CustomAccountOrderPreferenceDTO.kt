package nz.co.belretro.droidbanking.features.preferences.logic

import com.google.gson.annotations.SerializedName as c_2

/**
 * Stored under the "ungrouped" key; the list keeps elements in the order given.
 */
data class CustomAccountOrderPreferenceDTO(
        @c_2("ungrouped") val ungrouped: List<String>
)
