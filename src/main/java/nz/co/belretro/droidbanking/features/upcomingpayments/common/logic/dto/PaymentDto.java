/*
 * Holds one payment as Gson reads it, with each field bound to the JSON key in its SerializedName,
 * which can differ from the field name. Both parties share the Party shape, with an optional
 * account, payee id and tax details; type, state and actions are small nested objects. Dates stay
 * as raw strings and the amount as a BigDecimal, so no rounding or date parsing happens here.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class PaymentDto
{
   /**
    * The NonNull and Nullable marks only document expectations; Gson does not check them, so an
    * absent key leaves a NonNull field null.
    */
   @SerializedName("id") @NonNull public String id;
   @SerializedName("thisParty") @NonNull public Party thisParty;
   @SerializedName("otherParty") @NonNull public Party otherParty;
   @SerializedName("type") @NonNull public Type type;
   @SerializedName("date") @NonNull public String date;
   @SerializedName("state") @NonNull public State state;
   /**
    * BigDecimal keeps the decimal exactly as sent; e.g. 10.10 is not turned into a binary double.
    */
   @SerializedName("amount") @NonNull public BigDecimal amount;
   @SerializedName("actions") @NonNull public Actions actions;

   public class Actions
   {
      /**
       * The value is boxed, so a missing key reads as null rather than false.
       */
      @SerializedName("deleteAllowed") @NonNull public Boolean deleteAllowed;
   }

   public class Type
   {
      @SerializedName("code") @NonNull public String code;
      @SerializedName("subCode") @NonNull public String subCode;
      @SerializedName("description") @NonNull public String description;
   }

   public class Party
   {
      /**
       * accountId and payeeId are both optional, so a party may carry either, both or neither.
       */
      @SerializedName("accountId") @Nullable public String accountId;
      @SerializedName("payeeId") @Nullable public String payeeId;
      @SerializedName("account") @Nullable public Party.Account account;
      @SerializedName("name") @NonNull public String name;
      @SerializedName("statementDetails") @NonNull public Party.StatementDetails statementDetails;
      @SerializedName("tax") @Nullable public Party.Tax tax;

      public class Tax
      {
         @SerializedName("irdNumber") @NonNull public String irdNumber;
         @SerializedName("payerName") @NonNull public String payerName;
         @SerializedName("taxType") @NonNull public Party.Tax.TaxType taxType;
         @SerializedName("endPeriodDate") @NonNull public String endPeriodDate;

         public class TaxType
         {
            @SerializedName("code") @NonNull public String code;
            @SerializedName("period") @NonNull public String period;
            @SerializedName("description") @NonNull public String description;
         }
      }

      public class Account
      {
         /**
          * The field names differ from the keys: bank comes from bankCode and branch from
          * branchCode.
          */
         @SerializedName("bankCode") @NonNull public String bank = "";
         @SerializedName("branchCode") @NonNull public String branch = "";
         @SerializedName("accountNumber") @NonNull public String accountNumber = "";
         @SerializedName("suffix") @NonNull public String suffix = "";
         @SerializedName("formattedAccountNumber") @Nullable public String formattedAccountNumber = "";
      }

      public class StatementDetails
      {
         @SerializedName("particulars") @NonNull public String particulars;
         @SerializedName("code") @NonNull public String code;
         @SerializedName("reference") @NonNull public String reference;
      }
   }

   public class State
   {
      @SerializedName("level") @NonNull public String level;
      @SerializedName("code") @NonNull public String code;
   }
}
