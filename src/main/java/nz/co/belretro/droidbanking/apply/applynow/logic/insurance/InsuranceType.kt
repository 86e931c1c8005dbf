/*
 * Maps each insurance kind to a CMS string, a DigitalQuote product and an event label, with
 * UNKNOWN as a catch-all. Values travel through Android parcels by constant name: writeToParcel
 * writes it and CREATOR resolves it back with valueOf.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.insurance

import android.os.Parcel
import android.os.Parcelable
import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuote

/**
 * Represents types of insurances available
 * cmsCode - insurance code in CMS
 * apiCode - insurance product code of a digital quote
 * eventCode - insurance code used in events
 */
enum class InsuranceType(
    val cmsCode: String,
    val apiCode: DigitalQuote.Product,
    val eventCode: String
) : Parcelable {
    VEHICLE_INSURANCE("vehicleInsurance", DigitalQuote.Product.MOTOR_INSURANCE, "Car"),
    HOME_CONTENT_INSURANCE(
        "homeOrContents",
        DigitalQuote.Product.HOME_INSURANCE,
        "HomeContents"
    ),
    LANDLORD_INSURANCE("landlords", DigitalQuote.Product.LANDLORD_INSURANCE, "Landlords"),
    ARRANGE_CALLBACK("requestACallBack", DigitalQuote.Product.REQUEST_CALLBACK, "RequestCallback"),
    UNKNOWN("unknown", DigitalQuote.Product.UNKNOWN, "Unknown");

    override fun describeContents(): Int = 0
    /**
     * Writes the constant name rather than any code, so renaming a constant changes what is stored
     * and accepted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceType> = object : Parcelable.Creator<InsuranceType> {
            override fun createFromParcel(parcel: Parcel): InsuranceType {
                // valueOf needs the exact name, such as LANDLORD_INSURANCE. A null string fails at
                // the !! and an unmatched name throws IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<InsuranceType?> = arrayOfNulls(size)
        }
    }
}
