package nz.co.belretro.droidbanking.ui

import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject

/**
 * Base-class for all activities that are logged in.
 */
open class BNZLoggedInActionBarActivity : BNZBaseLoggedInActionBarActivity() {
    @set:Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Must stay above viewModelFactory: initialisers run in declaration order, and reading factory
     * before injection throws.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    // Read once, after injection, while the activity is constructed.
    override val viewModelFactory: ViewModelProvider.Factory = factory
}
