/*
 * Maps each LocatorErrorState subtype to its own alert dialog, built on SGAlertDialog, and passes
 * the state's callbacks straight through as button handlers. LocatorErrorScreen is the entry
 * point. The four dialog composables only pick string resources and forward callbacks, so they can
 * also be shown on their own with their no-op defaults. Only the location-disabled case holds
 * extra state: a remembered activity-result launcher that opens the state's intent and reports
 * back when that activity returns.
 */
package app.locator.errors

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.alertdialog.SGAlertDialog
import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.R as CommonR

/**
 * Decide and show an error message based on the value of the [errorState].
 */
@Composable
fun LocatorErrorScreen(errorState: LocatorErrorState) {
    when (errorState) {
        is LocatorErrorState.UnableToLoadMarkers -> {
            ErrorAlertDialog(errorState.onReloadData, errorState.onFinish)
        }
        is LocatorErrorState.LocationFetchFailed -> {
            LocationFetchFailedAlertDialog(errorState.onConfirm)
        }
        is LocatorErrorState.LocationDisabled -> {
            // The launcher is created during composition, as Compose requires. It ignores the
            // returned result and calls onLaunchAppSettingsResult whenever the launched activity
            // finishes.
            val activityResultLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { errorState.onLaunchAppSettingsResult() }

            LocationDisabledAlertDialog(errorState.onConfirmLocationDisabled) {
                // The intent is launched only when the settings button is pressed, not when the
                // dialog appears.
                activityResultLauncher.launch(errorState.intent)
            }
        }
        is LocatorErrorState.LocationDenied -> {
            // onRelaunchPermissionRequest fills the onBack slot, so it goes with the Back label,
            // while onConfirmLocationDenied goes with Confirm.
            LocationDeniedAlertDialog(errorState.onConfirmLocationDenied, errorState.onRelaunchPermissionRequest)
        }
        else -> {
            // do nothing
        }
    }
}

@Composable
fun ErrorAlertDialog(onTryAgain: () -> Unit = {}, onCancel: () -> Unit = {}) {
    SGAlertDialog(
        stringResource(R.string.LocatorTitle),
        stringResource(R.string.Locator_NoDataMessage),
        stringResource(R.string.TryAgain),
        stringResource(CommonR.string.Cancel),
        onTryAgain,
        onCancel
    )
}

/**
 * The "Back" button runs [onBack], the "Confirm" button runs [onConfirm].
 */
@Composable
fun LocationDeniedAlertDialog(onConfirm: () -> Unit = {}, onBack: () -> Unit = {}) {
    SGAlertDialog(
        stringResource(R.string.Locator_PermissionDeniedTitle),
        stringResource(R.string.Locator_PermissionDeniedMessage),
        stringResource(R.string.Back),
        stringResource(R.string.Confirm),
        onBack,
        onConfirm
    )
}

/**
 * The app settings button runs [onOpenSettings], the "Continue" button runs [onConfirm].
 */
@Composable
fun LocationDisabledAlertDialog(onConfirm: () -> Unit = {}, onOpenSettings: () -> Unit = {}) {
    SGAlertDialog(
        stringResource(R.string.Locator_PermissionBlockedTitle),
        stringResource(R.string.Locator_PermissionBlockedMessage),
        stringResource(R.string.Locator_PermissionBlockedAppSettingsButtonTitle),
        stringResource(R.string.Continue),
        onOpenSettings,
        onConfirm
    )
}

@Composable
fun LocationFetchFailedAlertDialog(onConfirm: () -> Unit = {}) {
    // Only one button label is given and the callback is passed by name, so the SGAlertDialog
    // parameters that are skipped keep their defaults.
    SGAlertDialog(
        stringResource(R.string.Locator_PermissionBlockedTitle),
        stringResource(R.string.LocatorGeolocationFailedMessage),
        stringResource(CommonR.string.Ok),
        onConfirm = onConfirm
    )
}
