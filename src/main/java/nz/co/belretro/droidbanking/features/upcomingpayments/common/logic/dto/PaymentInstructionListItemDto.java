/*
 * Holds one entry of the paymentInstructions list read by Gson: a reduced instruction with the
 * next payment date, amount, frequency, delete permission and the ids of payments being retried.
 * Its party has only an optional account id and name, and its type has no subCode.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class PaymentInstructionListItemDto
{
   @SerializedName("id") @NonNull public String id;
   @SerializedName("thisParty") @NonNull public Party thisParty;
   @SerializedName("otherParty") @NonNull public Party otherParty;
   @SerializedName("type") @NonNull public Type type;
   @SerializedName("nextPaymentDate") @NonNull public String nextPaymentDate;
   @SerializedName("amount") @NonNull public BigDecimal amount;
   @SerializedName("paymentFrequency") @NonNull public PaymentFrequency paymentFrequency;
   @SerializedName("actions") @NonNull public Actions actions;
   /**
    * A Set, so duplicate ids from the JSON collapse into one.
    */
   @SerializedName("retryingPaymentIds") @NonNull public Set<String> retryingPaymentIds;

   public class Actions
   {
      @SerializedName("deleteAllowed") @NonNull public Boolean deleteAllowed;
   }

   public class PaymentFrequency
   {
      @SerializedName("frequencyCode") @NonNull public String frequencyCode;
      @SerializedName("frequencyDescription") @NonNull public String frequencyDescription;
   }

   public class Type
   {
      @SerializedName("code") @NonNull public String code;
      @SerializedName("description") @NonNull public String description;
   }

   public class Party
   {
      @SerializedName("accountId") @Nullable public String accountId;
      /**
       * Both fields are optional here, so a party may have neither an id nor a name.
       */
      @SerializedName("name") @Nullable public String name;
   }
}
