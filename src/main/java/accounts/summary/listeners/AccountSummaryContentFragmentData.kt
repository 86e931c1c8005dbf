/*
 * Carries a content fragment's class, together with its optional arguments bundle and title.
 */
package accounts.summary.listeners

import android.os.Bundle
import androidx.fragment.app.Fragment

data class AccountSummaryContentFragmentData(
    val arguments: Bundle?,
    val title: String?,
    val fragmentClass: Class<out Fragment>
)
