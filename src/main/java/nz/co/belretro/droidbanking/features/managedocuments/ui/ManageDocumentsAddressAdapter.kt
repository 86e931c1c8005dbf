/*
 * Maps each view type, which is a layout resource id, to a view holder for the address screen. The
 * header, confirm and contact-us layouts each get their own cell view built with the adapter's
 * context. Any other type falls back to the base CellAdapter.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.content.Context
import android.view.ViewGroup
import app.managedocuments.ManageDocumentsAddressClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsHeaderCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class ManageDocumentsAddressAdapter(
    private val context: Context,
    private val clickListener: ManageDocumentsAddressClickListener
) : SGRecyclerView.CellAdapter(context, clickListener, null) {

    /**
     * Only the confirm and contact-us holders receive clickListener, so only their taps can reach
     * it. The header holder is given null and false instead, and parent is used only by the
     * fallback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder =
        when (viewType) {
            R.layout.address_details_header_cell ->
                AddressDetailsHeaderCell.HeaderCellDelegate(
                    AddressDetailsHeaderCell(context, null, 0), null, false
                )
            R.layout.manage_documents_address_confirm_cell ->
                ManageDocumentsAddressConfirmCell.ConfirmCellHolder(
                    ManageDocumentsAddressConfirmCell(context, null, 0), clickListener
                )
            R.layout.manage_documents_address_contact_us_cell ->
                ManageDocumentsAddressContactUsCell.ContactUsCellHolder(
                    ManageDocumentsAddressContactUsCell(context, null, 0), clickListener
                )
            else -> super.onCreateViewHolder(parent, viewType)
        }
}
