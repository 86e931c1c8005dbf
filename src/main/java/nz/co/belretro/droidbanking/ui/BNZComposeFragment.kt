/*
 * Base fragment that injects its analytics provider when it is constructed and reports a screen
 * view on each onCreate.
 */
package nz.co.belretro.droidbanking.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.AnalyticsProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject

open class BNZComposeFragment : Fragment() {
    @Inject
    lateinit var firebaseAnalyticsProvider: AnalyticsProvider

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface2().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this::class is the runtime subclass, so each subclass reports its own simple name.
        firebaseAnalyticsProvider.trackScreen(requireActivity(), this::class.java.simpleName)
    }
}
