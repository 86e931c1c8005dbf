/*
 * Pairs a header fragment's class with its optional arguments bundle.
 */
package accounts.summary.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment

data class AccountSummaryHeaderFragmentData(val fragmentClass: Class<out Fragment>, val arguments: Bundle?)
