/*
 * One cell click listener serves two screens, chosen by kind. When kind is 0, the target is the
 * address lookup activity. A suggestion with no postcode id sends its text to the address form
 * event. Any other suggestion is highlighted and passed to the details provider. For any other
 * kind, the target is the account picker sheet. The tick moves to the clicked account, the update
 * event fires, and the sheet is dismissed 300 ms later.
 */
package app.customerdetails.callbacks

import androidx.core.content.ContextCompat
import app.media.ActivityUtils
import app.threading.ActionListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupItemModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.AccountModel
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentAccountPickerBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AddressLookupOrAccountPickerClickListener(
    private val target: Any,
    private val kind: Int
) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(index: Int) {
        // The target must match kind, otherwise one of the casts throws ClassCastException.
        if (kind == 0) {
            val activity = target as AddressLookupActivity
            activity.binding.root.requestFocus()
            ActivityUtils.hideKeyboard(activity)
            val viewModel = activity.viewModel
            // An out-of-range index or a non-address item leaves model null, so the click does
            // nothing.
            val model = (viewModel.suggestions.getOrNull(index) as? AddressLookupItemModel)
            if (model != null) {
                val postcodeId = model.addressLine3.get()
                val suggestionText = model.addressLine1.get()
                // With no postcode id, the suggestion's text opens the address form instead of
                // starting a lookup.
                if (postcodeId == null) {
                    (viewModel.showAddressFormEvent as SingleLiveEvent<String?>).run { value = suggestionText }
                    return
                }
                viewModel.lastSearchText = suggestionText
                model.isHighlighted.set(true)
                model.icon.set(ContextCompat.getDrawable(viewModel.context, R.color.SG_MidblueAlpha2))
                viewModel.addressDetailsProvider.onItemSelected(postcodeId)
            }
            return
        }
        val fragment = target as CreditCardPaymentAccountPickerBottomSheetFragment
        val viewModel = fragment.viewModel
        // Unlike the lookup branch, an out-of-range index throws here; items that aren't accounts
        // are ignored.
        val account = viewModel.itemsHolder.items[index]
        if (account is AccountModel) {
            // Clears the tick on the previous account, if there is one, before the new account
            // gets it.
            viewModel.accountModel?.leftStyle?.count?.set(R.drawable.sg_tick_off)
            viewModel.accountModel = account
            account.leftStyle.count.set(R.drawable.sg_icon_tick_success_dn)
            viewModel.accountUpdatedEvent.run { value = account.account }
            // The bottom sheet is dismissed 300 ms after the account update event, once the tick shows.
            viewModel.delayedCallbackProvider.createTracker(
                ActionListener { viewModel.dismissBottomSheetEvent.value = null },
                300
            )
        }
    }
}
