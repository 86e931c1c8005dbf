/*
 * Holds one transaction record as read from JSON by a Moshi adapter, passes it between Android
 * components as a Parcelable, and converts it into the app's Transaction model. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a Parcel is read back by
 * position. Each nullable nested value is preceded by an int flag: 0 for null, 1 for present.
 * toTransaction copies identifiers, times, account details, amount and status onto a new
 * Transaction, and puts empty strings in place of missing optional details.
 */
package nz.co.belretro.droidbanking.domain.transactions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.CurrencyRegistry
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * Only id, the two account parts, timestamp, status, value and type are required. The six
 * remaining properties default to null when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
data class TransactionItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "thisAccount")
    val thisAccount: ThisAccountDto,
    @Json(name = "otherAccount")
    val otherAccount: OtherAccountDto,
    @Json(name = "timestamp")
    val timestamp: DateTime,
    @Json(name = "status")
    val status: StatusDto,
    @Json(name = "value")
    val value: ValueDto,
    @Json(name = "originalValue")
    val originalValue: ValueDto? = null,
    @Json(name = "runningBalance")
    val runningBalance: ValueDto? = null,
    @Json(name = "type")
    val type: TypeDto,
    @Json(name = "channel")
    val channel: String? = null,
    @Json(name = "batchNumber")
    val batchNumber: String? = null,
    @Json(name = "transactionCode")
    val transactionCode: String? = null,
    @Json(name = "originatingBankBranch")
    val originatingBankBranch: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionItemDto> = object : Parcelable.Creator<TransactionItemDto> {
            override fun createFromParcel(parcel: Parcel): TransactionItemDto {
                // Arguments are read in exactly the order writeToParcel writes them. Each optional
                // ValueDto read takes the 0/1 flag first, so a 0 yields null without reading a
                // ValueDto. The non-null assertion on the first readString throws if the parcel
                // held null there.
                return TransactionItemDto(
                    parcel.readString()!!,
                    ThisAccountDto.CREATOR.createFromParcel(parcel),
                    parcelableCreator<OtherAccountDto>().createFromParcel(parcel),
                    parcel.readSerializable() as DateTime,
                    parcelableCreator<StatusDto>().createFromParcel(parcel),
                    parcelableCreator<ValueDto>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ValueDto>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ValueDto>().createFromParcel(parcel),
                    parcelableCreator<TypeDto>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TransactionItemDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds a Transaction for the given account, and ignoreNegativeAmount decides whether special
     * types keep the raw sign. Example: a value.amount of 25.00 with a special type gives -25.00
     * when ignoreNegativeAmount is false and 25.00 when it is true. A type that is not special
     * gives 25.00 either way.
     */
    fun toTransaction(account: Account, ignoreNegativeAmount: Boolean): Transaction {
        val t = Transaction()
        t.accountId = account.accountNumber
        t.transactionId = id
        t.setType(type.code)
        t.setTypeDescription(type.description)
        // The time of day and the calendar date both come from the same timestamp.
        t.time = DateTime(timestamp).toLocalTime()
        t.date = DateTime(timestamp).toDate()
        DateTime(status.timestamp).toDate()
        // A missing formatted account number or holder becomes an empty string rather than null.
        t.otherAccountNumber = otherAccount.accountNumberFormatted ?: ""
        t.otherAccountHolderName = otherAccount.holder?.name ?: ""
        if (ignoreNegativeAmount || !type.isSpecialType) {
            t.amount = Money(value.amount)
        } else {
            t.amount = Money(value.amount.negate())
        }
        t.particulars = thisAccount.details?.particulars ?: ""
        t.code = thisAccount.details?.code ?: ""
        t.reference = thisAccount.details?.reference ?: ""
        t.otherParticulars = otherAccount.details?.particulars ?: ""
        t.otherCode = otherAccount.details?.code ?: ""
        t.otherReference = otherAccount.details?.reference ?: ""
        // Only HOLD maps to Pending, and every other status code is treated as Processed.
        t.setStatus(if (status.code == StatusCode.HOLD) Transaction.Status.Pending else Transaction.Status.Processed)
        // The running balance looks up its currency in the registry by the DTO's currency value,
        // while amount above is built from the amount alone. When runningBalance is null,
        // t.runningBalance is not set here.
        runningBalance?.apply {
            val currencyInstance = CurrencyRegistry.getInstance().findCurrency(runningBalance.currency)
            t.runningBalance = Money(runningBalance.amount, currencyInstance)
        }

        // Uses the other party's holder name first, then its formatted account number, then an
        // empty string.
        t.description = otherAccount.holder?.name ?: otherAccount.accountNumberFormatted ?: ""
        return t
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel layout, so any field that is added or reordered must
     * be mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        thisAccount.writeToParcel(dest, flags)
        otherAccount.writeToParcel(dest, flags)
        dest.writeSerializable(timestamp)
        status.writeToParcel(dest, flags)
        value.writeToParcel(dest, flags)
        // The flag int lets the reader tell an absent originalValue from a present one before it
        // reads any ValueDto data.
        if (originalValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originalValue.writeToParcel(dest, flags)
        }
        if (runningBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            runningBalance.writeToParcel(dest, flags)
        }
        // type is written after both flagged optionals, matching its position in the read
        // sequence.
        type.writeToParcel(dest, flags)
        dest.writeString(channel)
        dest.writeString(batchNumber)
        dest.writeString(transactionCode)
        dest.writeString(originatingBankBranch)
    }
}
