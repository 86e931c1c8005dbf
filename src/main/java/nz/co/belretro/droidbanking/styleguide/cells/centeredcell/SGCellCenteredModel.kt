/*
 * Observable display state for the centred cell, with Parcelable support. The init block keeps
 * hasTitle and hasDescription in step with title and description. Because init runs before the
 * body of either constructor, the values read from a parcel also update those flags. writeToParcel
 * and the parcel constructor must use the same field order: the superclass fields, then title,
 * subtitle, colorRes, description, the three styles, the divider type or "NULL", and finally the
 * primary and secondary extras. A change to one of them must be made in the other too.
 */
package nz.co.belretro.droidbanking.styleguide.cells.centeredcell

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import util.lang.StringUtils

class SGCellCenteredModel : SGCellModel {
    @JvmField val primaryExtras = ContentStateModel()
    @JvmField val title = ObservableField<String>()
    @JvmField val hasTitle = ObservableBoolean()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val colorRes = ObservableInt(R.color.SG_Blue)
    @JvmField val description = ObservableField<CharSequence>()
    @JvmField val hasDescription = ObservableBoolean()
    @JvmField val nameStyle = ObservableField(SGTextType.SGTextName)
    @JvmField val headerStyle = ObservableField(SGTextType.SGTextHeroHeader)
    @JvmField val bodyStyle = ObservableField(SGTextType.SGTextName)
    @JvmField val secondaryExtras = ContentStateModel()

    /**
     * Null means this model does not choose a divider type; in a parcel it is written as the
     * string "NULL".
     */
    private var dividerType: SGCellDividerType? = null

    init {
        viewType = 19
        // Each set of title recomputes hasTitle, so layouts can bind visibility to the flag rather
        // than test the string.
        title.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                hasTitle.set(StringUtils.isNotEmpty(title.get()))
            }
        })
        description.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                hasDescription.set(StringUtils.isNotEmpty(description.get()))
            }

        })
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        title.set(parcel.readString())
        subtitle.set(parcel.readString())
        colorRes.set(parcel.readInt())
        // Read with CHAR_SEQUENCE_CREATOR to match TextUtils.writeToParcel in writeToParcel, which
        // keeps parcelable spans on styled text.
        description.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        nameStyle.set(parcel.readSerializable() as SGTextType)
        headerStyle.set(parcel.readSerializable() as SGTextType)
        bodyStyle.set(parcel.readSerializable() as SGTextType)
        parcel.readString().also {
            // "NULL" stands for no divider type; any other string is taken as an enum constant
            // name, and a string matching none throws IllegalArgumentException from valueOf.
            if ("NULL" != it) {
                dividerType = SGCellDividerType.valueOf(it!!)
            }
        }
        readExtras(parcel, primaryExtras)
        readExtras(parcel, secondaryExtras)
    }

    override fun getDividerType(): SGCellDividerType? {
        return dividerType
    }

    fun setDividerType(type: SGCellDividerType?) {
        dividerType = type
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title.get())
        dest.writeString(subtitle.get())
        dest.writeInt(colorRes.get())
        TextUtils.writeToParcel(description.get(), dest, flags)
        dest.writeSerializable(nameStyle.get())
        dest.writeSerializable(headerStyle.get())
        dest.writeSerializable(bodyStyle.get())
        // Writes the divider's toString(), which valueOf reads back in the parcel constructor.
        dividerType?.also {
            dest.writeString(it.toString())
        } ?: run {
            dest.writeString("NULL")
        }
        writeExtras(dest, primaryExtras)
        writeExtras(dest, secondaryExtras)
    }

    companion object {
        /**
         * Reads fields in exactly the order writeExtras writes them: title, count, extraCount,
         * subtitle, caption, label, then the hasContent byte.
         */
        fun readExtras(parcel: Parcel, extras: ContentStateModel) {
            with(extras) {
                title.set(parcel.readString())
                count.set(parcel.readInt())
                extraCount.set(parcel.readInt())
                subtitle.set(parcel.readString())
                caption.set(parcel.readString())
                label.set(parcel.readString())
                // A byte of 1 becomes true and 0 becomes false.
                hasContent.set(parcel.readByte() != 0.toByte())
            }
        }

        fun writeExtras(parcel: Parcel, extras: ContentStateModel) {
            with(extras) {
                parcel.writeString(title.get())
                // A null count or extraCount is written as 0, so after a round trip null comes
                // back as 0.
                parcel.writeInt(count.get() ?: 0)
                parcel.writeInt(extraCount.get() ?: 0)
                parcel.writeString(subtitle.get())
                parcel.writeString(caption.get())
                parcel.writeString(label.get())
                // Both false and null hasContent are written as 0.
                parcel.writeByte((if (hasContent.get() == true) 1 else 0).toByte())
            }
        }

        /**
         * The Parcelable framework uses this to rebuild the model through the parcel constructor;
         * newArray only returns an array of nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellCenteredModel> =
            object : Parcelable.Creator<SGCellCenteredModel> {
                override fun createFromParcel(parcel: Parcel): SGCellCenteredModel {
                    return SGCellCenteredModel(parcel)
                }

                override fun newArray(size: Int): Array<SGCellCenteredModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
