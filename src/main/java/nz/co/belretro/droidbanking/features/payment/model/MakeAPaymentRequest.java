/*
 * Gson model for the body of a make-a-payment request. It carries the amount and date as strings,
 * statement details for the paying and receiving sides, a destination object and optional
 * recurrence and flags. The destination, To, has four nullable variant fields: bill payment, funds
 * transfer, one-off account and tax payment. Each variant starts null, so only the variants a
 * caller assigns are filled in.
 */
package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MakeAPaymentRequest {

  /**
   * Destination of the payment, with one nested type per kind of payee.
   */
  public class To {

    public class OneOff {

      public class Account {

        @SerializedName("accountNumber")
        @NonNull
        public String accountNumber = "";

        /**
         * The Java names differ from the JSON keys here: bank is sent as "bankCode" and branch as
         * "branchCode".
         */
        @SerializedName("bankCode")
        @NonNull
        public String bank = "";

        @SerializedName("branchCode")
        @NonNull
        public String branch = "";

        @SerializedName("suffix")
        @NonNull
        public String suffix  = "";
      }

      @SerializedName("account")
      @NonNull
      public Account account = new Account();

      @SerializedName("payeeName")
      @NonNull
      public String payeeName = "";
    }

    public class FundsTransfer {
      /**
       * This is sent under the key "account" as a plain string. OneOff uses the same key for a
       * nested Account object.
       */
      @SerializedName("account")
      @NonNull
      public String accountHash = "";
    }

    public class BillPayment {
      @SerializedName("dalnoto")
      @NonNull
      public String dalnoto = "";
    }

    public class TaxPayment {

      public class TaxType {

        @SerializedName("taxTypeDescription")
        @NonNull
        public String taxTypeDescription = "";

        @SerializedName("taxTypeCode")
        @NonNull
        public String taxTypeCode = "";

        @SerializedName("taxTypePeriod")
        @NonNull
        public String taxTypePeriod = "";
      }

      @SerializedName("payerName")
      @NonNull
      public String payerName = "";

      @SerializedName("ird")
      @NonNull
      public String ird = "";

      /**
       * It is marked nullable but starts as an empty string, so it is null only when a caller sets
       * it so.
       */
      @SerializedName("endPeriodDate")
      @Nullable
      public String endPeriodDate = "";

      @SerializedName("taxType")
      @NonNull
      public TaxType taxType = new TaxType();
    }

    /**
     * All four variants start null. A caller assigns the ones that match the payment kind and
     * leaves the rest null.
     */
    @SerializedName("billpayment")
    @Nullable
    public BillPayment billPayment = null;

    @SerializedName("fundstransfer")
    @Nullable
    public FundsTransfer fundsTransfer = null;

    @SerializedName("oneoff")
    @Nullable
    public OneOff oneOff = null;

    @SerializedName("taxpayment")
    @Nullable
    public TaxPayment taxpayment = null;
  }

  /**
   * It is only sent when a caller creates it, because the recurrence field below defaults to null.
   */
  public class Recurrence {

    @SerializedName("paymentFrequencyCode")
    @NonNull
    public String paymentFrequencyCode = "";
  }

  public class StatementDetails {

    @SerializedName("code")
    @NonNull
    public String code = "";

    @SerializedName("particulars")
    @NonNull
    public String particulars = "";

    @SerializedName("reference")
    @NonNull
    public String reference = "";
  }

  /**
   * Both flags are Boolean wrappers that start null, so each has three states: true, false and
   * unset.
   */
  @SerializedName("authorisePayment")
  @Nullable
  public Boolean authorisePayment = null;

  @SerializedName("dragAndDrop")
  @Nullable
  public Boolean dragAndDrop = null;

  /**
   * The amount is kept as text, so any number formatting is the caller's job.
   */
  @SerializedName("amount")
  @NonNull
  public String amount = "";

  @SerializedName("fromStatementDetails")
  @NonNull
  public StatementDetails fromStatementDetails = new StatementDetails();

  @SerializedName("toStatementDetails")
  @NonNull
  public StatementDetails toStatementDetails = new StatementDetails();

  /**
   * It is sent under the key "date", not "paymentDate".
   */
  @SerializedName("date")
  @NonNull
  public String paymentDate = "";

  @SerializedName("to")
  @NonNull
  public To to = new To();

  @SerializedName("recurrence")
  @Nullable
  public Recurrence recurrence = null;
}
