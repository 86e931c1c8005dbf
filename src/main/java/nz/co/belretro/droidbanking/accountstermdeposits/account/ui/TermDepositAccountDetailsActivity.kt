package nz.co.belretro.droidbanking.accountstermdeposits.account.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import nz.co.belretro.droidbanking.R
import wg.BaseComposeActivity
import wg.ScreenContent

class TermDepositAccountDetailsActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
        setContent(content = ScreenContent.content)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
    }
}
