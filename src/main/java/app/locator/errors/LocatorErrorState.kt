/*
 * Each subtype carries the callbacks, plus the intent for LocationDisabled, that
 * LocatorErrorScreen wires to dialog buttons. As data classes holding lambdas, two states are
 * equal only when their lambdas are equal, which normally means the same instances.
 */
package app.locator.errors

import android.content.Intent

/**
 * The sealed class represent the different states when the error is triggered
 */
sealed class LocatorErrorState {
    data class UnableToLoadMarkers(val onReloadData: () -> Unit, val onFinish: () -> Unit) : LocatorErrorState()
    data class LocationFetchFailed(val onConfirm: () -> Unit) : LocatorErrorState()
    data class LocationDisabled(
        val intent: Intent,
        val onConfirmLocationDisabled: () -> Unit,
        val onLaunchAppSettingsResult: () -> Unit
    ) : LocatorErrorState()

    data class LocationDenied(
        val onConfirmLocationDenied: () -> Unit,
        val onRelaunchPermissionRequest: () -> Unit
    ) : LocatorErrorState()
}
