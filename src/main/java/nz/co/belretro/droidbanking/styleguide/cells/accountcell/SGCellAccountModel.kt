/*
 * A parcelable set of observable fields that a data-bound account cell reads for texts, colors,
 * accent, visibility and enabled state. Its only constructor reads every value from a Parcel. So
 * the init block and writeToParcel must list the same fields in the same order with the same
 * types. amountIcon and balanceTextStyle are not written, so they restart at 0 after a restore.
 */
package nz.co.belretro.droidbanking.styleguide.cells.accountcell

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SGCellAccountModel(parcel: Parcel) : SGCellModel(parcel) {

    val primaryText = ObservableField<String>()
    val primaryTextColor = ObservableInt()
    val secondaryText = ObservableField<String>()
    val secondaryTextColor = ObservableInt()
    val tertiaryText = ObservableField<String>()
    val tertiaryTextColor = ObservableInt()
    val amountText = ObservableField<String>()
    val amountTextColor = ObservableInt()
    val amountIcon = ObservableInt()
    val balanceText = ObservableField<String>()
    val balanceTextColor = ObservableInt()
    /** Typeface style of the balance (0 to 4, see SGTextView.setTextStyle); not parcelled, so 0 (normal) after a restore. */
    val balanceTextStyle = ObservableInt()
    /**
     * This default and visibility's GONE are overwritten by the init block, which reads both from
     * the parcel.
     */
    val accentColor = ObservableInt(R.color.SG_Blue)
    val visibility = ObservableInt(View.GONE)
    /**
     * The initial true is also replaced by the parcelled byte during init.
     */
    var enabled = true
    val accountId: String
    val hasDivider: Boolean

    override fun isEnabled(): Boolean {
        return enabled
    }

    init {
        viewType = 17
        // A null string becomes empty, so writeToParcel never writes null for the id.
        accountId = parcel.readString() ?: ""
        primaryText.set(parcel.readString())
        primaryTextColor.set(parcel.readInt())
        secondaryText.set(parcel.readString())
        secondaryTextColor.set(parcel.readInt())
        tertiaryText.set(parcel.readString())
        tertiaryTextColor.set(parcel.readInt())
        amountText.set(parcel.readString())
        amountTextColor.set(parcel.readInt())
        balanceText.set(parcel.readString())
        balanceTextColor.set(parcel.readInt())
        accentColor.set(parcel.readInt())
        visibility.set(parcel.readInt())
        // Booleans travel as one byte, and any nonzero value reads as true.
        hasDivider = parcel.readByte().toInt() != 0
        enabled = parcel.readByte().toInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base class data goes first, matching the superclass constructor receiving the parcel
        // before this class's init block reads.
        super.writeToParcel(dest, flags)
        dest.writeString(accountId)
        dest.writeString(primaryText.get())
        dest.writeInt(primaryTextColor.get())
        dest.writeString(secondaryText.get())
        dest.writeInt(secondaryTextColor.get())
        dest.writeString(tertiaryText.get())
        dest.writeInt(tertiaryTextColor.get())
        dest.writeString(amountText.get())
        dest.writeInt(amountTextColor.get())
        dest.writeString(balanceText.get())
        dest.writeInt(balanceTextColor.get())
        dest.writeInt(accentColor.get())
        dest.writeInt(visibility.get())
        // Written last, after hasDivider, in the order init reads them back.
        dest.writeByte((if (hasDivider) 1 else 0).toByte())
        dest.writeByte((if (enabled) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGCellAccountModel> =
            object : Parcelable.Creator<SGCellAccountModel> {
                override fun createFromParcel(source: Parcel): SGCellAccountModel {
                    return SGCellAccountModel(source)
                }

                // Required by Parcelable.Creator for typed arrays; the entries stay null.
                override fun newArray(size: Int): Array<SGCellAccountModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
