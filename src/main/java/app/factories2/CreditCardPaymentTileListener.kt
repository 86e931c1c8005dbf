/*
 * On any tile click, packs the view model's credit card account and account into a new bundle and
 * posts that bundle to accountPicker; the tile type is not used.
 */
package app.factories2

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentBundleWrapper
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

internal class CreditCardPaymentTileListener(val viewModel: CreditCardPaymentViewModel) :
    SGMediaTileModel.TileClickListener {
    override fun onTileClick(tileType: SGMediaTileModel.TileType) {
        val bundle = viewModel.androidFrameworkClassFactory.newBundle()
        val bundleWrapper = CreditCardPaymentBundleWrapper(bundle)
        bundleWrapper.setCreditCardAccount(viewModel.creditCardAccount)
        bundleWrapper.setAccount(viewModel.account)

        // The raw bundle, not the wrapper, is what observers of accountPicker receive.
        viewModel.accountPicker.value = bundle
    }
}
