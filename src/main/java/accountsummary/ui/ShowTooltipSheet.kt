package accountsummary.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGTooltipBottomSheetFragment

internal class ShowTooltipSheet(val activity: FragmentActivity) : Function1<SGTooltipBottomSheetFragment.TooltipParams, Unit> {
    override fun invoke(params: SGTooltipBottomSheetFragment.TooltipParams) {
        val headerText = params.headerText
        val messageText = params.messageText

        val fragment = SGTooltipBottomSheetFragment()
        // The argument keys are plain strings, so any change must be matched wherever the sheet
        // reads its arguments.
        val bundle = Bundle(4).apply {
            putInt("SGTBSVM_HTIR", params.headerIconRes)
            putString("SGTBSVM_HT", headerText)
            putString("SGTBSVM_MT", messageText)
            putBoolean("SGTBSVM_SC", params.showCloseButton)
        }
        fragment.arguments = bundle
        // The sheet class name is used as the dialog tag.
        fragment.showDialog(activity, SGTooltipBottomSheetFragment::class.java.name)
    }
}
