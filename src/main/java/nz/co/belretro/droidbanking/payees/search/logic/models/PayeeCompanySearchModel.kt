/*
 * Carries one payee company search result as a parcelable cell model. The rank is written to the
 * parcel after the fields the base cell writes. It is read back in that same order when the model
 * is rebuilt.
 */
package nz.co.belretro.droidbanking.payees.search.logic.models

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

/**
 * Search result cell for a payee company
 */
class PayeeCompanySearchModel : SGCellSimpleModel {

    /**
     * Search rank, written to the parcel after the cell fields
     */
    var rank: Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayeeCompanySearchModel> = object : Parcelable.Creator<PayeeCompanySearchModel> {
            override fun createFromParcel(inParcel: Parcel): PayeeCompanySearchModel? {
                // Every model rebuilt from a parcel gets the primary background colour here,
                // because the colour is not taken from the parcel.
                return PayeeCompanySearchModel(inParcel).apply {
                    backgroundColor.set(R.color.SG_DN_Background_Primary)
                    // This read must come after the parcel constructor has consumed the base cell
                    // fields, to match writeToParcel, which writes the rank last.
                    rank = inParcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<PayeeCompanySearchModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        super.writeToParcel(outParcel, flags)
        outParcel.writeInt(rank)
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
