/*
 * Wraps PreferencesApi calls for the account order list and the netguard mode preference. Each
 * method catches Exception, logs it and returns a fallback result instead of rethrowing.
 */
package app.preferences

import logging.Logger
import app.preferences2.SettingsStore
import nz.co.belretro.droidbanking.features.preferences.logic.CustomAccountOrderPreferenceDTO
import nz.co.belretro.droidbanking.features.preferences.logic.NetguardMode
import nz.co.belretro.droidbanking.features.preferences.logic.Preference
import nz.co.belretro.droidbanking.features.preferences.logic.PreferenceId

class PreferencesProvider(
    private val preferencesService: PreferencesApi
) : SettingsStore {

  override suspend fun loadNames(): List<String> {
    val names = emptyList<String>()
    return try {
      // A response that is not successful is treated like a missing body.
      val response = preferencesService.fetchAccountOrder().takeIf { it.isSuccessful }
      // A null response, body or ungrouped list gives an empty list. Duplicates are removed
      // keeping first occurrences, so ["A","B","A"] becomes ["A","B"].
      response?.body()?.ungrouped.orEmpty().distinct()
    } catch (e: Exception) {
      Logger.logException(e)
      names
    }
  }

  override suspend fun saveNames(names: ArrayList<String>): CustomAccountOrderResponseWrapper {
    return try {
      val responseBody = CustomAccountOrderPreferenceDTO(names)
      val response = preferencesService.updateAccountOrder(responseBody)
      // A response that is not successful gives success false with no exception; exception is
      // filled only when the call throws.
      CustomAccountOrderResponseWrapper(response.isSuccessful)
    } catch (e: Exception) {
      Logger.logException(e)
      CustomAccountOrderResponseWrapper(false, e)
    }
  }

  override suspend fun setNetguardModeToMobileIfCard() {
    val id = PreferenceId.NETGUARDMODE.key
    try {
      // Only a stored value equal to CARD passes, so the update runs only when the mode is
      // currently card. Any other value, or a null result, leaves the preference unchanged.
      val response = preferencesService.fetchPreference(id)?.takeIf {
        it.value == NetguardMode.CARD.value
      }

      if (response != null) {
        val updateId = PreferenceId.NETGUARDMODE.key
        val updatePreferenceBody =
            Preference(PreferenceId.NETGUARDMODE.key, NetguardMode.MOBILE.value)
        preferencesService.updatePreference(updateId, updatePreferenceBody)
      }
    } catch (e: Exception) {
      // Failures are logged and not rethrown
      Logger.logException(e)
    }
  }

  data class CustomAccountOrderResponseWrapper(
      val success: Boolean,
      val exception: Exception? = null
  )
}
