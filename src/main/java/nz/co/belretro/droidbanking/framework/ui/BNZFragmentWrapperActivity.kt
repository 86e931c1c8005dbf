/*
 * Shows one fragment, whose class comes from the launching intent, inside a plain container
 * layout. On a fresh start only, onCreate creates that fragment, passes it every intent extra as
 * arguments and adds it.
 */
package nz.co.belretro.droidbanking.framework.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Hosts a single [Fragment] whose class is passed in the launching intent.
 */
@StabilityInferred(parameters = 0)
open class BNZFragmentWrapperActivity : BNZLoggedInActionBarActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        val bundleWrapper: BundleWrapper = ExtrasBundle<Any>(intent)

        // The theme must be set before super.onCreate and setContentView, or inflated views would
        // not use it; AppTheme is the fallback when the extra is absent.
        setTheme(bundleWrapper.getInt("BZFBW_T", R.style.AppTheme))
        super.onCreate(savedInstanceState)

        setContentView(R.layout.basic_fragment_activity)

        if (bundleWrapper.getBoolean("BNZFBW_DM", false)) {
            applyPrimaryToolbarStyle()
        }

        window.setBackgroundDrawable(null)

        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            var clazz: Class<out Fragment> = bundleWrapper.getSerializable<Class<*>>("BZFBW_CI") as Class<out Fragment>
            try {
                val fragment = clazz.newInstance()
                fragment.setArguments(intent.getExtras())
                supportFragmentManager.beginTransaction()
                        .add(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                        .commit()
            } catch (ignore: Exception) {
                // Any failure in creating or adding the fragment is rethrown as this exception,
                // with the cause kept.
                throw IllegalArgumentException("Class is not acceptable!", ignore)
            }

        }
    }
}
