package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AddressLookupItemModel(
    addressLine1: String, addressLine2: String?,
    addressLine3: String?
) :
    SGCellModel() {
    val addressLine1 = ObservableField<String>(addressLine1)
    val addressLine2 = ObservableField<String?>(addressLine2)
    val hasAddressLine2 = ObservableBoolean(addressLine2 != null)
    val isAddressLine2Empty = ObservableBoolean(addressLine2 == null)
    val isHighlighted = ObservableBoolean()
    val addressLine3 = ObservableField<String?>(addressLine3)
    val icon = ObservableField<Drawable?>()

    /**
     * The layout returned here is the one AddressLookupItem inflates.
     */
    override fun getLayoutResId(): Int {
        return R.layout.address_lookup_item
    }
}
