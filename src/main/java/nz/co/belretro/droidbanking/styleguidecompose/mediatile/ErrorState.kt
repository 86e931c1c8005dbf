/*
 * Carries an error type and its text between Android components as a Parcelable, and compares two
 * states by value on both fields.
 */
package nz.co.belretro.droidbanking.styleguidecompose.mediatile

import android.os.Parcel
import android.os.Parcelable

class ErrorState(
    val type: ErrorType,
    val text: String
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes: the enum constant name first, then the
     * text. A missing string throws through !!, and a name that matches no ErrorType constant
     * throws from enumValueOf.
     */
    constructor(parcel: Parcel) : this(
        enumValueOf<ErrorType>(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal states always hash equally.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorState(type=$type, text=$text)"
    }

    companion object CREATOR : Parcelable.Creator<ErrorState> {
        override fun createFromParcel(parcel: Parcel): ErrorState {
            return ErrorState(parcel)
        }

        override fun newArray(size: Int): Array<ErrorState?> {
            return arrayOfNulls(size)
        }
    }
}
