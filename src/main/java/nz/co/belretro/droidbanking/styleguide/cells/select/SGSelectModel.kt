/*
 * Model for the segmented selector: an observable selected index that starts at 0, an observable
 * list of option labels, and a fixed view type of 20. It parcels the superclass state, then the
 * index, then the options. The Parcel constructor reads them back in that same order after
 * super(parcel).
 */
package nz.co.belretro.droidbanking.styleguide.cells.select

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
class SGSelectModel : SGCellModel {

    @JvmField val selectedIndex = ObservableInt(0)
    val options = ObservableArrayList<String>()

    constructor() {
        viewType = 20
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(selectedIndex.get())
        dest.writeStringList(options)
    }

    constructor(parcel: Parcel) : super(parcel) {
        viewType = 20
        selectedIndex.set(parcel.readInt())

        // Reads into a plain list first, then adds the labels to the observable list in a single
        // addAll.
        val tmp = ArrayList<String>()
        parcel.readStringList(tmp)
        options.addAll(tmp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGSelectModel> = object : Parcelable.Creator<SGSelectModel> {
            override fun createFromParcel(source: Parcel): SGSelectModel {
                return SGSelectModel(source)
            }

            override fun newArray(size: Int): Array<SGSelectModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
