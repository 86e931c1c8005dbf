/*
 * Describes one selectable image in an image radio group: label text, text style, position,
 * checked state and an optional check-change listener, all observable for data binding. Parcelling
 * writes the text, the text type's name, the position and checked as one byte. The parcel
 * constructor reads these back in exactly that order, after the base fields.
 */
package nz.co.belretro.droidbanking.styleguide.cells.radio

import android.os.Parcel
import android.os.Parcelable
import android.widget.CompoundButton
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

class SGCellRadioImageModel : SGCellModel {
    val text = ObservableField<String>()
    val textType = ObservableField<SGTextType>(DEFAULT_TEXT_TYPE)
    val position = ObservableInt()
    val checked = ObservableBoolean()
    /**
     * This field is not written to the parcel, so a model rebuilt from a parcel has no listener.
     */
    val onCheckedChangeListener = ObservableField<CompoundButton.OnCheckedChangeListener>()

    override fun getViewType(): Int = 28

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(text.get())
        // A null textType is stored as the default's name, so the reader never gets a null name
        // from this writer.
        out.writeString(textType.get()?.name ?: DEFAULT_TEXT_TYPE.name)
        out.writeInt(position.get())
        // true is written as 1 and false as 0. Reading treats any non-zero byte as checked.
        val checkedByte:Byte = (if (checked.get()) 1 else 0).toByte()
        out.writeByte(checkedByte)

    }

    constructor(parcel: Parcel) : super(parcel) {
        this.text.set(parcel.readString())
        // valueOf throws IllegalArgumentException if the stored name is not an SGTextType
        // constant.
        this.textType.set(SGTextType.valueOf(parcel.readString() ?: DEFAULT_TEXT_TYPE.name))
        this.position.set(parcel.readInt())
        this.checked.set(parcel.readByte().toInt() != 0)
    }

    constructor()

    companion object {
        val DEFAULT_TEXT_TYPE = SGTextType.SGTextDescriptionDn

        @JvmField
        val CREATOR: Parcelable.Creator<SGCellRadioImageModel> = object : Parcelable.Creator<SGCellRadioImageModel> {
            override fun createFromParcel(`in`: Parcel): SGCellRadioImageModel {
                return SGCellRadioImageModel(`in`)
            }

            override fun newArray(size: Int): Array<SGCellRadioImageModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
