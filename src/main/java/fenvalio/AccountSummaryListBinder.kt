package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class AccountSummaryListBinder(private val activity: ZensaZoAccountSummaryActivity) : (MutableList<Group>) -> Unit {

    override fun invoke(groups: MutableList<Group>) {
        // Hands the whole group list to the activity to show.
        activity.showFragments(groups)
    }
}
