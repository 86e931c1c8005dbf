/*
 * A Parcelable model for a card container that holds an observable list of child cell models.
 * Writing stores the base fields first and then the list. Reading calls the base parcel
 * constructor first and then reads the list, so both sides must keep this order. CREATOR rebuilds
 * instances through the parcel constructor.
 */
package nz.co.belretro.droidbanking.styleguide.cells.cardcontainer

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableArrayList
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

// Card model holding a list of cells of any SGCell type.
class SGCellCardContainerModel : SGCellModel {
    var cells: ObservableArrayList<SGCellModel> = ObservableArrayList()
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    init {
        this.needsFocus = 18
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        cells = ObservableArrayList()
        needsFocus = 18

        cells.clear()

        val elements = ArrayList<SGCellModel>()
        // Element classes are resolved with this class's loader, and each element must be a type
        // that writeList can store.
        parcel.readList(elements, SGCellCardContainerModel::class.java.classLoader)

        cells.addAll(elements)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeList(cells)
    }

    companion object CREATOR : Parcelable.Creator<SGCellCardContainerModel> {
        override fun createFromParcel(`in`: Parcel): SGCellCardContainerModel {
            return SGCellCardContainerModel(`in`)
        }

        override fun newArray(size: Int): Array<SGCellCardContainerModel?> {
            return arrayOfNulls(size)
        }
    }
}
