/*
 * Builds a transaction list section header from two strings and a sign flag by copying them into
 * the base header's observable fields at construction. It saves and restores itself through a
 * Parcel by writing only those three values, and the init block rebuilds the observable state when
 * the header is recreated.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models

import android.os.Parcel
import android.os.Parcelable

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel

class TransactionListSectionHeaderModelV2(
    val firstText: String,
    val secondText: String,
    val isPositive: Boolean
) : SGCellSectionHeaderModel() {

    /**
     * Selected index and size are both 1 for every header; only the unselected colour depends on
     * isPositive, where true gives the primary text colour and false the success colour.
     */
    init {
        selectedSize.set(1)
        titleColor.set(R.color.SG_DN_TextColor_Primary)
        selectedIndex.set(1)
        title.set(firstText)
        if (isPositive) {
            unSelectedColor.set(R.color.SG_DN_TextColor_Primary)
        } else {
            unSelectedColor.set(R.color.SG_DN_TextColor_Success)
        }
        subtitle.set(secondText)
        selectedColor.set(R.color.SG_DN_Background_Primary)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstText)
        out.writeString(secondText)
        // The flag travels as an Int, 1 or 0, and createFromParcel treats only 1 as true.
        out.writeInt(if (isPositive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TransactionListSectionHeaderModelV2> {
        /**
         * Reads in the same order writeToParcel wrote; a null string throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): TransactionListSectionHeaderModelV2 {
            return TransactionListSectionHeaderModelV2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() == 1
            )

        }

        override fun newArray(size: Int): Array<TransactionListSectionHeaderModelV2?> {
            return arrayOfNulls(size)
        }
    }
}
