/*
 * An observable model for the two-text base data cell that can be written to and read from a
 * Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * any change to one must be mirrored in the other. clone reuses that round trip, so the copy gets
 * new observable instances. Listeners registered on the original are not carried over.
 * imageModel.image is never written, so copies and restored instances have no bitmap until the
 * image is loaded again.
 */
package nz.co.belretro.droidbanking.styleguide.cells.basedata.two

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

open class SGCellBaseDataTwoDModel() : SGCellModel() {

    val primaryText = ObservableField<CharSequence>("")
    val secondaryText = ObservableField<CharSequence>("")
    /**
     * Holds a colour resource id, not a packed colour value; splitSize likewise holds a dimension
     * resource id.
     */
    val primaryTextColor = ObservableInt(R.color.SG_Blue)
    val primaryTextType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val secondaryTextType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val dividerType = ObservableField<SGCellDividerType>(SGCellDividerType.FullWidth)

    val label = ObservableField<String>()
    val imageModel = ContentStateModel()
    val visibility = ObservableInt(View.GONE)
    val minHeight = ObservableInt()
    val topMargin = ObservableInt()
    val weight = ObservableFloat(0.5f)
    val splitSize = ObservableInt(R.dimen.SG_ViewSplit_XLarge)
    init {
        // The parcel constructor overwrites this with the value that was written.
        this.variableId = 31
    }

    final override fun hasImage() = true

    constructor(parcel: Parcel) : this() {
        this.variableId = parcel.readInt()
        // A null stored name leaves dividerType null; an unknown name makes valueOf throw.
        this.dividerType.set(parcel.readString()?.let { SGCellDividerType.valueOf(it) })
        this.primaryText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        this.primaryTextColor.set(parcel.readInt())
        this.secondaryText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        // A text type written as null comes back as an empty name, which valueOf rejects with
        // IllegalArgumentException, so both text types must be set before writing.
        this.primaryTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))
        this.secondaryTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))
        this.label.set(parcel.readString())
        this.imageModel.title.set(parcel.readString())
        this.imageModel.count.set(parcel.readInt())
        this.imageModel.extraCount.set(parcel.readInt())
        this.imageModel.subtitle.set(parcel.readString())
        this.imageModel.caption.set(parcel.readString())
        this.imageModel.label.set(parcel.readString())

        // Both placeholder strings are always written, even when null, so they must both be read
        // here to keep later reads aligned.
        val placeholderText = parcel.readString()
        var placeholderStyle = parcel.readString()
        if (placeholderStyle == null) {
            placeholderStyle = ""
        }
        // The placeholder is restored only when it has text and a non-empty style; otherwise
        // imageModel keeps its default placeholder.
        if (placeholderText != null && placeholderStyle.isNotEmpty()) {
            val placeholderModel = SGImagePlaceholderModel(placeholderText, SGImagePlaceholderModel.Variation.valueOf(placeholderStyle))
            this.imageModel.placeholder.set(placeholderModel)
        }
        // hasContent travels as an int, 1 for true and 0 for false.
        this.imageModel.hasContent.set(parcel.readInt() == 1)
        this.visibility.set(parcel.readInt())
        this.minHeight.set(parcel.readInt())
        this.topMargin.set(parcel.readInt())
        this.weight.set(parcel.readFloat())
        this.splitSize.set(parcel.readInt())
    }

    /**
     * The write order must match the parcel constructor field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.variableId)
        out.writeString(this.dividerType.get()?.name)
        TextUtils.writeToParcel(this.primaryText.get(), out, flags)
        out.writeInt(this.primaryTextColor.get())
        TextUtils.writeToParcel(this.secondaryText.get(), out, flags)
        out.writeString(this.primaryTextType.get()?.name)
        out.writeString(this.secondaryTextType.get()?.name)
        out.writeString(this.label.get())
        out.writeString(this.imageModel.title.get())
        out.writeInt(this.imageModel.count.get())
        out.writeInt(this.imageModel.extraCount.get())
        out.writeString(this.imageModel.subtitle.get())
        out.writeString(this.imageModel.caption.get())
        out.writeString(this.imageModel.label.get())
        // A missing placeholder writes two nulls, which the reader skips.
        out.writeString(this.imageModel.placeholder.get()?.text)
        out.writeString(this.imageModel.placeholder.get()?.style?.name)
        val hasContent = if (this.imageModel.hasContent.get()) 1 else 0
        out.writeInt(hasContent)
        out.writeInt(this.visibility.get())
        out.writeInt(this.minHeight.get())
        out.writeInt(this.topMargin.get())
        out.writeFloat(this.weight.get())
        out.writeInt(this.splitSize.get())
    }

    /**
     * The copy has new observable fields; the bitmap in imageModel.image is not copied.
     */
    final override fun clone(): SGCellBaseDataTwoDModel {
        super.clone()
        // Copy through a parcel round trip
        val source = Parcel.obtain()
        this.writeToParcel(source, 0)
        // The parcel must be rewound to the start, or reading would begin at the end of the
        // written data.
        source.setDataPosition(0)
        val model: SGCellBaseDataTwoDModel = CREATOR.createFromParcel(source)
        // The parcel goes back to the pool only after the model has been fully read from it.
        source.recycle()
        return model
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellBaseDataTwoDModel> = object : Parcelable.Creator<SGCellBaseDataTwoDModel> {
            override fun createFromParcel(parcel: Parcel): SGCellBaseDataTwoDModel {
                return SGCellBaseDataTwoDModel(parcel)
            }

            override fun newArray(size: Int): Array<SGCellBaseDataTwoDModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
