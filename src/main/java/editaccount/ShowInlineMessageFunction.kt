package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2

internal class ShowInlineMessageFunction(private val fragment: EditAccountFragmentV2)
    : Function1<String, Unit> {

    override fun invoke(msg: String) {
        // The string goes to the image view's loadImage and is not shown as text.
        fragment.viewBinding.imageView.loadImage(msg)
    }
}
