/*
 * Shows the about mobile top-ups screen: it sets the title, inflates the data-bound layout and
 * binds a new view model that renders the text.
 */
package nz.co.belretro.droidbanking.features.mobiletopups.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding7.ProviderBinding
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.mobiletopups.logic.providers.MisaRexAboutViewModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

/**
 * Explains mobile top-ups: one scrolling text under the screen's title.
 */
class AboutMisaRexActivity : BNZLoggedInActionBarActivity() {

    init {
        // Injection runs in the constructor, so injected members are in place before onCreate and
        // its call to super.onCreate.
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.MobileTopUps_About_Title)
        val binding = DataBindingUtil.setContentView<ProviderBinding>(this, R.layout.about_mobile_topup_activity)
        // The activity is passed as the Context the model reads its string from. The model is
        // rebuilt on every onCreate, for example after a rotation.
        binding.setModel(MisaRexAboutViewModel(this))
    }
}
