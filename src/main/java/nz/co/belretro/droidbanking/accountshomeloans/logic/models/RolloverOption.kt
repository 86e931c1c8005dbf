/*
 * Holds one home loan rollover choice, parsed from JSON by Moshi-generated adapters and passed
 * between Android components as a Parcelable. Every writeToParcel is paired with a CREATOR whose
 * createFromParcel must read the same fields, in the same order and with the same encodings.
 * Nested types write themselves inline into the parent parcel, with no length or type header. So a
 * change to one field's position or encoding in any writer must be mirrored in its reader, or
 * every later field is read from the wrong place. Nullable nested objects are preceded by an int
 * presence flag, Money, DateTime and BigDecimal values go through Java serialization, and enums
 * travel by name.
 */
package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * The warnings default of an empty list is used by the Moshi adapter when the key is absent from
 * the JSON, while every other field without a default must come from the JSON.
 */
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
    @Json(name = "warnings") val warnings: List<String> = listOf(),
    @Json(name = "interestOnly") val interestOnly: Boolean
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors, which holds for every type here.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in CREATOR below. Non-null nested objects are written
     * directly, while the two nullable ones get a 0 or 1 flag first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        product.writeToParcel(parcel, flags)
        interestRate.writeToParcel(parcel, flags)
        fixedTerm.writeToParcel(parcel, flags)
        rescheduleOption.writeToParcel(parcel, flags)
        frequency.writeToParcel(parcel, flags)
        firstRepayment.writeToParcel(parcel, flags)
        // A 0 alone stands for null, and a 1 is followed by the object's own fields, so the reader
        // knows whether to call InterestOnlyPayments.CREATOR.
        if (interestOnlyPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interestOnlyPayments.writeToParcel(parcel, flags)
        }
        finalRepayment.writeToParcel(parcel, flags)
        fees.writeToParcel(parcel, flags)
        parcel.writeInt(numberRepaymentsRemaining)
        // Same flag scheme as above. The reader tests for non-zero rather than zero, which decodes
        // the same two values.
        if (totalsToMaturity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalsToMaturity.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints and decoded as readInt() != 0, so any non-zero value reads
        // back as true.
        parcel.writeInt(if (disclosureRequiresTotalsToMaturity) 1 else 0)
        // Read back with createStringArrayList, which returns an empty list for an empty one, so
        // the non-null assertion in CREATOR holds.
        parcel.writeStringList(warnings)
        parcel.writeInt(if (interestOnly) 1 else 0)
    }

    /**
     * The loyalty flag keeps a null list distinct from an empty one: null writes 0 and an empty
     * list writes 1 then a size of 0.
     */
    @JsonClass(generateAdapter = true)
    data class RolloverProduct(
        @Json(name = "code") val code: String,
        @Json(name = "description") val description: String,
        @Json(name = "loyalty") val loyalty: List<LoyaltyPotentiallyIncomplete>?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(description)
            if (loyalty == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count comes before the elements so the reader knows how many to read. For
                // example, two entries write 1, 2, then two code and number pairs.
                parcel.writeInt(loyalty.size)
                loyalty.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        /**
         * The number may be null, which writeString and readString carry through the parcel
         * without any extra flag.
         */
        @JsonClass(generateAdapter = true)
        data class LoyaltyPotentiallyIncomplete(
            @Json(name = "code") val code: String,
            @Json(name = "number") val number: String?
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(number)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LoyaltyPotentiallyIncomplete> {
                    // The code is asserted non-null, matching its non-null type, while the number
                    // keeps whatever readString returns, including null.
                    override fun createFromParcel(parcel: Parcel) =
                        LoyaltyPotentiallyIncomplete(parcel.readString()!!, parcel.readString())

                    override fun newArray(size: Int) =
                        arrayOfNulls<LoyaltyPotentiallyIncomplete>(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RolloverProduct> {
                override fun createFromParcel(parcel: Parcel): RolloverProduct {
                    // A null string at this position throws a NullPointerException, so the writer
                    // must have written a non-null code and description first.
                    val code = parcel.readString()!!
                    val description = parcel.readString()!!
                    // A leading 0 marks a null loyalty list, otherwise the size follows
                    val loyalty = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The ArrayList is presized to the stored count, and repeat reads exactly
                        // that many entries, so a count of 0 gives an empty list, not null.
                        val size = parcel.readInt()
                        val list = ArrayList<LoyaltyPotentiallyIncomplete>(size)
                        repeat(size) {
                            list.add(LoyaltyPotentiallyIncomplete.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    return RolloverProduct(code, description, loyalty)
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<RolloverProduct>(size)
            }
        }
    }

    /**
     * Next and subsequent are nullable independently, so each carries its own presence flag before
     * numberRemaining.
     */
    @JsonClass(generateAdapter = true)
    data class InterestOnlyPayments(
        @Json(name = "next") val next: NextPayment?,
        @Json(name = "subsequent") val subsequent: NextPayment?,
        @Json(name = "numberRemaining") val numberRemaining: Int
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (next == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                next.writeToParcel(parcel, flags)
            }
            if (subsequent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subsequent.writeToParcel(parcel, flags)
            }
            parcel.writeInt(numberRemaining)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InterestOnlyPayments> {
                // Kotlin evaluates arguments left to right, so each flag is read just before the
                // payment it guards, matching the write order. The == 0 and != 0 forms decode the
                // same flag.
                override fun createFromParcel(parcel: Parcel) =
                    InterestOnlyPayments(
                        if (parcel.readInt() == 0) null else NextPayment.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) NextPayment.CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt()
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<InterestOnlyPayments>(size)
            }
        }
    }

    /**
     * The code is written by enum name, so renaming a FrequencyCode constant breaks reading
     * parcels written with the old name.
     */
    @JsonClass(generateAdapter = true)
    data class Frequency(
        @Json(name = "code") val code: HomeLoanAccountDetail.FrequencyCode,
        @Json(name = "description") val description: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code.name)
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Frequency> {
                // valueOf throws IllegalArgumentException if the stored name matches no current
                // FrequencyCode constant.
                override fun createFromParcel(parcel: Parcel) =
                    Frequency(
                        HomeLoanAccountDetail.FrequencyCode.valueOf(parcel.readString()!!),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<Frequency>(size)
            }
        }
    }

    /**
     * Both amounts go through Java serialization and come back through an
     * unchecked-at-compile-time cast to Money, which throws ClassCastException if a different type
     * was written.
     */
    @JsonClass(generateAdapter = true)
    data class TotalsToMaturity(
        @Json(name = "interestPayments") val interestPayments: Money,
        @Json(name = "repayments") val repayments: Money
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * interestPayments is written before repayments, and the reader takes the first serialized
         * Money as interestPayments.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(interestPayments)
            parcel.writeSerializable(repayments)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TotalsToMaturity> {
                override fun createFromParcel(parcel: Parcel) =
                    TotalsToMaturity(
                        parcel.readSerializable() as Money,
                        parcel.readSerializable() as Money
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<TotalsToMaturity>(size)
            }
        }
    }

    /**
     * The one fee is written by serialization, so this parcel form holds no other data.
     */
    @JsonClass(generateAdapter = true)
    data class RolloverFees(
        @Json(name = "rateLockBreakFee") val rateLockBreakFee: Money
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(rateLockBreakFee)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RolloverFees> {
                override fun createFromParcel(parcel: Parcel) =
                    RolloverFees(parcel.readSerializable() as Money)

                override fun newArray(size: Int) =
                    arrayOfNulls<RolloverFees>(size)
            }
        }
    }

    /**
     * Same name-based enum encoding as Frequency, so the same rule about renaming constants
     * applies.
     */
    @JsonClass(generateAdapter = true)
    data class RescheduleOption(
        @Json(name = "code") val code: HomeLoanAccountDetail.RescheduleOptionCode,
        @Json(name = "description") val description: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code.name)
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RescheduleOption> {
                // valueOf throws IllegalArgumentException for a name not present in
                // RescheduleOptionCode.
                override fun createFromParcel(parcel: Parcel) =
                    RescheduleOption(
                        HomeLoanAccountDetail.RescheduleOptionCode.valueOf(parcel.readString()!!),
                        parcel.readString()!!
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<RescheduleOption>(size)
            }
        }
    }

    /**
     * Used for the first, final, next and subsequent repayments. The date is written before the
     * amount, and both are serialized objects.
     */
    @JsonClass(generateAdapter = true)
    data class NextPayment(
        @Json(name = "date") val date: DateTime,
        @Json(name = "amount") val amount: Money
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
            parcel.writeSerializable(amount)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NextPayment> {
                // The casts assume the serialized values are a DateTime then a Money. Swapping the
                // write order fails here with ClassCastException.
                override fun createFromParcel(parcel: Parcel) =
                    NextPayment(
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as Money
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<NextPayment>(size)
            }
        }
    }

    /**
     * Base, margin and absolute need no presence flag, because writeSerializable accepts null and
     * readSerializable gives null back. The casts to nullable types accept that null.
     */
    @JsonClass(generateAdapter = true)
    data class InterestRate(
        @Json(name = "base") val base: BigDecimal?,
        @Json(name = "margin") val margin: BigDecimal?,
        @Json(name = "absolute") val absolute: BigDecimal?,
        @Json(name = "effective") val effective: BigDecimal,
        @Json(name = "marginTypes") val marginTypes: List<String>
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(base)
            parcel.writeSerializable(margin)
            parcel.writeSerializable(absolute)
            parcel.writeSerializable(effective)
            parcel.writeStringList(marginTypes)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InterestRate> {
                // Named arguments make the mapping explicit, but the reads still run in written
                // order, so the four serialized values must keep the writer's sequence.
                override fun createFromParcel(parcel: Parcel) =
                    InterestRate(
                        base = parcel.readSerializable() as BigDecimal?,
                        margin = parcel.readSerializable() as BigDecimal?,
                        absolute = parcel.readSerializable() as BigDecimal?,
                        effective = parcel.readSerializable() as BigDecimal,
                        marginTypes = parcel.createStringArrayList()!!
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<InterestRate>(size)
            }
        }
    }

    /**
     * The three Ints are written before the two dates. The reader passes them positionally, so
     * years, months and days must stay in declaration order.
     */
    @JsonClass(generateAdapter = true)
    data class CompleteTerm(
        @Json(name = "years") val years: Int,
        @Json(name = "months") val months: Int,
        @Json(name = "days") val days: Int,
        @Json(name = "startDate") val startDate: DateTime,
        @Json(name = "endDate") val endDate: DateTime
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(years)
            parcel.writeInt(months)
            parcel.writeInt(days)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompleteTerm> {
                // Positional Ints rely on argument order alone. Reordering the constructor
                // parameters would silently swap years, months and days.
                override fun createFromParcel(parcel: Parcel) =
                    CompleteTerm(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as DateTime
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<CompleteTerm>(size)
            }
        }
    }

    /**
     * This CREATOR is the entry point Android uses to rebuild a RolloverOption, and it reads each
     * nested type through that type's own CREATOR.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RolloverOption> {
            // Arguments are evaluated top to bottom, which mirrors writeToParcel step by step:
            // first repayment, optional interest-only payments, final repayment, fees, count,
            // optional totals, two booleans and warnings.
            override fun createFromParcel(parcel: Parcel) =
                RolloverOption(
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
                    if (parcel.readInt() != 0) TotalsToMaturity.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0
                )

            // Android uses newArray when it rebuilds arrays of RolloverOption from a parcel. The
            // slots start null and are filled by createFromParcel.
            override fun newArray(size: Int) =
                arrayOfNulls<RolloverOption>(size)
        }
    }
}
