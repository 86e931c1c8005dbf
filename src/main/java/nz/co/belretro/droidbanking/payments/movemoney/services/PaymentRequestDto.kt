/*
 * Describes a payment request as a tree of immutable values that Moshi maps to and from JSON
 * through generated adapters, and that Android can pass between components as a Parcelable. The
 * root holds an amount, a date, an optional recurrence, a flag, two sets of statement details and
 * a destination whose four optional branches carry the payment kind's data. Each type writes its
 * fields to a Parcel in a fixed sequence, and its private constructor reads them back in that same
 * sequence, handing nested values to their own CREATOR. A Parcel carries no field names or type
 * tags, so every type's write and read orders must stay in step.
 */
package nz.co.belretro.droidbanking.payments.movemoney.services

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequestDto(
    @Json(name = "amount") val amount: String,
    @Json(name = "date") val paymentDate: String,
    @Json(name = "recurrence") val recurrence: RecurrenceDto?,
    @Json(name = "dragAndDrop") val dragAndDrop: Boolean = false,
    @Json(name = "fromStatementDetails") val fromStatementDetails: StatementDetailsDto,
    @Json(name = "toStatementDetails") val toStatementDetails: StatementDetailsDto,
    @Json(name = "to") val to: ToDto
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: two strings, then a presence int followed by a
     * recurrence only when that int is nonzero, then the dragAndDrop int, then the three nested
     * values. Kotlin evaluates constructor arguments left to right, which is what keeps these
     * reads in sequence. The !! turns a null amount or date into a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else RecurrenceDto.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        StatementDetailsDto.CREATOR.createFromParcel(parcel),
        StatementDetailsDto.CREATOR.createFromParcel(parcel),
        ToDto.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The layout is amount, paymentDate, recurrence flag and body, dragAndDrop as an int, source
     * details, destination details, and then the destination. Nested values are written inline
     * through their own writeToParcel, with no class name, so the reader knows each type only from
     * its position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(paymentDate)

        // A leading int marks whether the nullable value follows.
        if (recurrence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recurrence.writeToParcel(parcel, flags)
        }

        // The reader treats any nonzero int as true, so 1 restores true and 0 restores false.
        parcel.writeInt(if (dragAndDrop) 1 else 0)
        fromStatementDetails.writeToParcel(parcel, flags)
        toStatementDetails.writeToParcel(parcel, flags)
        // The destination goes last, so it is also the last read in the constructor.
        to.writeToParcel(parcel, flags)
    }

    /**
     * Zero means no file descriptors or other special objects are flattened by this type.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable machinery looks for.
     */
    companion object CREATOR : Parcelable.Creator<PaymentRequestDto> {
        override fun createFromParcel(parcel: Parcel): PaymentRequestDto {
            return PaymentRequestDto(parcel)
        }

        /**
         * Only allocates the array; every slot stays null until the caller fills it.
         */
        override fun newArray(size: Int): Array<PaymentRequestDto?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The payment destination, with four optional branches. Nothing in this class requires exactly
     * one branch to be set, so any mix, including all null, round-trips through JSON and Parcel.
     */
    @JsonClass(generateAdapter = true)
    data class ToDto(
        @Json(name = "oneoff") val oneOff: OneOffDto? = null,
        @Json(name = "billpayment") val billPayment: BillPaymentDto? = null,
        @Json(name = "fundstransfer") val fundsTransfer: FundsTransferDto? = null,
        @Json(name = "taxpayment") val taxPayment: TaxPaymentDto? = null
    ) : Parcelable {
        /**
         * Each branch is read as a presence int followed by its body when that int is nonzero, in
         * the fixed order oneOff, billPayment, fundsTransfer, taxPayment. For example, a ToDto
         * with only fundsTransfer set arrives as 0, 0, 1, the account string, 0, and yields null,
         * null, a FundsTransferDto, null.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else OneOffDto.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else BillPaymentDto.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else FundsTransferDto.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else TaxPaymentDto.CREATOR.createFromParcel(parcel) }
        ) {
        }

        /**
         * Writes the branches in the same order the constructor reads them. Reordering either side
         * would shift every later read onto another field's data.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (oneOff == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                oneOff.writeToParcel(parcel, flags)
            }

            if (billPayment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                billPayment.writeToParcel(parcel, flags)
            }

            if (fundsTransfer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                fundsTransfer.writeToParcel(parcel, flags)
            }

            if (taxPayment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                taxPayment.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The tax branch holds two required strings, an optional end period date and a nested tax
         * type. endPeriodDate defaults to an empty string when the JSON key is missing but stays
         * nullable, so an explicit JSON null is kept as null.
         */
        @JsonClass(generateAdapter = true)
        data class TaxPaymentDto(
            @Json(name = "payerName") val payerName: String,
            @Json(name = "ird") val ird: String,
            @Json(name = "endPeriodDate") val endPeriodDate: String? = "",
            @Json(name = "taxType") val taxType: TaxTypeDto
        ) : Parcelable {
            /**
             * endPeriodDate is read without !! because Parcel strings carry their own null marker,
             * so a null written here comes back as null. The two strings before it must be
             * non-null.
             */
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                TaxTypeDto.CREATOR.createFromParcel(parcel)
            ) {
            }

            /**
             * The tax type goes inline after the three strings, which matches the constructor's
             * final read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(payerName)
                parcel.writeString(ird)
                parcel.writeString(endPeriodDate)
                taxType.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Three required strings with no declared defaults, so the generated adapter rejects
             * JSON that lacks any of these keys.
             */
            @JsonClass(generateAdapter = true)
            data class TaxTypeDto(
                @Json(name = "taxTypeDescription") val taxTypeDescription: String,
                @Json(name = "taxTypeCode") val taxTypeCode: String,
                @Json(name = "taxTypePeriod") val taxTypePeriod: String
            ) : Parcelable {
                /**
                 * Reads the three strings in declaration order, and a null in any of them throws
                 * at the !!.
                 */
                private constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(taxTypeDescription)
                    parcel.writeString(taxTypeCode)
                    parcel.writeString(taxTypePeriod)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * The tax payment constructor calls this directly to read its last field.
                 */
                companion object CREATOR : Parcelable.Creator<TaxTypeDto> {
                    override fun createFromParcel(parcel: Parcel): TaxTypeDto {
                        return TaxTypeDto(parcel)
                    }

                    override fun newArray(size: Int): Array<TaxTypeDto?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            companion object CREATOR : Parcelable.Creator<TaxPaymentDto> {
                override fun createFromParcel(parcel: Parcel): TaxPaymentDto {
                    return TaxPaymentDto(parcel)
                }

                override fun newArray(size: Int): Array<TaxPaymentDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The bill branch carries one required string under the JSON key "dalnoto".
         */
        @JsonClass(generateAdapter = true)
        data class BillPaymentDto(
            @Json(name = "dalnoto") val dalnoto: String
        ) : Parcelable {
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!
            ) {
            }

            /**
             * The body is a single string, and ToDto writes the presence flag before it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(dalnoto)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BillPaymentDto> {
                override fun createFromParcel(parcel: Parcel): BillPaymentDto {
                    return BillPaymentDto(parcel)
                }

                override fun newArray(size: Int): Array<BillPaymentDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The funds-transfer branch, where the property accountHash maps to the JSON key
         * "account".
         */
        @JsonClass(generateAdapter = true)
        data class FundsTransferDto(
            @Json(name = "account") val accountHash: String
        ) : Parcelable {
            private constructor(parcel: Parcel) : this(
                parcel.readString()!!
            ) {
            }

            /**
             * Writes just the one string, which ToDto's reader expects right after the flag of 1.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(accountHash)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<FundsTransferDto> {
                override fun createFromParcel(parcel: Parcel): FundsTransferDto {
                    return FundsTransferDto(parcel)
                }

                override fun newArray(size: Int): Array<FundsTransferDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The one-off branch holds a nested account plus a payee name that defaults to an empty
         * string when its JSON key is absent.
         */
        @JsonClass(generateAdapter = true)
        data class OneOffDto(
            @Json(name = "account") val account: AccountDto,
            @Json(name = "payeeName") val payeeName: String = ""
        ) : Parcelable {
            /**
             * The account is read first because writeToParcel writes it before the payee name.
             */
            private constructor(parcel: Parcel) : this(
                AccountDto.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                account.writeToParcel(parcel, flags)
                parcel.writeString(payeeName)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The account parts are kept as strings, and bank and branch map to the JSON keys
             * "bankCode" and "branchCode".
             */
            @JsonClass(generateAdapter = true)
            data class AccountDto(
                @Json(name = "accountNumber") val accountNumber: String,
                @Json(name = "bankCode") val bank: String,
                @Json(name = "branchCode") val branch: String,
                @Json(name = "suffix") val suffix: String
            ) : Parcelable {
                /**
                 * Reads accountNumber, bank, branch and suffix in that order, the same order
                 * writeToParcel uses.
                 */
                private constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(accountNumber)
                    parcel.writeString(bank)
                    parcel.writeString(branch)
                    parcel.writeString(suffix)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<AccountDto> {
                    override fun createFromParcel(parcel: Parcel): AccountDto {
                        return AccountDto(parcel)
                    }

                    override fun newArray(size: Int): Array<AccountDto?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<OneOffDto> {
                override fun createFromParcel(parcel: Parcel): OneOffDto {
                    return OneOffDto(parcel)
                }

                override fun newArray(size: Int): Array<OneOffDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Android uses this when a ToDto is unparcelled on its own, and PaymentRequestDto's
         * constructor uses it to read its final field.
         */
        companion object CREATOR : Parcelable.Creator<ToDto> {
            override fun createFromParcel(parcel: Parcel): ToDto {
                return ToDto(parcel)
            }

            override fun newArray(size: Int): Array<ToDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The recurrence holds one required string. PaymentRequestDto writes it only after a presence
     * flag of 1, so this type handles just that string.
     */
    @JsonClass(generateAdapter = true)
    data class RecurrenceDto(
        @Json(name = "paymentFrequencyCode") val paymentFrequencyCode: String
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!
        ) {
        }

        /**
         * No flag is written here, because the enclosing type tracks whether a recurrence is
         * present.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(paymentFrequencyCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecurrenceDto> {
            override fun createFromParcel(parcel: Parcel): RecurrenceDto {
                return RecurrenceDto(parcel)
            }

            override fun newArray(size: Int): Array<RecurrenceDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Free-text statement fields, each of which defaults to an empty string when its JSON key is
     * missing. The properties are non-null, so the !! reads succeed for anything this type writes.
     */
    @JsonClass(generateAdapter = true)
    data class StatementDetailsDto(
        @Json(name = "particulars") val particulars: String = "",
        @Json(name = "code") val code: String = "",
        @Json(name = "reference") val reference: String = ""
    ) : Parcelable {
        /**
         * PaymentRequestDto calls this twice in a row, first for the source details and then for
         * the destination details, so the order there decides which set is which.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        /**
         * Writes particulars, code and reference, the order the constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(particulars)
            parcel.writeString(code)
            parcel.writeString(reference)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * PaymentRequestDto calls this directly rather than through readParcelable, so no class
         * name precedes the three strings.
         */
        companion object CREATOR : Parcelable.Creator<StatementDetailsDto> {
            override fun createFromParcel(parcel: Parcel): StatementDetailsDto {
                return StatementDetailsDto(parcel)
            }

            override fun newArray(size: Int): Array<StatementDetailsDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
