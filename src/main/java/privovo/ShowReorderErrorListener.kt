/*
 * Runs when the error panel's animation ends. It clears the reorder state's busy and saving flags,
 * then posts a dark, non-cancelable error dialog through the view model's showDialog value, and
 * finally marks the changes as unsaved.
 */
package privovo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ShowReorderErrorListener(private val activity: ObsaNixActivity)
    : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        with(activity.viewModel) {
            // All four flags become false, including doneEnabled, so the Done action stays off
            // after the error.
            with(reorderState) {
                isSaving.set(false)
                isUpdating.set(false)
                busy.set(false)
                doneEnabled.set(false)
            }
            with(SGMaterialAlertDialogFragment.DialogParams()) {
                useDarkTheme = true
                cancelable = false
                title = app.getString(R.string.ObsaNix_Error_Title)
                // The dialog body comes from the view model's errorMessage. The title and button
                // text come from string resources.
                message = errorMessage
                positiveText = app.getString(R.string.Ok)
                // Setting showDialog's value passes this params object and the id -1 to whatever
                // observes it.
                showDialog.value = Pair(this, -1)
            }
            // Marking the changes as unsaved keeps the user's unsaved reorder edits flagged after
            // the error.
            reorderState.hasUnsavedChanges.set(true)
        }
    }
}
