/*
 * Parcelable list-row model for one account's switch that adds an account hash and an active flag
 * to the styleguide detail-switch cell. writeToParcel writes the base fields first and then these
 * two, and CREATOR reads them back in that same order after the parcel constructor has let the
 * superclass consume its share.
 */
package nz.co.belretro.droidbanking.features.jalterio.settings.logic.models

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel

class FastBalanceItemModel : SGCellDetailSwitchModel {
    constructor() : super() {
        // Gives the lateinit hash a value so a row built in code can be parcelled before a real
        // hash is assigned.
        accountHash = ""
    }

    /**
     * Leaves accountHash unset, so createFromParcel must assign it right after construction.
     */
    constructor(parcel: Parcel) : super(parcel)

    lateinit var accountHash: String

    @JvmField
    var active: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(accountHash)
        // Booleans travel as one byte, 1 or 0; createFromParcel treats any non-zero byte as true.
        dest.writeByte(if (active) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FastBalanceItemModel> =
            object : Parcelable.Creator<FastBalanceItemModel> {
                override fun createFromParcel(source: Parcel): FastBalanceItemModel {
                    val fastBalanceItemModel = FastBalanceItemModel(source)
                    fastBalanceItemModel.accountHash = ""
                    // Must come after the superclass fields and before the active byte to match
                    // writeToParcel; a null string is stored as "".
                    fastBalanceItemModel.accountHash = source.readString() ?: ""
                    fastBalanceItemModel.active = source.readByte().toInt() != 0
                    return fastBalanceItemModel
                }

                override fun newArray(size: Int): Array<FastBalanceItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
