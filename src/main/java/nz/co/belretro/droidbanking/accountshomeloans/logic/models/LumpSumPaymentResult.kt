/*
 * Bundles two LumpSumLoanState values, a required Money charge, an optional Money difference and
 * an assessment id. Moshi reads and writes it as JSON, and Android carries it in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the five values in the same order,
 * because the Parcel carries no field names.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator
import nz.co.belretro.droidbanking.domain.money.Money

@JsonClass(generateAdapter = true)
data class LumpSumPaymentResult(
        @Json(name = "currentLoanState")
        val currentLoanState: LumpSumLoanState,
        @Json(name = "futureLoanState")
        val futureLoanState: LumpSumLoanState,
        @Json(name = "earlyRepaymentCharge")
        val earlyRepaymentCharge: Money,
        @Json(name = "interestToMaturityDifference")
        val interestToMaturityDifference: Money?,
        @Json(name = "assessmentId")
        val assessmentId: String
) : Parcelable {

    /**
     * Zero declares that the Parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The loan states write themselves inline, while the Money values go through Java
     * serialization. A null interestToMaturityDifference is written as a null serializable, so the
     * read side gets null back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        currentLoanState.writeToParcel(out, flags)
        futureLoanState.writeToParcel(out, flags)
        out.writeSerializable(earlyRepaymentCharge)
        out.writeSerializable(interestToMaturityDifference)
        out.writeString(assessmentId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LumpSumPaymentResult> {
            override fun createFromParcel(inv: Parcel): LumpSumPaymentResult {
                // parcelableCreator supplies the LumpSumLoanState creator for both states. The
                // casts throw if a value of another type was serialized, and readString()!! throws
                // if the id came back null.
                return LumpSumPaymentResult(parcelableCreator<LumpSumLoanState>().createFromParcel(inv),
                        parcelableCreator<LumpSumLoanState>().createFromParcel(inv),
                        inv.readSerializable() as Money,
                        inv.readSerializable() as Money?,
                        inv.readString()!!)
            }

            override fun newArray(size: Int): Array<LumpSumPaymentResult?> {
                return arrayOfNulls(size)
            }

        }
    }
}
