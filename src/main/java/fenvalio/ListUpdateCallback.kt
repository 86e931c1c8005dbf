package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class ListUpdateCallback(private val activity: ZensaZoAccountSummaryActivity) : (MutableList<Group>) -> Unit {

    override fun invoke(actions: MutableList<Group>) {
        // These groups are shown in a bottom sheet of actions.
        activity.showActionBottomSheet(actions)
    }
}
