/*
 * Holds a payment instruction as Gson reads it, binding JSON keys to fields the same way as
 * PaymentDto and adding the schedule. The schedule has first, next and optional final payment
 * dates, an optional count of cycles to suspend, the frequency, the last modified date and the ids
 * of payments being retried. Dates stay as raw strings and the amount is an exact BigDecimal.
 * Actions report whether delete and update are allowed.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class PaymentInstructionDto
{
   @SerializedName("id") @NonNull public String id;
   @SerializedName("thisParty") @NonNull public Party thisParty;
   @SerializedName("otherParty") @NonNull public Party otherParty;
   @SerializedName("type") @NonNull public Type type;
   @SerializedName("firstPaymentDate") @NonNull public String firstPaymentDate;
   /**
    * The field is nullable, so an instruction may come without a final payment date.
    */
   @SerializedName("finalPaymentDate") @Nullable public String finalPaymentDate;
   @SerializedName("nextPaymentDate") @NonNull public String nextPaymentDate;
   /**
    * A boxed Integer, so an absent value reads as null instead of 0.
    */
   @SerializedName("paymentCyclesToSuspend") @Nullable public Integer paymentCyclesToSuspend;
   @SerializedName("amount") @NonNull public BigDecimal amount;
   @SerializedName("paymentFrequency") @NonNull public PaymentFrequency paymentFrequency;
   @SerializedName("lastModifiedDate") @NonNull public String lastModifiedDate;
   /**
    * Gson fills a Set, so repeated ids in the JSON array collapse into one entry.
    */
   @SerializedName("retryingPaymentIds") @NonNull public Set<String> retryingPaymentIds;
   @SerializedName("actions") @NonNull public Actions actions;

   public class Actions
   {
      @SerializedName("deleteAllowed") @NonNull public Boolean deleteAllowed;
      /**
       * Boxed like deleteAllowed, so a missing key leaves null, not false.
       */
      @SerializedName("updateAllowed") @NonNull public Boolean updateAllowed;
   }

   public class PaymentFrequency
   {
      @SerializedName("frequencyCode") @NonNull public String frequencyCode;
      @SerializedName("frequencyDescription") @NonNull public String frequencyDescription;
   }

   public class Type
   {
      @SerializedName("code") @NonNull public String code;
      @SerializedName("subCode") @NonNull public String subCode;
      @SerializedName("description") @NonNull public String description;
   }

   public class Party
   {
      @SerializedName("accountId") @Nullable public String accountId;
      @SerializedName("account") @Nullable public Party.Account account;
      @SerializedName("name") @NonNull public String name;
      @SerializedName("statementDetails") @NonNull public Party.StatementDetails statementDetails;

      public class Account
      {
         /**
          * Unlike the account in PaymentDto's party, every part here is nullable; bank and branch
          * again come from bankCode and branchCode.
          */
         @SerializedName("bankCode") @Nullable public String bank = "";
         @SerializedName("branchCode") @Nullable public String branch = "";
         @SerializedName("accountNumber") @Nullable public String accountNumber = "";
         @SerializedName("suffix") @Nullable public String suffix = "";
         @SerializedName("formattedAccountNumber") @Nullable public String formattedAccountNumber = "";
      }

      public class StatementDetails
      {
         @SerializedName("particulars") @NonNull public String particulars;
         @SerializedName("code") @NonNull public String code;
         @SerializedName("reference") @NonNull public String reference;
      }
   }
}
