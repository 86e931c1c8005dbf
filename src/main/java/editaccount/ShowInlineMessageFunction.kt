/*
 * A callback that shows the given text in the fragment's status message view, using the success
 * status style.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

internal class ShowInlineMessageFunction(private val fragment: EditAccountFragmentV2)
    : Function1<String, Unit> {

    override fun invoke(msg: String) {
        fragment.viewBinding.statusMessage.show(StatusMessageView.StatusType.SUCCESS, msg)
    }
}
