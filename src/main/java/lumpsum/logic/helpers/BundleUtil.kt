package lumpsum.logic.helpers

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel

/** Shows a lump sum payment's error dialog, posted after the sheet's status panel (MakePaymentContinuation). */
class BundleUtil(private val viewModel: LumpsumViewModel, private val titleResId: Int, private val message: String) : Runnable {
    override fun run() = viewModel.showErrorDialog(titleResId, message)
}
