/*
 * Fills the activity's header container with one fragment per entry, instantiating each fragment
 * class and attaching that entry's arguments.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity
import accounts.summary.listeners.AccountSummaryHeaderFragmentData

class ShowAccountHeaders(private val activity: BusinessAccountSummaryActivity) :
    Function1<List<AccountSummaryHeaderFragmentData>, Unit> {
    override fun invoke(list: List<AccountSummaryHeaderFragmentData>) {
        // Existing views are cleared first, so an empty list leaves the container empty.
        activity.binding.AccountSummaryHeaderContainer.removeAllViews()
        list.forEach { fragmentData ->
            val fragmentClass = fragmentData.fragmentClass
            // Each fragment is added in its own committed transaction and is tagged with its class
            // name, so repeated classes share a tag.
            activity.supportFragmentManager.beginTransaction().add(
                activity.binding.AccountSummaryHeaderContainer.id,
                fragmentClass.newInstance().apply {
                    arguments = fragmentData.arguments
                },
                fragmentClass.name
            ).commit()
        }
    }
}
