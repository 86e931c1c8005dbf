/*
 * Wraps an Android Bundle via BundleWrapper; the second constructor ignores its Int argument and
 * behaves like the first.
 */
package accountsummary

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import nz.co.belretro.droidbanking.util.BundleWrapper

@StabilityInferred(parameters = 0)
class AccountSummaryTabbedBundleViewModel : BundleWrapper {
    constructor(bundle: Bundle) : super(bundle)

    constructor(bundle: Bundle, unused: Int) : super(bundle)
}
