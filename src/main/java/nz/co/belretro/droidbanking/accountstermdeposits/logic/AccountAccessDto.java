/*
 * Serializable value holding one customer number, which Gson writes under the JSON key
 * "customerNumber". Two instances are equal exactly when their numbers match, and hashCode uses
 * the same int, so equal objects hash alike.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class AccountAccessDto implements Serializable {
   @SerializedName(
      value = "customerNumber"
   )
   private final int customerNumber;

   public AccountAccessDto(int customerNumber) {
      this.customerNumber = customerNumber;
   }

   @Override
   public final String toString() {
      return "AccountAccessDto(customerNumber=" + this.customerNumber + ")";
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.customerNumber);
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once; null or any object that is not an
      // AccountAccessDto gives false.
      if(this != other) {
         if(other instanceof AccountAccessDto) {
            AccountAccessDto dto = (AccountAccessDto)other;
            if(this.customerNumber == dto.customerNumber) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
