/*
 * Holds the bindable text, text styles, visibility and spacing values of a customer data cell and
 * makes the cell Parcelable. writeToParcel and the Parcel constructor persist every field of this
 * class in one fixed order. CREATOR rebuilds instances through that constructor, and clone copies
 * a model by a round trip through a fresh Parcel. Each field is an observable holder, so a bound
 * view can follow changes to it.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.ParcelCharSequences

/**
 * Open so other cell models can extend it; every field starts with the default given here, and the
 * Parcel constructor overwrites all of them.
 */
@StabilityInferred(parameters = 0)
open class CustomerBaseDataCellModel : SGCellModel {

    val primaryText = ObservableField<CharSequence>("")
    val secondaryText = ObservableField<CharSequence>("")
    val tertiaryText = ObservableField<CharSequence>("")
    val quaternaryText = ObservableField<CharSequence>("")
    val primaryTextType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val secondaryTextType = ObservableField<SGTextType>(SGTextType.SGTextName)
    val statusTextType = ObservableField<SGTextType>(SGTextType.SGTextStatus)
    val tertiaryTextType = ObservableField<SGTextType>(SGTextType.SGTextName)
    /**
     * Visibility fields hold View constants: the primary line starts VISIBLE, while the secondary
     * line and the details start GONE.
     */
    val primaryVisibility = ObservableInt(View.VISIBLE)
    val secondaryVisibility = ObservableInt(View.GONE)
    val leadingPadding = ObservableInt(0)
    val dividerType = ObservableField<SGCellDividerType>(SGCellDividerType.FullWidth)
    val subtitle = ObservableField<String>()
    val details = ContentStateModel()
    val detailsVisibility = ObservableInt(View.GONE)
    val topSpacing = ObservableInt()
    val bottomSpacing = ObservableInt()
    val startSpacing = ObservableInt()
    val dividerWeight = ObservableFloat(0.5f)
    /**
     * Holds a dimension resource id, which defaults to the extra-large split spacing.
     */
    val spacerDimen = ObservableInt(R.dimen.SG_ViewSplit_XLarge)

    constructor() : super() {
        // A model built in code starts with viewType -1; the Parcel constructor sets it from the
        // value that writeToParcel took from type.
        viewType = -1
    }

    // Reads the fields in the order written by writeToParcel
    constructor(parcel: Parcel) : super() {
        viewType = parcel.readInt()

        // valueOf accepts only the exact name of a constant, so dividerType and the four text
        // types must be non-null when the model is written.
        dividerType.set(SGCellDividerType.valueOf(parcel.readString() ?: ""))

        // Char sequences are read with ParcelCharSequences, matching the TextUtils.writeToParcel
        // calls on the writing side.
        primaryText.set(ParcelCharSequences.readCharSequence(parcel))
        secondaryText.set(ParcelCharSequences.readCharSequence(parcel))
        tertiaryText.set(ParcelCharSequences.readCharSequence(parcel))
        quaternaryText.set(ParcelCharSequences.readCharSequence(parcel))

        primaryTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))
        secondaryTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))
        statusTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))
        tertiaryTextType.set(SGTextType.valueOf(parcel.readString() ?: ""))

        subtitle.set(parcel.readString())

        details.title.set(parcel.readString())
        details.count.set(parcel.readInt())
        details.extraCount.set(parcel.readInt())
        details.subtitle.set(parcel.readString())
        details.caption.set(parcel.readString())
        details.label.set(parcel.readString())
        // hasContent travels as an int, where 1 means true.
        details.hasContent.set(parcel.readInt() == 1)

        detailsVisibility.set(parcel.readInt())

        primaryVisibility.set(parcel.readInt())
        secondaryVisibility.set(parcel.readInt())

        topSpacing.set(parcel.readInt())
        bottomSpacing.set(parcel.readInt())
        startSpacing.set(parcel.readInt())

        leadingPadding.set(parcel.readInt())

        dividerWeight.set(parcel.readFloat())

        spacerDimen.set(parcel.readInt())
    }

    // Copies the model by writing it to a parcel and reading it back
    override fun clone(): SGCellModel {
        // The result of super.clone is not used; the model returned is the one rebuilt from the
        // parcel.
        super.clone()

        // Parcel.obtain takes a parcel from the platform pool; recycle below returns it, and after
        // that it must not be used.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Rewinding to position 0 is required, otherwise reading would start after the data just
        // written.
        parcel.setDataPosition(0)

        // The copy is built through CREATOR with its own new observable fields, so later changes
        // to one model do not show in the other.
        val fromParcel = CREATOR.createFromParcel(parcel)

        parcel.recycle()

        return fromParcel
    }

    /**
     * Every cell of this class can be selected; subclasses may override this.
     */
    override fun isSelectable(): Boolean {
        return true
    }

    /**
     * This write order is the read order of the Parcel constructor; adding, removing or reordering
     * a field must be done in both places, or every later field is read at the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)

        out.writeString(dividerType.get()?.name)

        // TextUtils.writeToParcel keeps the parcelable spans of styled text along with the
        // characters.
        TextUtils.writeToParcel(primaryText.get(), out, flags)
        TextUtils.writeToParcel(secondaryText.get(), out, flags)
        TextUtils.writeToParcel(tertiaryText.get(), out, flags)
        TextUtils.writeToParcel(quaternaryText.get(), out, flags)

        out.writeString(primaryTextType.get()?.name)
        out.writeString(secondaryTextType.get()?.name)
        out.writeString(statusTextType.get()?.name)
        out.writeString(tertiaryTextType.get()?.name)

        out.writeString(subtitle.get())

        out.writeString(details.title.get())
        out.writeInt(details.count.get())
        out.writeInt(details.extraCount.get())
        out.writeString(details.subtitle.get())
        out.writeString(details.caption.get())
        out.writeString(details.label.get())
        out.writeInt(if (details.hasContent.get()) 1 else 0)

        out.writeInt(detailsVisibility.get())

        out.writeInt(primaryVisibility.get())
        out.writeInt(secondaryVisibility.get())

        out.writeInt(topSpacing.get())
        out.writeInt(bottomSpacing.get())
        out.writeInt(startSpacing.get())

        out.writeInt(leadingPadding.get())

        out.writeFloat(dividerWeight.get())

        out.writeInt(spacerDimen.get())
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerBaseDataCellModel> =
                object : Parcelable.Creator<CustomerBaseDataCellModel> {
                    override fun createFromParcel(parcel: Parcel): CustomerBaseDataCellModel {
                        return CustomerBaseDataCellModel(parcel)
                    }

                    // The array starts filled with nulls, as Parcelable.Creator.newArray expects.
                    override fun newArray(size: Int): Array<CustomerBaseDataCellModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
