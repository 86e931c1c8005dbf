/*
 * Parcelable cell model that adds an account hash and a selected flag to the detail-switch cell
 * model. writeToParcel writes the superclass part first, then the hash, then the flag as one byte.
 * createFromParcel runs the Parcel constructor first and then reads the hash and the flag in that
 * same order, so the write and read orders must stay in step.
 */
package nz.co.belretro.droidbanking.instantbalances.logic.models

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

class AlvoLixItemModel : SGCellDetailSwitchModel {
    var accountHash: String = ""
    var selected: Boolean = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        super.writeToParcel(out, flags)
        out.writeString(accountHash)
        out.writeByte(if (selected) 1.toByte() else 0.toByte())
    }

    companion object CREATOR : Parcelable.Creator<AlvoLixItemModel> {
        override fun createFromParcel(parcel: Parcel): AlvoLixItemModel =
            AlvoLixItemModel(parcel).apply {
                // A null string read from the parcel becomes an empty hash rather than null.
                accountHash = parcel.readString() ?: ""
                selected = parcel.readByte() != 0.toByte()
            }

        override fun newArray(size: Int): Array<AlvoLixItemModel?> =
            arrayOfNulls(size)
    }
}
