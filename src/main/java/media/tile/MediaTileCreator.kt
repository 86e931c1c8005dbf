/*
 * Parcelable creator that rebuilds SGMediaTileModel through its Parcel constructor and gives
 * null-filled arrays of the requested size.
 */
package media.tile

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel

class MediaTileCreator : Parcelable.Creator<SGMediaTileModel> {
    override fun createFromParcel(parcel: Parcel): SGMediaTileModel {
        return SGMediaTileModel(parcel)
    }

    override fun newArray(size: Int): Array<SGMediaTileModel?> {
        return arrayOfNulls(size)
    }
}
