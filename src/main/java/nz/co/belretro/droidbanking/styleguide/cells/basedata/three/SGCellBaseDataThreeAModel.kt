/*
 * Holds the observable state of a data cell with primary, secondary, tertiary and caption text,
 * per-line text styles, padding, insets, divider settings and an image state whose label carries
 * the image URL. A cell view binds these fields and reacts to their changes. writeToParcel and the
 * Parcel constructor form one format: they must write and read the same fields in the same order,
 * or every later value is read into the wrong field. clone reuses that format by writing the model
 * to a Parcel and reading a new instance back through CREATOR.
 */
package nz.co.belretro.droidbanking.styleguide.cells.basedata.three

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
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextType

@StabilityInferred(parameters = 0)
open class SGCellBaseDataThreeAModel : SGCellModel {
    @JvmField
    val primaryText: ObservableField<CharSequence> = ObservableField("")
    @JvmField
    val secondaryText: ObservableField<CharSequence> = ObservableField("")
    @JvmField
    val tertiaryText: ObservableField<CharSequence> = ObservableField("")
    @JvmField
    val captionText: ObservableField<CharSequence> = ObservableField("")
    @JvmField
    val primaryStyle: ObservableField<SGTextType> = ObservableField(SGTextType.SGTextName)
    @JvmField
    val secondaryStyle: ObservableField<SGTextType> = ObservableField(SGTextType.SGTextName)
    @JvmField
    val tertiaryStyle: ObservableField<SGTextType> = ObservableField(SGTextType.SGTextName)
    @JvmField
    val captionStyle: ObservableField<SGTextType> = ObservableField(SGTextType.SGTextName)

    @JvmField
    val topPadding: ObservableInt = ObservableInt(0)
    @JvmField
    val bottomPadding: ObservableInt = ObservableInt(0)

    @JvmField
    val dividerType: ObservableField<SGCellDividerType> = ObservableField(SGCellDividerType.FullWidth)
    @JvmField
    val accessibilityLabel: ObservableField<String> = ObservableField()

    /**
     * Only the image state's text, counts, label, placeholder and hasContent go through the
     * parcel; the loaded image itself is not written, so a clone or restored model shows no image
     * until it is loaded again.
     */
    @JvmField
    val imageModel: ContentStateModel = ContentStateModel()

    @JvmField
    val visibility: ObservableInt = ObservableInt(View.GONE)

    /** Visibility of the secondary text and of the icon; callers hide them per cell. */
    val secondaryVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    val iconVisibility: ObservableInt = ObservableInt(View.VISIBLE)

    @JvmField
    val startInset: ObservableInt = ObservableInt()
    @JvmField
    val endInset: ObservableInt = ObservableInt()
    @JvmField
    val topInset: ObservableInt = ObservableInt()
    @JvmField
    val bottomInset: ObservableInt = ObservableInt()
    @JvmField
    val dividerWeight: ObservableFloat = ObservableFloat(0.5f)
    /**
     * Stores a dimension resource id, not a pixel value, so whoever reads it must resolve it
     * through resources.
     */
    @JvmField
    val dividerSpacing: ObservableInt = ObservableInt(R.dimen.SG_ViewSplit_XLarge)
    @JvmField
    val spacing: ObservableInt = ObservableInt()

    init {
        viewType = 27
    }

    /**
     * Final, so no subclass can switch the divider off; which divider is drawn comes from
     * dividerType instead.
     */
    final override fun hasDivider(): Boolean {
        return true
    }

    constructor()

    /**
     * The copy is built from a parcel round trip, so it gets its own observable fields with no
     * change callbacks attached, and fields that writeToParcel leaves out keep their defaults in
     * the copy.
     */
    final override fun clone(): SGCellBaseDataThreeAModel {
        super.clone()
        val parcel: Parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin after the written data and fail.
        parcel.setDataPosition(0)
        val model: SGCellBaseDataThreeAModel = CREATOR.createFromParcel(parcel)
        // Returns the Parcel to the pool once the new model has read everything from it.
        parcel.recycle()
        return model
    }

