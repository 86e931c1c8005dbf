/*
 * Launches the given intent as an activity through the held fragment.
 */
package alvolix

import android.content.Intent
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment

class StartActivityAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {

        fragment.startActivity(intent)
    }
}
