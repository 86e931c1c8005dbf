/*
 * Contract for a second-factor check that returns only pass or fail, leaving dialogs, intents and
 * finishing to observable events.
 */
package nz.co.belretro.droidbanking.apply.web.logic.models

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

interface SecondFactorAuthDelegate {
    val events: Events
    suspend fun isPerform2faWithErrorHandlingSuccessful(): Boolean

    /**
     * LiveData<Void> carries no payload, so observers react to the emission alone.
     */
    @StabilityInferred(parameters = 0)
    data class Events(
        val showAlertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val startIntent: LiveData<Intent>,
        val finish: LiveData<Void>
    )
}
