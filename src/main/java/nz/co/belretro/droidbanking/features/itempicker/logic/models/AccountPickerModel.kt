/*
 * Holds the selection and display flags, account type, index and text for one picker row, and
 * makes them Parcelable on top of the SGCellFlexiModel fields. writeToParcel writes the parent
 * fields first and then this class's fields. createFromParcel reads them back in the same order:
 * the Parcel constructor restores the parent part and the apply block restores the rest.
 */
package nz.co.belretro.droidbanking.features.itempicker.logic.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

import parcels.safeReadSerializable

import picker.AccountType

class AccountPickerModel : SGCellFlexiModel {
    var isEnabled: Boolean = false
    var isHighlighted: Boolean = false
    var isChecked: Boolean = false
    var isSelected: Boolean = false
    var isDisabled: Boolean = false
    var isHidden: Boolean = false
    var isRequired: Boolean = false
    var isLoading: Boolean = false
    var isExpanded: Boolean = false
    var accountType: AccountType = AccountType.DEFAULT
    var index: Int = 0
    var text: String? = null

    constructor()

    /**
     * Only the parent's fields are read here; CREATOR reads this class's fields after this
     * returns.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Any change to this write order must be mirrored in createFromParcel, or every later field is
     * read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.apply {
            // Each flag takes one byte, 1 for true and 0 for false. On reading, any non-zero byte
            // counts as true.
            writeByte((if (isEnabled) 1 else 0).toByte())
            writeByte((if (isHighlighted) 1 else 0).toByte())
            writeByte((if (isChecked) 1 else 0).toByte())
            writeByte((if (isSelected) 1 else 0).toByte())
            writeByte((if (isDisabled) 1 else 0).toByte())
            writeByte((if (isHidden) 1 else 0).toByte())
            writeByte((if (isRequired) 1 else 0).toByte())
            writeByte((if (isLoading) 1 else 0).toByte())
            writeByte((if (isExpanded) 1 else 0).toByte())
            writeSerializable(accountType)
            writeInt(index)
            writeString(text)
        }
    }

    /**
     * Naming the companion CREATOR makes it the Parcelable creator the platform looks up.
     */
    companion object CREATOR : Parcelable.Creator<AccountPickerModel> {
        override fun createFromParcel(parcel: Parcel): AccountPickerModel {
            return AccountPickerModel(parcel).apply {
                isEnabled = (parcel.readByte().toInt() != 0)
                isHighlighted = (parcel.readByte().toInt() != 0)
                isChecked = (parcel.readByte().toInt() != 0)
                isSelected = (parcel.readByte().toInt() != 0)
                isDisabled = (parcel.readByte().toInt() != 0)
                isHidden = (parcel.readByte().toInt() != 0)
                isRequired = (parcel.readByte().toInt() != 0)
                isLoading = (parcel.readByte().toInt() != 0)
                isExpanded = (parcel.readByte().toInt() != 0)
                accountType = when {
                    // API 33 and later reads through safeReadSerializable with AccountType's class
                    // loader, and older versions use plain readSerializable. Both paths throw if
                    // the value read is null.
                    Build.VERSION.SDK_INT >= 33 ->
                        parcel.safeReadSerializable(AccountType::class.java.classLoader)!! as AccountType
                    else -> (parcel.readSerializable() as AccountType?)!!
                }
                index = parcel.readInt()
                text = parcel.readString()
            }
        }

        /**
         * The array starts with every slot null, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AccountPickerModel?> {
            return arrayOfNulls(size)
        }
    }
}
