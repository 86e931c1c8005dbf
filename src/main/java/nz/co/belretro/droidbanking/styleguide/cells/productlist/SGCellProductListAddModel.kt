package nz.co.belretro.droidbanking.styleguide.cells.productlist

import android.os.Parcel
import android.os.Parcelable

/**
 * The "add a product" row at the end of a product list (cell type 23): a product row without the
 * action button.
 */
class SGCellProductListAddModel : SGCellProductListItemModel {

    constructor() : super() {
        cellType = 23
    }

    constructor(parcel: Parcel) : super(parcel) {
        cellType = 23
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SGCellProductListAddModel> {
            override fun createFromParcel(parcel: Parcel) = SGCellProductListAddModel(parcel)

            override fun newArray(size: Int): Array<SGCellProductListAddModel?> = arrayOfNulls(size)
        }
    }
}
