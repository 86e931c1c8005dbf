package yg

import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity

/** A screen whose @Inject fields and view models come from the injection root. */
abstract class BaseNavActivity : BNZActionBarActivity() {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PersonalDaggerHelper.getPersonalDaggerInterface().getEventBus()
}
