/*
 * Shows a status in the fragment's status message view, using the pair's first value as the type
 * and its second as the text.
 */
package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

class ShowStatusMessageAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Pair<StatusMessageView.StatusType, String>, Unit> {

    override fun invoke(pair: Pair<StatusMessageView.StatusType, String>) {

        fragment.binding.statusMessage.showStatus(pair.first, pair.second)
    }
}
