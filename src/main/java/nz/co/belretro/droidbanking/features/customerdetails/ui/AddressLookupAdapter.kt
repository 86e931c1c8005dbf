/*
 * Creates view holders for the address lookup list, keyed by layout resource id. Result items are
 * wired to the lookup-or-account-picker click listener, the loading cell gets no listener, and any
 * other type goes to the base CellAdapter.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.view.ViewGroup
import app.customerdetails.callbacks.AddressLookupOrAccountPickerClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

internal class AddressLookupAdapter(
    private val context: Context,
    private val clickListener: AddressLookupOrAccountPickerClickListener) : SGRecyclerView.CellAdapter(context, clickListener, null)
{
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder
    {
        return when (viewType) {
            // inflateLayout runs inside apply, so the item view already has its content when the
            // delegate wraps it.
            R.layout.address_lookup_item -> AddressLookupItem.LookupItemDelegate(AddressLookupItem(context).apply { inflateLayout() }, clickListener, false)
            R.layout.address_lookup_loading_cell -> AddressLookupLoadingCell.LoadingCellWrapper(AddressLookupLoadingCell(context, null, 0), null, false)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }
}
