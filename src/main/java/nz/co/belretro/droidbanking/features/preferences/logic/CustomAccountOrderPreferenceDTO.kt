package nz.co.belretro.droidbanking.features.preferences.logic

import qa.c_2

/**
 * Stored under the "ungrouped" key; the list keeps elements in the order given.
 */
data class CustomAccountOrderPreferenceDTO(
        @c_2("ungrouped") val ungrouped: List<String>
)
