/*
 * Fetches general app info and, by comparing the installed version against it, posts at most one
 * UpdateEvent on the event bus per call. Being older than the minimum version always posts an
 * event, with its flag set to false. Being older than the current version posts an event with its
 * flag set to true, but only when the stored version or the stored text differs from the fetched
 * one. Both values are written to the preference store before that event is posted, so the same
 * notice is not posted again.
 */
package app.genericinfo

import app.events2.UpdateEvent
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.logic.DroidBankingAppLogic

suspend fun DroidBankingAppLogic.performGenericInfoQuery() {
    val general = try {
        genericInfoQuery.fetch()
    } catch (e: Exception) {
        // Any failure to fetch ends the call silently, with no event and no preference writes.
        return
    }

    // Check that the current version has not been shown already
    val currentVersionHasBeenShown =
        preferenceStore.getStringOrDefault(
            PersonalSharedPreferenceKey.MOST_RECENT_VERSION_DISPLAYED,
            ""
        ) == general.currentVersion

    // Check whether the text from the endpoint has already been shown to the user
    val currentVersionMessageHasBeenShown =
        preferenceStore.getStringOrDefault(
            PersonalSharedPreferenceKey.MOST_RECENT_UPDATE_TEXT_DISPLAYED,
            ""
        ) == general.currentVersionText

    // The minimum check runs first in the when below, so the two branches never both fire.
    val isOlderThanMinimumVersion = isVersionOlderThan(general.minimumVersion)

    when {
        // This branch writes no preferences, so the event is posted again on every run while the
        // app stays below the minimum version.
        isOlderThanMinimumVersion -> eventBusProvider.onTokenRefreshed(
            UpdateEvent(
                general.minimumVersionText,
                general.appStoreURL,
                false
            )
        )
        // Either value being new is enough to post the event. For example, a stored version "5.1"
        // that matches the current "5.1" but has a stored text that differs from the new text
        // still posts the event.
        isVersionOlderThan(general.currentVersion) && (!currentVersionHasBeenShown || !currentVersionMessageHasBeenShown) -> {
            // Both values are recorded before the event is posted, so a later run with the same
            // version and text skips this branch.
            preferenceStore.putStringForKey(
                PersonalSharedPreferenceKey.MOST_RECENT_VERSION_DISPLAYED,
                general.currentVersion
            )

            preferenceStore.putStringForKey(
                PersonalSharedPreferenceKey.MOST_RECENT_UPDATE_TEXT_DISPLAYED,
                general.currentVersionText
            )
            eventBusProvider.onTokenRefreshed(
                UpdateEvent(
                    general.currentVersionText,
                    general.appStoreURL,
                    true
                )
            )
        }
    }
}
