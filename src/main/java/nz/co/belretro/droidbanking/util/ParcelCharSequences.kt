/*
 * Reads a CharSequence, spans included, back from a Parcel written with TextUtils.writeToParcel.
 */
package nz.co.belretro.droidbanking.util

import android.os.Parcel
import android.text.TextUtils

object ParcelCharSequences {
	@JvmStatic
	fun readCharSequence(p: Parcel): CharSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p)
}
