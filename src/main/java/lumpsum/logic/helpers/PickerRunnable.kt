package lumpsum.logic.helpers

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel

/** Opens the lump sum's from-account picker once the keyboard has had time to close (AccountPickerClickListener). */
class PickerRunnable(private val viewModel: LumpsumViewModel) : Runnable {
    override fun run() = viewModel.openAccountPicker()
}