    /**
     * The superclass writes its fields first, and the Parcel constructor reads them first through
     * super(parcel), so this model's fields always follow them.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The enum goes in as its constant name; a null divider type writes a null string, which
        // is read back as null.
        dest.writeString(dividerType.get()?.name)
        //Using helper method as it handle null case
        TextUtils.writeToParcel(primaryText.get(), dest, flags)
        TextUtils.writeToParcel(secondaryText.get(), dest, flags)
        TextUtils.writeToParcel(tertiaryText.get(), dest, flags)
        TextUtils.writeToParcel(captionText.get(), dest, flags)
        dest.writeString(primaryStyle.get()?.name)
        dest.writeString(secondaryStyle.get()?.name)
        dest.writeString(tertiaryStyle.get()?.name)
        dest.writeString(captionStyle.get()?.name)
        dest.writeString(accessibilityLabel.get())
        dest.writeString(imageModel.title.get())
        dest.writeInt(imageModel.count.get())
        dest.writeInt(imageModel.extraCount.get())
        dest.writeString(imageModel.subtitle.get())
        dest.writeString(imageModel.caption.get())
        dest.writeString(imageModel.label.get())
        // The placeholder is split into its text and its style name; with no placeholder both
        // strings are written as null.
        val placeholderContent: String? = imageModel.placeholder.get()?.text
        dest.writeString(placeholderContent)
        val placeholderStyle: String? = imageModel.placeholder.get()?.style?.name
        dest.writeString(placeholderStyle)
        // Written as 1 or 0, because Parcel has no plain boolean write here; the reader treats
        // only 1 as true.
        dest.writeInt(if (imageModel.hasContent.get()) 1 else 0)

        dest.writeInt(visibility.get())
        dest.writeInt(topPadding.get())
        dest.writeInt(bottomPadding.get())
        dest.writeInt(startInset.get())
        dest.writeInt(endInset.get())
        dest.writeInt(topInset.get())
        dest.writeInt(bottomInset.get())
        dest.writeFloat(dividerWeight.get())
        dest.writeInt(dividerSpacing.get())
        dest.writeInt(spacing.get())
        dest.writeInt(secondaryVisibility.get())
        dest.writeInt(iconVisibility.get())
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null name leaves the divider type null, while any other string must match an
        // SGCellDividerType constant name for valueOf.
        dividerType.set(parcel.readString()?.let { SGCellDividerType.valueOf(it) })
        //Using helper method as it handle null case
        primaryText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        secondaryText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        tertiaryText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        captionText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        // Each stored style name must be the name of an SGTextType constant for valueOf to
        // succeed.
        primaryStyle.set(SGTextType.valueOf(parcel.readString() ?: ""))
        secondaryStyle.set(SGTextType.valueOf(parcel.readString() ?: ""))
        tertiaryStyle.set(SGTextType.valueOf(parcel.readString() ?: ""))
        captionStyle.set(SGTextType.valueOf(parcel.readString() ?: ""))
        accessibilityLabel.set(parcel.readString())
        imageModel.title.set(parcel.readString())
        imageModel.count.set(parcel.readInt())
        imageModel.extraCount.set(parcel.readInt())
        imageModel.subtitle.set(parcel.readString())
        imageModel.caption.set(parcel.readString())
        imageModel.label.set(parcel.readString())
        val placeholderContent: String? = parcel.readString()
        val placeholderStyle: String? = parcel.readString()
        // The placeholder is rebuilt only when both parts came back, for example text "AB" with a
        // non-empty style name; if either is missing, the image state keeps its default
        // placeholder.
        if (placeholderContent != null && placeholderStyle?.isNotEmpty() == true) {
            imageModel.placeholder.set(SGImagePlaceholderModel(placeholderContent, SGImagePlaceholderModel.Variation.valueOf(placeholderStyle)))
        }
        imageModel.hasContent.set(parcel.readInt() == 1)

        // The layout values from here to the end follow the same order as the last block of
        // writeToParcel.
        visibility.set(parcel.readInt())
        topPadding.set(parcel.readInt())
        bottomPadding.set(parcel.readInt())
        startInset.set(parcel.readInt())
        endInset.set(parcel.readInt())
        topInset.set(parcel.readInt())
        bottomInset.set(parcel.readInt())
        dividerWeight.set(parcel.readFloat())
        dividerSpacing.set(parcel.readInt())
        spacing.set(parcel.readInt())
        secondaryVisibility.set(parcel.readInt())
        iconVisibility.set(parcel.readInt())
    }

    /**
     * Android uses CREATOR to rebuild parcelled models, and clone uses it to make its copy.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellBaseDataThreeAModel> = object : Parcelable.Creator<SGCellBaseDataThreeAModel> {
            override fun createFromParcel(parcel: Parcel): SGCellBaseDataThreeAModel {
                return SGCellBaseDataThreeAModel(parcel)
            }

            // Gives an array of nulls with the requested length for the framework to fill.
            override fun newArray(size: Int): Array<SGCellBaseDataThreeAModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
