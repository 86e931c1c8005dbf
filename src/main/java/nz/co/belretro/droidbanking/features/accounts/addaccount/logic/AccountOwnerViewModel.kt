package nz.co.belretro.droidbanking.features.accounts.addaccount.logic

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel

class AccountOwnerViewModel : SGCellToggleModel {

    var customerNumber = ""

    constructor(icon: SGCellToggleModel.ToggleIcon) : super(icon)

    constructor(source: Parcel) : super(source)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // customerNumber is written after the superclass fields, so createFromParcel must read it last,
        // once the super constructor has consumed its part.
        dest.writeString(customerNumber)
    }

    companion object CREATOR : Parcelable.Creator<AccountOwnerViewModel> {

        override fun createFromParcel(source: Parcel): AccountOwnerViewModel {

            val model = AccountOwnerViewModel(source)
            // A null string from the parcel becomes "", so customerNumber is never null.
            model.customerNumber = source.readString() ?: ""
            return model
        }

        override fun newArray(size: Int): Array<AccountOwnerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
