/*
 * A model for a basic message cell. It holds the divider type, a factory that creates the message
 * view for a Context, and observable text, colour and style fields; message and backgroundColor
 * are aliases for text and textStyle. Parcelling writes the divider name, then the factory and
 * text as serialized objects, then the colour as a nullable value and the style as an int. CREATOR
 * reads them back in that same order.
 */
package nz.co.belretro.droidbanking.styleguide.cells.basicmessage

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.io.Serializable
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

open class SGCellBasicMessageModel(cellDividerType: SGCellDividerType,
                                   @Suppress("MemberVisibilityCanBePrivate") val textViewFactory: (Context) -> View) : SGCellModel() {

    /**
     * Java callers see this getter as basicDividerType().
     */
    @get:JvmName("basicDividerType")
    val dividerType = cellDividerType
    val text = ObservableField<CharSequence>()
    val textColor = ObservableField<Int>()
    val textStyle = ObservableInt()
    /** The message text; the same field as text, which the cell shows. */
    val message get() = text
    /** Background colour resource; the same field as textStyle, which the binding sets as the container's background. */
    val backgroundColor get() = textStyle

    init {
        variableId = 21
    }

    /**
     * Defaults the divider to FullWidth.
     */
    constructor(textViewFactory: (Context) -> View) : this(SGCellDividerType.FullWidth, textViewFactory)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dividerType.name)
        // The factory must be Serializable or this cast throws ClassCastException.
        out.writeSerializable(textViewFactory as Serializable)
        // The text must be non-null and Serializable, for example a String, or this cast throws.
        out.writeSerializable(text.get() as Serializable)
        // writeValue keeps a null colour, which readValue returns as null.
        out.writeValue(textColor.get())
        out.writeInt(textStyle.get())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellBasicMessageModel> = object : Parcelable.Creator<SGCellBasicMessageModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SGCellBasicMessageModel {
                // A missing divider name fails here at the !! assertion.
                val dividerType = SGCellDividerType.valueOf(parcel.readString()!!)
                val textViewFactory = parcel.readSerializable() as (Context) -> View
                return SGCellBasicMessageModel(dividerType, textViewFactory).apply {
                    text.set(parcel.readSerializable() as CharSequence)
                    // The Int? cast lets a colour written as null be restored as null.
                    textColor.set(parcel.readValue(Int::class.java.classLoader) as Int?)
                    textStyle.set(parcel.readInt())
                }
            }

            override fun newArray(size: Int): Array<SGCellBasicMessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
