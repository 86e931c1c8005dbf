/*
 * Shows a tooltip bottom sheet on any FragmentActivity. The header image resource, header and
 * message texts and the skip-collapsed flag go into the fragment's arguments under fixed keys. The
 * sheet is then shown tagged with its class name.
 */
package accountsummary.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGTooltipBottomSheetFragment

internal class ShowTooltipSheet(val activity: FragmentActivity) : Function1<SGTooltipBottomSheetFragment.Parameters, Unit> {
    override fun invoke(params: SGTooltipBottomSheetFragment.Parameters) {
        val headerText = params.headerText
        val messageText = params.messageText

        val fragment = SGTooltipBottomSheetFragment()
        // The bundle is sized for exactly the four entries put below. The keys must stay as they
        // are for the sheet to read them back.
        val bundle = Bundle(4).apply {
            putInt("SGTBSVM_HTIR", params.headerTextImageResource)
            putString("SGTBSVM_HT", headerText)
            putString("SGTBSVM_MT", messageText)
            putBoolean("SGTBSVM_SC", params.skipCollapsedStateFlag)
        }
        fragment.arguments = bundle
        fragment.showDialog(activity, SGTooltipBottomSheetFragment::class.java.name)
    }
}
