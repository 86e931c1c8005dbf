/*
 * Search cell model that holds a divider style, a factory that builds the cell's view from a
 * Context, and observable text and number fields. It round-trips through a Parcel: writeToParcel
 * writes the divider name, the factory, the text and then the number, and the Parcel constructor
 * reads them back in that same order. clone copies the model through that round trip.
 */
package nz.co.belretro.droidbanking.styleguide.cells.search

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import java.io.Serializable
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

@StabilityInferred(parameters = 0)
open class SGCellBasicSearchModel(
    val cellDividerType: SGCellDividerType,
    val viewFactory: (Context) -> View
) : SGCellModel() {

    val text = ObservableField<CharSequence>("")

    /**
     * Has no initial value, so it is null until set; writeValue and readValue carry that null
     * through the parcel.
     */
    val number = ObservableField<Int>()

    init {
        viewType = 26
    }

    /**
     * Falls back to FullWidth when the stored divider name is null. The delegated primary
     * constructor runs the init block, so parcelled copies also get view type 26.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        SGCellDividerType.valueOf(parcel.readString() ?: SGCellDividerType.FullWidth.name),
        parcel.readSerializable() as (Context) -> View
    ) {
        text.set(parcel.readSerializable() as CharSequence)
        number.set(parcel.readValue(Int::class.java.classLoader) as Int?)
    }

    final override fun clone(): SGCellBasicSearchModel {
        // Writes into a pooled Parcel and rewinds to position 0 so CREATOR reads from the start.
        // The Parcel is recycled once the copy is built.
        val p = Parcel.obtain()
        writeToParcel(p, 0)
        p.setDataPosition(0)
        val clone = CREATOR.createFromParcel(p)
        p.recycle()
        return clone
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cellDividerType.name)
        out.writeSerializable(viewFactory as Serializable)
        out.writeSerializable(text.get() as Serializable)
        out.writeValue(number.get())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellBasicSearchModel> = object : Parcelable.Creator<SGCellBasicSearchModel> {
            override fun createFromParcel(parcel: Parcel): SGCellBasicSearchModel {
                return SGCellBasicSearchModel(parcel)
            }

            override fun newArray(size: Int): Array<SGCellBasicSearchModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
