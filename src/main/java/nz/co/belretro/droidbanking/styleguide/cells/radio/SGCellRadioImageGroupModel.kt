/*
 * Holds the list of image models for an image radio group and makes it Parcelable. writeToParcel
 * writes the base fields and then the list. The parcel constructor reads them back in that same
 * order, and CREATOR routes unparcelling to that constructor.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableArrayList
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellRadioImageGroupModel : SGCellModel {
    val images = ObservableArrayList<SGCellRadioImageModel>()


    constructor(parcel: Parcel) : super(parcel) {
        // Clearing and then calling addAll leaves images holding exactly the parcelled entries, in
        // their written order.
        images.clear()
        val list = arrayListOf<SGCellRadioImageModel>()
        // The element class's loader lets readList rebuild each SGCellRadioImageModel through its
        // CREATOR. An empty list comes back empty.
        parcel.readList(list, SGCellRadioImageModel::class.java.classLoader)
        images.addAll(list)
    }

    override fun getViewType(): Int = 29


    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeList(images)
    }

    constructor()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellRadioImageGroupModel> = object : Parcelable.Creator<SGCellRadioImageGroupModel> {
            override fun createFromParcel(parcel: Parcel): SGCellRadioImageGroupModel {
                return SGCellRadioImageGroupModel(parcel)
            }

            override fun newArray(size: Int): Array<SGCellRadioImageGroupModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
