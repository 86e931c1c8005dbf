/*
 * When triggered, builds an intent for a cell picker fragment hosted in a wrapper activity and
 * fills it with the title and items. The intent is then published through a single-live event, and
 * an observer of that event is left to start the activity. The action does not start the activity
 * itself.
 */
package app.transfer

import android.content.Intent
import app.bundle.CellModelArgs
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.ui.BNZFragmentWrapperActivity
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.styleguide.cellpicker.ui.SGCellPickerFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.threading.ActionListener

class TransferCellPickerAction(private val viewModel: TransferViewModel, private val title: String, private val itemList: TransferViewModel.ItemList, private val launchAccountSelector: SingleLiveEvent<Intent>) : ActionListener {
    override fun onAction() {
        val androidFacade = viewModel.androidFacade
        val intent = androidFacade.newIntentForClass(viewModel.context, BNZFragmentWrapperActivity::class.java)
        val extras = ExtrasBundle<Any>(intent, androidFacade)
        extras.putSerializable("BZFBW_CI", SGCellPickerFragment::class.java)
        extras.setTypeExtra(R.style.DayNightAppTheme)
        val cellModelArgs = CellModelArgs(intent)
        cellModelArgs.putFlag("SGCPBWPDLE", false)
        cellModelArgs.putFlag("SGCPBWPDTE", true)
        cellModelArgs.setTitle(title)
        cellModelArgs.setItems(itemList.items)
        launchAccountSelector.setValue(intent)
        // The pending flag is cleared only after the intent has been published.
        viewModel.cellPickerPending = false
    }
}
