/*
 * Holds the rollover flow's form data and writes it to and reads it from a Parcel by hand. Each
 * nullable parcelable field and the Boolean is preceded by an int flag, 0 for null and 1 for
 * present; strings go through writeString, and account is written as a Serializable.
 * createFromParcel must read exactly the sequence writeToParcel writes, so any field that is added
 * or reordered must change both.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import accounts4.HomeLoanAccount
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.DocumentationRecipients
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOptions

data class RolloverFormState(var rolloverOptions: RolloverOptions?,
                             var documentationRecipients: DocumentationRecipients?,
                             var account: HomeLoanAccount?,
                             var selectedRolloverOptionStep1: RolloverOption?,
                             var selectedProductCode: String?,
                             var selectedRolloverOptionStep2: RolloverOption?,
                             var enteredEmail: String?,
                             val flyBuysNumber: String?,
                             var emailErrorMessageViewed: Boolean?
) : Parcelable {

    /**
     * Field order: rolloverOptions, documentationRecipients, account, step 1 option, product code,
     * step 2 option, email, flyBuys number, emailErrorMessageViewed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        // The !! after the null check is needed because a var property could change between the
        // check and the use, so Kotlin won't smart-cast it.
        if (rolloverOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rolloverOptions!!.writeToParcel(out, flags)
        }
        if (documentationRecipients == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            documentationRecipients!!.writeToParcel(out, flags)
        }

        // writeSerializable accepts null, so account needs no flag.
        out.writeSerializable(account)

        if (selectedRolloverOptionStep1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedRolloverOptionStep1!!.writeToParcel(out, flags)
        }

        out.writeString(selectedProductCode)

        if (selectedRolloverOptionStep2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedRolloverOptionStep2!!.writeToParcel(out, flags)
        }

        out.writeString(enteredEmail)
        out.writeString(flyBuysNumber)

        // The three states take up to two ints: null writes 0, true writes 1,1 and false writes
        // 1,0.
        if (emailErrorMessageViewed == null){
            out.writeInt(0)
        } else  {
            out.writeInt(1)
            out.writeInt(if (emailErrorMessageViewed!!) 1 else 0)
        }
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Private, so the only way to obtain it is the CREATOR field below.
     */
    private class RolloverFormStateCreator : Parcelable.Creator<RolloverFormState> {

        override fun createFromParcel(`in`: Parcel): RolloverFormState {
            var rolloverOptionsO : RolloverOptions? = null
            var docRecipientsO: DocumentationRecipients? = null
            var existingAccount: HomeLoanAccount?
            var rolloverOptionStep1: RolloverOption? = null
            var productCode: String?
            var rolloverOptionStep2: RolloverOption? = null
            var email: String?
            var fbNumber: String?
            var emailErrorMessageViewed: Boolean? = null

            //ROLLOVEROPTIONS
            var ripIsNull = `in`.readInt()
            // Each non-zero flag means a parcelable body follows, which is handed to that type's
            // own creator; DocumentationRecipients is read through the kotlinx.parcelize creator
            // lookup.
            if (ripIsNull != 0) {
                rolloverOptionsO = RolloverOptions.CREATOR.createFromParcel(`in`)
            }

            //DOCRECIPIENTS - nullable
            ripIsNull = `in`.readInt()
            if (ripIsNull != 0){
                docRecipientsO = parcelableCreator<DocumentationRecipients>().createFromParcel(`in`)
            }
            //ACCOUNT
            existingAccount = `in`.readSerializable() as HomeLoanAccount?
            ripIsNull = `in`.readInt()
            //ROLLOVEROPTIONSTEP1 - nullable
            if (ripIsNull != 0) {
                rolloverOptionStep1 = RolloverOption.CREATOR.createFromParcel(`in`)
            }
            //PRODUCTCODE
            productCode = `in`.readString()

            //ROLLOVEROPTIONSTEP2 - nullable
            ripIsNull = `in`.readInt()
            if (ripIsNull != 0) {
                rolloverOptionStep2 = RolloverOption.CREATOR.createFromParcel(`in`)
            }
            //EMAIL
            email = `in`.readString()

            //FLYBUYS
            fbNumber = `in`.readString()

            //EMAILERRORVIEWED
            ripIsNull = `in`.readInt()
            // A 0 flag leaves the value null; otherwise any non-zero int reads as true.
            if (ripIsNull != 0){
                emailErrorMessageViewed = `in`.readInt() != 0
            }

            // The arguments follow the constructor's parameter order, which matches the read order
            // above.
            return RolloverFormState(
                    rolloverOptionsO,
                    docRecipientsO,
                    existingAccount,
                    rolloverOptionStep1,
                    productCode,
                    rolloverOptionStep2,
                    email,
                    fbNumber,
                    emailErrorMessageViewed)
        }

        override fun newArray(size: Int): Array<RolloverFormState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<RolloverFormState> = RolloverFormStateCreator()
    }


    /**
     * Empty state for a new flow: every field is null except emailErrorMessageViewed, which starts
     * false rather than null.
     */
    constructor() : this(null,null, null, null, null, null, null,null, false)
}
