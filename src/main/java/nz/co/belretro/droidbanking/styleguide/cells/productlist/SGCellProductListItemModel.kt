package nz.co.belretro.droidbanking.styleguide.cells.productlist

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.binding2.ContentStateModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * A product (account) row of a product list (cell type 22): name, number, balance, progress, a
 * trailing accessory and the image, which ProductListItemCell loads into imageState. The
 * cell's bindings read some of these under other names; those names lead to the same values.
 */
open class SGCellProductListItemModel : SGCellModel {

    enum class CellAccessory { NONE, INFORMATION_BADGE, WARNING_BADGE, ERROR_BADGE, DISMISS_BUTTON }

    @JvmField val name = ObservableField<String>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val balanceText = ObservableField<SpannableString>()
    @JvmField val balanceHighlighted = ObservableBoolean(false)
    @JvmField val progress = ObservableFloat()
    @JvmField val statusVisible = ObservableBoolean(false)
    @JvmField val accessory = ObservableField(CellAccessory.NONE)
    @JvmField val headerTransitionName = ObservableField<String>()
    @JvmField val bodyTransitionName = ObservableField<String>()

    /** The image: its URL, the loaded bitmap (image) and the placeholder resource (count). */
    @JvmField val imageState = ContentStateModel()

    // The names the bindings and screens read the same values under
    @JvmField val title = balanceText
    @JvmField val titleHighlighted = balanceHighlighted
    @JvmField val accessoryType = accessory
    @JvmField val transitionName = headerTransitionName
    @JvmField val nextPageTargetName = name
    @JvmField val imageModel = imageState

    constructor() : super() {
        cellType = 22
    }

    constructor(parcel: Parcel) : super(parcel) {
        cellType = 22
        name.set(parcel.readString())
        subtitle.set(parcel.readString())
        balanceText.set(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)?.let { SpannableString(it) })
        balanceHighlighted.set(parcel.readByte() != 0.toByte())
        progress.set(parcel.readFloat())
        statusVisible.set(parcel.readByte() != 0.toByte())
        accessory.set(CellAccessory.values()[parcel.readInt()])
        headerTransitionName.set(parcel.readString())
        bodyTransitionName.set(parcel.readString())
        imageState.imageUrl.set(parcel.readString())
    }

    /** The loaded bitmap is not written; a restored model loads it again from imageState.imageUrl. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name.get())
        dest.writeString(subtitle.get())
        TextUtils.writeToParcel(balanceText.get(), dest, flags)
        dest.writeByte(if (balanceHighlighted.get()) 1 else 0)
        dest.writeFloat(progress.get())
        dest.writeByte(if (statusVisible.get()) 1 else 0)
        dest.writeInt((accessory.get() ?: CellAccessory.NONE).ordinal)
        dest.writeString(headerTransitionName.get())
        dest.writeString(bodyTransitionName.get())
        dest.writeString(imageState.imageUrl.get())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SGCellProductListItemModel> {
            override fun createFromParcel(parcel: Parcel) = SGCellProductListItemModel(parcel)

            override fun newArray(size: Int): Array<SGCellProductListItemModel?> = arrayOfNulls(size)
        }
    }
}
