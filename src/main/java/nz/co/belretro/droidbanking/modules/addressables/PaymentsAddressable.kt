/*
 * Declares the payment and transfer screens as navigation destinations, each naming its screen
 * class as a string through getModuleName, together with the Parcelable arguments each screen is
 * opened with. Every Arguments class writes its fields to a Parcel in a fixed order, and its
 * CREATOR reads them back in that same order, so the two methods must change together.
 * PaymentArguments and TransferArguments set the shared field shapes. As a result, a fragment and
 * its wrapper activity carry the same data and differ only in the default for showAsModalScreen:
 * false for fragments, true for activities. Enum origins travel as their constant name and are
 * rebuilt with valueOf.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import app.navigation.ModuleNotFoundFenleToDestination

object PaymentsAddressable {
  /**
   * getModuleName returns the fully qualified fragment class name as a plain string, so renaming
   * or moving that class without updating FRAGMENT_NAME leaves this destination pointing at a name
   * that no longer exists.
   */
  object PaymentFragment : ModuleNotFoundFenleToDestination() {
    private const val FRAGMENT_NAME = "nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment"
    override fun getModuleName() = FRAGMENT_NAME

    /**
     * Built with no parameters, this opens non-modal with Unspecified origin, an empty account
     * hash, targetPayeeId -1 and a SomeoneNewState whose nine fields are all null.
     */
    data class Arguments(
        override val showAsModalScreen: Boolean = false,
        override val origin: PaymentArguments.Origin = PaymentArguments.Origin.Unspecified,
        override val sourceAccountHash: String = "",
        override val targetPayeeId: Int = -1,
        override val someoneNewState: PaymentArguments.SomeoneNewState = PaymentArguments.SomeoneNewState(),
      ) : PaymentArguments {
  
      override fun describeContents(): Int = 0
  
      /**
       * Writes five values in order: the flag as an int (true becomes 1), the origin's constant
       * name, the hash, the payee id, and then SomeoneNewState's nine strings appended to the same
       * parcel.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showAsModalScreen) 1 else 0)
        out.writeString(origin.name)
        out.writeString(sourceAccountHash)
        out.writeInt(targetPayeeId)
        someoneNewState.writeToParcel(out, flags)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        /**
         * Reads in write order. Any nonzero int counts as true. The !! throws NullPointerException
         * if a null string arrives, and valueOf throws IllegalArgumentException for a name that is
         * not a current Origin constant. The nested CREATOR then consumes the nine strings that
         * follow.
         */
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readInt() != 0,
            parcel.readString()!!.let { PaymentArguments.Origin.valueOf(it) },
            parcel.readString()!!,
            parcel.readInt(),
            PaymentArguments.SomeoneNewState.CREATOR.createFromParcel(parcel),
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
  
  
  /**
   * The same destination pattern as the payment fragment, but for transfers: no payee id or
   * SomeoneNewState, and a second account hash instead.
   */
  object TransferFragment : ModuleNotFoundFenleToDestination() {
    private const val FRAGMENT_NAME = "nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment"
    override fun getModuleName() = FRAGMENT_NAME

    data class Arguments(
        override val showAsModalScreen: Boolean = false,
        override val origin: TransferArguments.Origin = TransferArguments.Origin.Unspecified,
        override val sourceAccountHash: String = "",
        override val targetAccountHash: String = "",
      ) : TransferArguments {
  
      override fun describeContents(): Int = 0
  
      /**
       * For example, Arguments(true, NavDrawer, "a", "b") writes 1, "NavDrawer", "a", "b", which
       * createFromParcel below reads back as an equal value.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showAsModalScreen) 1 else 0)
        out.writeString(origin.name)
        out.writeString(sourceAccountHash)
        out.writeString(targetAccountHash)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readInt() != 0,
            parcel.readString()!!.let { TransferArguments.Origin.valueOf(it) },
            parcel.readString()!!,
            parcel.readString()!!,
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
  
  
  /**
   * isAvailable returns the ENABLED constant, which is true. Its Arguments match
   * TransferFragment's field for field, except that showAsModalScreen defaults to true.
   */
  object TransferWrapperActivity : ModuleNotFoundScreen() {
    private const val ENABLED = true
    private const val ACTIVITY_NAME = "nz.co.belretro.droidbanking.payments.transfer.ui.TransferWrapperActivity"
    override fun isAvailable() = ENABLED
    override fun getModuleName() = ACTIVITY_NAME

    data class Arguments(
        override val showAsModalScreen: Boolean = true,
        override val origin: TransferArguments.Origin = TransferArguments.Origin.Unspecified,
        override val sourceAccountHash: String = "",
        override val targetAccountHash: String = "",
      ) : TransferArguments {
  
      override fun describeContents(): Int = 0
  
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showAsModalScreen) 1 else 0)
        out.writeString(origin.name)
        out.writeString(sourceAccountHash)
        out.writeString(targetAccountHash)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readInt() != 0,
            parcel.readString()!!.let { TransferArguments.Origin.valueOf(it) },
            parcel.readString()!!,
            parcel.readString()!!,
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
  
  
  /**
   * The activity counterpart of PaymentFragment. isAvailable returns the constant true, and its
   * Arguments default to showing as a modal screen.
   */
  object PaymentWrapperActivity : ModuleNotFoundScreen() {
    private const val ENABLED = true
    private const val ACTIVITY_NAME = "nz.co.belretro.droidbanking.payments.payment.ui.PaymentWrapperActivity"
    override fun isAvailable() = ENABLED
    override fun getModuleName() = ACTIVITY_NAME

    data class Arguments(
        override val showAsModalScreen: Boolean = true,
        override val origin: PaymentArguments.Origin = PaymentArguments.Origin.Unspecified,
        override val sourceAccountHash: String = "",
        override val targetPayeeId: Int = -1,
        override val someoneNewState: PaymentArguments.SomeoneNewState = PaymentArguments.SomeoneNewState(),
      ) : PaymentArguments {
  
      override fun describeContents(): Int = 0
  
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showAsModalScreen) 1 else 0)
        out.writeString(origin.name)
        out.writeString(sourceAccountHash)
        out.writeInt(targetPayeeId)
        someoneNewState.writeToParcel(out, flags)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readInt() != 0,
            parcel.readString()!!.let { PaymentArguments.Origin.valueOf(it) },
            parcel.readString()!!,
            parcel.readInt(),
            PaymentArguments.SomeoneNewState.CREATOR.createFromParcel(parcel),
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
  
  
  /** What a payment screen opens with: where it was started from, the account to pay from and the payee to pay. */
  interface PaymentArguments : Parcelable {
    val showAsModalScreen: Boolean
    val origin: Origin
    val sourceAccountHash: String
    val targetPayeeId: Int
    val someoneNewState: SomeoneNewState

    /**
     * Origin values cross the parcel by name, so renaming a constant makes parcels written under
     * the old name fail in valueOf. Adding a constant does not affect existing names.
     */
    enum class Origin { Unspecified, DragAndDrop, NavDrawer, OneOffQuickPayee, PayAgain, PayeeList }

    /** The details a payment to someone new starts with (paying a transaction's other party again); empty otherwise. */
    data class SomeoneNewState(
        val name: String? = null,
        val accountNumber: String? = null,
        val amount: String? = null,
        val description: String? = null,
        val code: String? = null,
        val reference: String? = null,
        val particulars: String? = null,
        val payeeCode: String? = null,
        val payeeReference: String? = null,
    ) : Parcelable {
      override fun describeContents(): Int = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so all nine fields are written even when empty. The list order
        // here must match the constructor order used in createFromParcel.
        listOf(name, accountNumber, amount, description, code, reference, particulars, payeeCode, payeeReference).forEach(out::writeString)
      }

      companion object {
        @JvmField val CREATOR: Parcelable.Creator<SomeoneNewState> = object : Parcelable.Creator<SomeoneNewState> {
          // Nine readString calls fill the constructor in field order. Nulls come back as nulls,
          // since these fields are nullable and there is no !! here.
          override fun createFromParcel(parcel: Parcel) = SomeoneNewState(
              parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
              parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
          )

          override fun newArray(size: Int): Array<SomeoneNewState?> = arrayOfNulls(size)
        }
      }
    }
  }


  /** What a transfer screen opens with: where it was started from and the accounts to move money between. */
  interface TransferArguments : Parcelable {
    val showAsModalScreen: Boolean
    val origin: Origin
    val sourceAccountHash: String
    val targetAccountHash: String

    /**
     * This enum is separate from PaymentArguments.Origin, so a name valid in one can fail valueOf
     * in the other. For example, "PayeeList" exists only for payments and "ActivityTab" only for
     * transfers.
     */
    enum class Origin { Unspecified, DragAndDrop, NavDrawer, ActivityTab }
  }


  /** What the pay-tax screen opens with: where it was started from, and whether from the cash-flow lists. */
  data class ZalleNixArguments(
      val origin: String = "NavDrawer",
      val isComingFromCashflowMyLists: Boolean = false,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Unlike the other argument classes, origin is a plain String, so any text round-trips without
     * an enum lookup. It is written first, followed by the flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(origin)
      out.writeInt(if (isComingFromCashflowMyLists) 1 else 0)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ZalleNixArguments> = object : Parcelable.Creator<ZalleNixArguments> {
        // Reads origin, then the flag, matching the write order. The !! cannot fail on values
        // written by writeToParcel, because origin is non-null.
        override fun createFromParcel(parcel: Parcel) = ZalleNixArguments(parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<ZalleNixArguments?> = arrayOfNulls(size)
      }
    }
  }


  /**
   * A single feature name shared by the placeholder fragment and the placeholder activity
   * arguments, so either can be read through this type.
   */
  interface PlaceholderArguments : Parcelable {
    val featureName: String
  }
  
  
  /**
   * Unlike the payment and transfer objects, this does not extend a destination type and has no
   * module name; it only holds the Arguments class. featureName defaults to an empty string.
   */
  object PlaceholderFragment {
    data class Arguments(
        override val featureName: String = "",
      ) : PlaceholderArguments {
  
      override fun describeContents(): Int = 0
  
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureName)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readString()!!,
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
  
  
  object PlaceholderWrapperActivity {
    /**
     * featureName has no default here, so every caller must supply it, unlike
     * PlaceholderFragment.Arguments.
     */
    data class Arguments(
        override val featureName: String,
      ) : PlaceholderArguments {
  
      override fun describeContents(): Int = 0
  
      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureName)
      }
  
      class ArgumentsCreator : Parcelable.Creator<Arguments> {
  
        /**
         * Reads back the single string written by writeToParcel. The !! holds because featureName
         * is non-null when written.
         */
        override fun createFromParcel(parcel: Parcel) = Arguments(
            parcel.readString()!!,
        )
  
        override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
      }
  
      companion object {
        @JvmField val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator()
      }
    }
  }
}
