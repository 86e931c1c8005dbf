/*
 * Parcelable cell model for a spacer cell whose spacerSize holds a dimension resource id, starting
 * at R.dimen.SG_Space1. Both constructors set cellType to 24, and the parcel path restores
 * spacerSize after the base fields.
 */
package nz.co.belretro.droidbanking.styleguide.cells.spacer

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class SGCellSpacerModel: SGCellModel {

    val spacerSize = ObservableInt(R.dimen.SG_Space1)

    constructor() : super() {
        // cell type id of the spacer cell
        cellType = 24
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base fields are written first and spacerSize last, and the parcel constructor reads
        // them back in that same order.
        super.writeToParcel(dest, flags)
        dest.writeInt(spacerSize.get())
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Assigned after super(parcel), so 24 replaces any value the base constructor set.
        cellType = 24
        spacerSize.set(parcel.readInt())
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SGCellSpacerModel> {
            override fun createFromParcel(parcel: Parcel): SGCellSpacerModel {
                return SGCellSpacerModel(parcel)
            }

            override fun newArray(size: Int): Array<SGCellSpacerModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
