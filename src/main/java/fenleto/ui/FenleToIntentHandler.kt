/*
 * Launches each received intent through the activity's startActivity, so the intent must be
 * non-null.
 */
package fenleto.ui

import android.content.Intent
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToIntentHandler(val activity: PersonalFenleToActivity) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
