/*
 * Builds view holders for the address details list, choosing each cell from the layout resource id
 * used as the view type. Contact-us and insurance cells receive the adapter's click listener,
 * while the header cell gets none. Any other view type falls through to the style-guide
 * CellAdapter's default handling.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.view.ViewGroup
import cardmanagement.CellClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

internal class AddressDetailsAdapter(
    private val context: Context,
    private val clickListener: CellClickListener
) : SGRecyclerView.CellAdapter(context, clickListener, null) {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            // Each cell view is built in code with a null attribute set and default style 0, and
            // parent is not used in these branches.
            R.layout.address_details_contact_us_cell -> {
                AddressDetailsContactUsCell.ContactUsCellItem(AddressDetailsContactUsCell(context, null, 0), clickListener)
            }
            R.layout.address_details_header_cell -> AddressDetailsHeaderCell.HeaderCellDelegate(
                    AddressDetailsHeaderCell(context, null, 0), null, false)
            R.layout.address_details_insurance_cell -> {
                AddressDetailsInsuranceCell.InsuranceCellDelegate(
                        AddressDetailsInsuranceCell(context, null, 0),
                        clickListener
                )
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
