/*
 * Holds one secure message's fields as mutable properties and lets it pass between Android
 * components as a Parcelable. writeToParcel and SecureMessageCreator.createFromParcel must handle
 * the fields in exactly the same order, with each boolean stored as 1 or 0. formatDate picks
 * between the shared time and short-date formatters in the companion object, and AccountMasker
 * builds a masked account label.
 */
package nz.co.belretro.droidbanking.features.alrolia.logic.models

import android.os.Parcel
import android.os.Parcelable

import app.results.AccountNumberUtils

import nz.co.belretro.droidbanking.util.DateFormats

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/***
 * Model for a secure message.
 */
data class SecureMessage(
    var messageId : Int,
    var typeCode : String,
    var typeDescription : String,
    var subject : String,
    var messageText : String,
    var referenceNumber : String,
    var statusCode : String,
    var createdDate : DateTime,
    var hasBeenRead : Boolean,
    var isCustomerInitiated : Boolean,
    var actionCanReply : Boolean,
    var actionCanDelete : Boolean,
    var hasLoadedDetails : Boolean,
    var linkedAccountNumber : String
) : Parcelable {

    object AccountMasker {
        fun maskAccountNumber(accountNumber : String) : String {
            // Puts four bullet characters and a space in front of whatever
            // AccountNumberUtils.lastDigits returns for the number.
            return "\u2022\u2022\u2022\u2022 ${AccountNumberUtils.lastDigits(accountNumber)}"
        }
    }

    constructor() : this(0)

    /**
     * The no-argument constructor lands here with id 0, so every string is empty, every flag is
     * false and createdDate is the moment of construction.
     */
    constructor(id : Int) : this(id, "", "", "", "", "", "", DateTime.now(), false, false, false, false, false, "")

    /***
     * Formats the created date as a time if it is on the same day as [now], otherwise as a short date
     */
    fun formatDate(now : DateTime) : String {
        DateFormats.dateSlash
        // Both times are moved to the current default zone so the comparison below uses local
        // calendar days.
        val localNow = now.withZone(DateTimeZone.getDefault())
        val localCreationTime = createdDate.withZone(DateTimeZone.getDefault())
        
        // Day of year and year must both match, so the same day number in another year falls
        // through to the short date. A message created earlier today prints like 9:05 AM, and
        // anything older prints as dd/MM/yy.
        return if (localNow.dayOfYear().get() == localCreationTime.dayOfYear().get() && localNow.year().get() == localCreationTime.year().get()) {
            timeFormatter.print(createdDate)
        } else {
            shortDateFormatter.print(createdDate)
        }
    }



    override fun describeContents() : Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding or moving a field
     * means changing both.
     */
    override fun writeToParcel(out : Parcel, flags : Int) {
        out.writeInt(messageId)
        out.writeString(typeCode)
        out.writeString(typeDescription)
        out.writeString(subject)
        out.writeString(messageText)
        out.writeString(referenceNumber)
        out.writeString(statusCode)
        // createdDate goes through Java serialization and is cast back to DateTime when read.
        out.writeSerializable(createdDate)
        out.writeInt((if(hasBeenRead) 1 else 0))
        out.writeInt((if(isCustomerInitiated) 1 else 0))
        out.writeInt((if(actionCanReply) 1 else 0))
        out.writeInt((if(actionCanDelete) 1 else 0))
        out.writeInt((if(hasLoadedDetails) 1 else 0))
        out.writeString(linkedAccountNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecureMessage> = SecureMessageCreator()
        /**
         * Each formatter keeps the default zone that was current when the companion object was
         * first initialised.
         */
        val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a").withZone(DateTimeZone.getDefault())
        val shortDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yy").withZone(DateTimeZone.getDefault())
        val dayMonthFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMM").withZone(DateTimeZone.getDefault())
        val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("d MMM yyyy").withZone(DateTimeZone.getDefault())
    }


    class SecureMessageCreator : Parcelable.Creator<SecureMessage> {
        override fun createFromParcel(parcel : Parcel) : SecureMessage? {
            // Reads fields in write order. Each !! throws if a string comes back null, and any int
            // other than 0 becomes true.
            return SecureMessage(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as DateTime, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size : Int) : Array<SecureMessage?> {
            return arrayOfNulls(size)
        }
    }
}
