/*
 * Hosts the rewards landing screen as Compose content inside ContentScaffold and passes the
 * activity itself to RewardsLandingContent, hiding the support action bar before the content is
 * set.
 */
package nz.co.belretro.droidbanking.rewards.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import scaffold.ContentScaffold
import nz.co.belretro.droidbanking.ui.BNZBaseActivity

class RewardsLandingActivity : BNZBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContent {
            ContentScaffold {
                RewardsLandingContent(this@RewardsLandingActivity)
            }
        }
    }
}
