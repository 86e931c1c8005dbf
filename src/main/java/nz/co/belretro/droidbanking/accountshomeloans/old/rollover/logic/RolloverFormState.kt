/*
 * Carries the rollover form's selections, its loaded data and what the user typed, and flattens
 * all of it into an Android Parcel. writeToParcel and createFromParcel must agree field by field
 * on order and encoding. Each nullable Parcelable field is preceded by an int flag, 0 for null and
 * 1 for present, while account goes through Java serialization and strings are written directly.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import eldarex.HomeLoanAccount

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.DocumentationRecipients
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOption
import nz.co.belretro.droidbanking.accountshomeloans.old.logic.models.RolloverOptions

/**
 * Most fields are var and can be changed after construction. flyBuysNumber is val and can only be
 * set when the object is created or copied.
 */
@StabilityInferred(parameters = 0)
data class RolloverFormState(
    var rolloverOptions: RolloverOptions? = null,
    var documentationRecipients: DocumentationRecipients? = null,
    var account: HomeLoanAccount? = null,
    var selectedRolloverOptionStep1: RolloverOption? = null,
    var selectedProductCode: String? = null,
    var selectedRolloverOptionStep2: RolloverOption? = null,
    // Entered by user
    var enteredEmail: String? = null,
    val flyBuysNumber: String? = null,
    // View's errors
    var emailErrorMessageViewed: Boolean? = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RolloverFormState> = object : Parcelable.Creator<RolloverFormState> {

            // Named arguments are still evaluated in source order, and each read consumes the
            // parcel in sequence. This list must therefore match the write order in writeToParcel
            // exactly.
            override fun createFromParcel(parcel: Parcel) = RolloverFormState(
                rolloverOptions = if (parcel.readInt() == 0) null else RolloverOptions.CREATOR.createFromParcel(parcel),
                documentationRecipients = if (parcel.readInt() == 0) null else DocumentationRecipients.CREATOR.createFromParcel(parcel),
                account = parcel.readSerializable() as HomeLoanAccount?,
                selectedRolloverOptionStep1 = if (parcel.readInt() == 0) null else RolloverOption.CREATOR.createFromParcel(parcel),
                selectedProductCode = parcel.readString(),
                selectedRolloverOptionStep2 = if (parcel.readInt() == 0) null else RolloverOption.CREATOR.createFromParcel(parcel),
                enteredEmail = parcel.readString(),
                flyBuysNumber = parcel.readString(),
                emailErrorMessageViewed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<RolloverFormState?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The 0/1 flag tells createFromParcel whether to call RolloverOptions.CREATOR. The safe
        // call inside is needed because a var property cannot be smart-cast.
        if (rolloverOptions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            rolloverOptions?.writeToParcel(out, flags)
        }
        if (documentationRecipients == null) {
            writeInt(0)
        } else {
            writeInt(1)
            documentationRecipients?.writeToParcel(out, flags)
        }
        // writeSerializable handles null on its own, so account gets no flag int, and
        // createFromParcel casts the result back.
        writeSerializable(account)
        if (selectedRolloverOptionStep1 == null) {
            writeInt(0)
        } else {
            writeInt(1)
            selectedRolloverOptionStep1?.writeToParcel(out, flags)
        }
        writeString(selectedProductCode)
        if (selectedRolloverOptionStep2 == null) {
            writeInt(0)
        } else {
            writeInt(1)
            selectedRolloverOptionStep2?.writeToParcel(out, flags)
        }
        writeString(enteredEmail)
        writeString(flyBuysNumber)
        // A nullable Boolean takes up to two ints: a presence flag, then the value. For example,
        // false writes 1 then 0, and null writes only 0. createFromParcel reads the second int
        // only when the first is non-zero.
        if (emailErrorMessageViewed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (emailErrorMessageViewed == true) 1 else 0)
        }
    }
}
