/*
 * Shows the feed info screen as a logged-in activity that slides up from the bottom and slides
 * back down when closed. onCreate inflates the layout, sets a downward arrow as the up indicator
 * and sets the title, then starts the entry animation. onPause plays the exit animation only while
 * the activity is finishing.
 */
package nz.co.belretro.droidbanking.activity.feed.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding6.ScrollViewBinding
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class FeedInfoActivity : BNZLoggedInActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ScrollViewBinding>(layoutInflater, R.layout.feed_info_activity, null, false)
        setContentView(binding!!.root)

        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null) supportActionBar!!.setHomeAsUpIndicator(nz.co.belretro.droidbanking.R.drawable.ic_arrow_downward_bnz_blue)

        title = getString(R.string.Feed_Info_Title)
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim)
    }

    override fun onPause() {
        super.onPause()

        // This check keeps the slide-out to a real close, not to another screen merely covering
        // this one.
        if (isFinishing) {
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim, nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }
}
