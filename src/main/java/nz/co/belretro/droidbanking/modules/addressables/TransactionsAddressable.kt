/*
 * Describes the transaction screens by name so that callers can open them as modules. Each nested
 * object extends ModuleNotFoundScreen and refers to its activity only through a fully qualified
 * class-name string, which getModuleName returns. Its isAvailable reads a private flag that is
 * fixed at true. Each object also nests a Parcelable Arguments class for the screen's launch data.
 * In every Arguments, the CREATOR reads fields back in exactly the order that writeToParcel wrote
 * them, so changing one side means changing the other.
 */
package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcel
import android.os.Parcelable
import app.module.ModuleNotFoundScreen
import nz.co.belretro.droidbanking.domain.transactions.Transaction

object TransactionsAddressable {

    object TransactionDetailsContentActivity : ModuleNotFoundScreen() {

        /**
         * Must match the activity's real fully qualified class name; getModuleName hands this
         * string out unchanged.
         */
        private val activityClassName = "nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsActivity"
        /**
         * Constant true, so isAvailable always reports this screen as available.
         */
        private val enabled = true
        override fun isAvailable(): Boolean = enabled

        override fun getModuleName(): String = activityClassName

        /**
         * Launch data for the details screen; toAccount may be null.
         */
        data class Arguments(
                val transaction: Transaction,
                val toAccount: String?) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Java serialization is used here, so Transaction must be Serializable and must
                // stay the first field read in createFromParcel.
                out.writeSerializable(transaction)
                // writeString accepts null, and readString returns that null, so a missing
                // toAccount round-trips intact.
                out.writeString(toAccount)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Arguments> = ContentArgumentsCreator()
            }

            class ContentArgumentsCreator : Parcelable.Creator<Arguments> {

                /**
                 * Returns an array of nulls of the given size, as Parcelable.Creator requires for
                 * typed-array reads.
                 */
                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)

                /**
                 * The cast throws ClassCastException if the first serialized value is not a
                 * Transaction.
                 */
                override fun createFromParcel(parcel: Parcel): Arguments = Arguments(
                        parcel.readSerializable() as Transaction,
                        parcel.readString()
                )
            }
        }
    }

    object TransactionDetailsHostActivity : ModuleNotFoundScreen(){

        private val activityClassName = "nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsHostActivity"
        private val enabled = true
        override fun isAvailable(): Boolean = enabled

        override fun getModuleName(): String = activityClassName

        /**
         * filterKey is the only nullable field; filterMode is a plain int with no range check
         * here.
         */
        data class Arguments(
                val accountHash: String,
                val transactionId: String,
                val filterMode: Int,
                val filterKey: String?) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountHash)
                out.writeString(transactionId)
                // Written between the two strings and filterKey, so readInt must sit at this same
                // position when reading.
                out.writeInt(filterMode)
                out.writeString(filterKey)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Arguments> = HostArgumentsCreator()
            }

            class HostArgumentsCreator : Parcelable.Creator<Arguments> {

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)

                /**
                 * The !! turns the nullable readString result into the non-null accountHash and
                 * transactionId; it throws if a null was read.
                 */
                override fun createFromParcel(parcel: Parcel): Arguments = Arguments(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()
                )
            }
        }
    }

    object TransactionSearchActivity: ModuleNotFoundScreen() {
        private val activityClassName = "nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity"
        private val enabled = true
        override fun isAvailable(): Boolean = enabled

        override fun getModuleName(): String = activityClassName

        /**
         * Carries only the account hash; the non-null type keeps null out of the parcel.
         */
        data class Arguments(val accountHash: String) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountHash)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Arguments> = SearchArgumentsCreator()
            }

            class SearchArgumentsCreator : Parcelable.Creator<Arguments> {
                /**
                 * readString()!! throws NullPointerException if the parcel yields null instead of
                 * the written hash.
                 */
                override fun createFromParcel(parcel: Parcel): Arguments = Arguments(
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as TransactionSearchActivity, but it points to a separate activity class name
     * with its own Arguments type.
     */
    object TransactionSearchActivityV2 : ModuleNotFoundScreen() {
      private val activityClassName =
          "nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2"
      private val enabled = true

      override fun isAvailable(): Boolean = enabled

      override fun getModuleName(): String = activityClassName

      data class Arguments(val accountHash: String) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(accountHash)
        }

        companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<Arguments> = SearchV2ArgumentsCreator()
        }

        class SearchV2ArgumentsCreator : Parcelable.Creator<Arguments> {
          /**
           * Reads the single string written by writeToParcel; !! fails on null.
           */
          override fun createFromParcel(parcel: Parcel): Arguments = Arguments(parcel.readString()!!)

          override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
      }
    }

    /**
     * Another single-argument search screen keyed by account hash, with its own activity class.
     */
    object TransactionSearchPaginationActivity: ModuleNotFoundScreen() {
        private val activityClassName = "nz.co.belretro.droidbanking.transactions.searchpagination.ui.TransactionSearchPaginationActivity"
        private val enabled = true
        override fun isAvailable(): Boolean = enabled
        override fun getModuleName(): String = activityClassName

        data class Arguments(val accountHash: String) : Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(accountHash)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Arguments> = PaginationArgumentsCreator()
            }

            class PaginationArgumentsCreator : Parcelable.Creator<Arguments> {
                /**
                 * Mirrors the one writeString call in writeToParcel, so the parcel holds just the
                 * hash.
                 */
                override fun createFromParcel(parcel: Parcel): Arguments = Arguments(
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
            }
        }
    }
}
