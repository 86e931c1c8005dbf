package nz.co.belretro.droidbanking.accountshomeloans.old.logic.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class RolloverOption(
    @Json(name = "optionId") val optionId: String,
    @Json(name = "product") val product: RolloverProduct,
    @Json(name = "interestRate") val interestRate: InterestRate,
    @Json(name = "fixedTerm") val fixedTerm: CompleteTerm,
    @Json(name = "rescheduleOption") val rescheduleOption: RescheduleOption,
    @Json(name = "frequency") val frequency: Frequency,
    @Json(name = "firstRepayment") val firstRepayment: NextPayment,
    @Json(name = "interestOnlyPayments") val interestOnlyPayments: InterestOnlyPayments?,
    @Json(name = "finalRepayment") val finalRepayment: NextPayment,
    @Json(name = "fees") val fees: RolloverFees,
    @Json(name = "numberRepaymentsRemaining") val numberRepaymentsRemaining: Int,
    @Json(name = "totalsToMaturity") val totalsToMaturity: TotalsToMaturity?,
    @Json(name = "disclosureRequiresTotalsToMaturity") val disclosureRequiresTotalsToMaturity: Boolean,
    @Json(name = "warnings") val warnings: List<String> = emptyList(),
    @Json(name = "interestOnly") val interestOnly: Boolean,
    @Json(name = "interestCalculationMethod") val interestCalculationMethod: InterestCalculationMethod? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        product.writeToParcel(parcel, flags)
        interestRate.writeToParcel(parcel, flags)
        fixedTerm.writeToParcel(parcel, flags)
        rescheduleOption.writeToParcel(parcel, flags)
        frequency.writeToParcel(parcel, flags)
        firstRepayment.writeToParcel(parcel, flags)
        if (interestOnlyPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interestOnlyPayments.writeToParcel(parcel, flags)
        }
        finalRepayment.writeToParcel(parcel, flags)
        fees.writeToParcel(parcel, flags)
        parcel.writeInt(numberRepaymentsRemaining)
        if (totalsToMaturity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalsToMaturity.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (disclosureRequiresTotalsToMaturity) 1 else 0)
        parcel.writeStringList(warnings)
        parcel.writeInt(if (interestOnly) 1 else 0)
        if (interestCalculationMethod != null) {
            parcel.writeInt(1)
            parcel.writeString(interestCalculationMethod.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class RolloverProduct(
        @Json(name = "code") val code: String,
        @Json(name = "description") val description: String,
        @Json(name = "loyalty") val loyalty: List<LoyaltyPotentiallyIncomplete>?
    ) : Parcelable {

        @StabilityInferred(parameters = 1)
        @JsonClass(generateAdapter = true)
        data class LoyaltyPotentiallyIncomplete(
            @Json(name = "code") val code: String,
            @Json(name = "number") val number: String?
        ) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(number)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LoyaltyPotentiallyIncomplete> {
                override fun createFromParcel(parcel: Parcel): LoyaltyPotentiallyIncomplete {
                    return LoyaltyPotentiallyIncomplete(
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LoyaltyPotentiallyIncomplete?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeString(description)
            if (loyalty != null) {
                dest.writeInt(1)
                dest.writeInt(loyalty.size)
                loyalty.forEach {
                    it.writeToParcel(dest, flags)
                }
            } else {
                dest.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RolloverProduct> {
            override fun createFromParcel(parcel: Parcel): RolloverProduct {
                val code = parcel.readString()!!
                val description = parcel.readString()!!
                val loyalty: ArrayList<LoyaltyPotentiallyIncomplete>?
                if (parcel.readInt() == 0) {
                    loyalty = null
                } else {
                    // Items are written one after another without per-item markers
                    val size = parcel.readInt()
                    loyalty = ArrayList(size)
                    repeat(size) {
                        loyalty.add(LoyaltyPotentiallyIncomplete.CREATOR.createFromParcel(parcel))
                    }
                }
                return RolloverProduct(code, description, loyalty)
            }

            override fun newArray(size: Int): Array<RolloverProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class InterestRate(
        @Json(name = "base") val base: BigDecimal?,
        @Json(name = "margin") val margin: BigDecimal?,
        @Json(name = "absolute") val absolute: BigDecimal?,
        @Json(name = "effective") val effective: BigDecimal,
        @Json(name = "marginTypes") val marginTypes: List<String>
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(base)
            dest.writeSerializable(margin)
            dest.writeSerializable(absolute)
            dest.writeSerializable(effective)
            dest.writeStringList(marginTypes)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InterestRate> {
            override fun createFromParcel(parcel: Parcel): InterestRate {
                return InterestRate(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<InterestRate?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class CompleteTerm(
        @Json(name = "years") val years: Int,
        @Json(name = "months") val months: Int,
        @Json(name = "days") val days: Int,
        @Json(name = "startDate") val startDate: DateTime,
        @Json(name = "endDate") val endDate: DateTime
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(years)
            parcel.writeInt(months)
            parcel.writeInt(days)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CompleteTerm> {
            override fun createFromParcel(parcel: Parcel): CompleteTerm {
                return CompleteTerm(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as DateTime,
                    parcel.readSerializable() as DateTime
                )
            }

            override fun newArray(size: Int): Array<CompleteTerm?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class RescheduleOption(
        @Json(name = "code") val code: HomeLoanAccountDetail.RescheduleOptionCode,
        @Json(name = "description") val description: String
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code.name)
            dest.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RescheduleOption> {
            override fun createFromParcel(parcel: Parcel): RescheduleOption {
                return RescheduleOption(
                    HomeLoanAccountDetail.RescheduleOptionCode.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RescheduleOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 1)
    @JsonClass(generateAdapter = true)
    data class Frequency(
        @Json(name = "code") val code: HomeLoanAccountDetail.FrequencyCode,
        @Json(name = "description") val description: String
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code.name)
            dest.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Frequency> {
            override fun createFromParcel(parcel: Parcel): Frequency {
                return Frequency(
                    code = HomeLoanAccountDetail.FrequencyCode.valueOf(parcel.readString()!!),
                    description = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Frequency?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class NextPayment(
        @Json(name = "date") val date: DateTime,
        @Json(name = "amount") val amount: Money
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(date)
            dest.writeSerializable(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NextPayment> {
            override fun createFromParcel(parcel: Parcel): NextPayment {
                return NextPayment(
                    parcel.readSerializable() as DateTime,
                    parcel.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<NextPayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class InterestOnlyPayments(
        @Json(name = "next") val next: NextPayment?,
        @Json(name = "subsequent") val subsequent: NextPayment?,
        @Json(name = "numberRemaining") val numberRemaining: Int
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (next == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                next.writeToParcel(dest, flags)
            }
            if (subsequent == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                subsequent.writeToParcel(dest, flags)
            }
            dest.writeInt(numberRemaining)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InterestOnlyPayments> {
            override fun createFromParcel(parcel: Parcel): InterestOnlyPayments {
                return InterestOnlyPayments(
                    if (parcel.readInt() == 0) null else NextPayment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NextPayment.CREATOR.createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<InterestOnlyPayments?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class RolloverFees(
        @Json(name = "rateLockBreakFee") val rateLockBreakFee: Money
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(rateLockBreakFee)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RolloverFees> {
            override fun createFromParcel(parcel: Parcel): RolloverFees {
                return RolloverFees(
                    parcel.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<RolloverFees?> {
                return arrayOfNulls(size)
            }
        }
    }

    @StabilityInferred(parameters = 0)
    @JsonClass(generateAdapter = true)
    data class TotalsToMaturity(
        @Json(name = "interestPayments") val interestPayments: Money,
        @Json(name = "repayments") val repayments: Money
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(interestPayments)
            dest.writeSerializable(repayments)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TotalsToMaturity> {
            override fun createFromParcel(parcel: Parcel): TotalsToMaturity {
                return TotalsToMaturity(
                    parcel.readSerializable() as Money,
                    parcel.readSerializable() as Money
                )
            }

            override fun newArray(size: Int): Array<TotalsToMaturity?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class InterestCalculationMethod (private val interestCalculationMethod : String){
        @Json(name = "daily") DAILY("daily"),
        @Json(name = "periodic") PERIODIC("periodic")
    }

    companion object CREATOR : Parcelable.Creator<RolloverOption> {
        override fun createFromParcel(parcel: Parcel): RolloverOption {
            return RolloverOption(
                parcel.readString()!!,
                RolloverProduct.CREATOR.createFromParcel(parcel),
                InterestRate.CREATOR.createFromParcel(parcel),
                CompleteTerm.CREATOR.createFromParcel(parcel),
                RescheduleOption.CREATOR.createFromParcel(parcel),
                Frequency.CREATOR.createFromParcel(parcel),
                NextPayment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InterestOnlyPayments.CREATOR.createFromParcel(parcel),
                NextPayment.CREATOR.createFromParcel(parcel),
                RolloverFees.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else TotalsToMaturity.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else InterestCalculationMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<RolloverOption?> {
            return arrayOfNulls(size)
        }
    }

}
