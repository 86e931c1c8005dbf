package nz.co.belretro.droidbanking.features.payment.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import qa.c_2;

/**
 * Payment request body. The nested classes are inner (non-static), so each one can only be created
 * through an instance of its enclosing class.
 */
public class MakeAPaymentRequest {

  /**
   * Each payee kind below starts null; a request carries only the kinds a caller assigns.
   */
  public class To {

    public class OneOff {

      public class Account {

        @c_2("accountNumber")
        @NonNull
        public String accountNumber = "";

        @c_2("bankCode")
        @NonNull
        public String bank = "";

        @c_2("branchCode")
        @NonNull
        public String branch = "";

        @c_2("suffix")
        @NonNull
        public String suffix  = "";
      }

      @c_2("account")
      @NonNull
      public Account account = new Account();

      @c_2("payeeName")
      @NonNull
      public String payeeName = "";
    }

    public class FundsTransfer {
      /**
       * Uses the same "account" name as OneOff.account, but here it holds a plain String hash, not
       * an Account object.
       */
      @c_2("account")
      @NonNull
      public String accountHash = "";
    }

    public class BillPayment {
      @c_2("dalnoto")
      @NonNull
      public String dalnoto = "";
    }

    public class TaxPayment {

      public class TaxType {

        @c_2("taxTypeDescription")
        @NonNull
        public String taxTypeDescription = "";

        @c_2("taxTypeCode")
        @NonNull
        public String taxTypeCode = "";

        @c_2("taxTypePeriod")
        @NonNull
        public String taxTypePeriod = "";
      }

      @c_2("payerName")
      @NonNull
      public String payerName = "";

      @c_2("ird")
      @NonNull
      public String ird = "";

      /**
       * Marked nullable, yet it starts as an empty string rather than null.
       */
      @c_2("endPeriodDate")
      @Nullable
      public String endPeriodDate = "";

      @c_2("taxType")
      @NonNull
      public TaxType taxType = new TaxType();
    }

    @c_2("billpayment")
    @Nullable
    public BillPayment billPayment = null;

    @c_2("fundstransfer")
    @Nullable
    public FundsTransfer fundsTransfer = null;

    @c_2("oneoff")
    @Nullable
    public OneOff oneOff = null;

    @c_2("taxpayment")
    @Nullable
    public TaxPayment taxpayment = null;
  }

  public class Recurrence {

    @c_2("paymentFrequencyCode")
    @NonNull
    public String paymentFrequencyCode = "";
  }

  public class StatementDetails {

    @c_2("code")
    @NonNull
    public String code = "";

    @c_2("particulars")
    @NonNull
    public String particulars = "";

    @c_2("reference")
    @NonNull
    public String reference = "";
  }

  /**
   * Boxed Booleans start null, so "not set" stays distinct from false.
   */
  @c_2("authorisePayment")
  @Nullable
  public Boolean authorisePayment = null;

  @c_2("dragAndDrop")
  @Nullable
  public Boolean dragAndDrop = null;

  /**
   * The amount is kept as text, not as a number.
   */
  @c_2("amount")
  @NonNull
  public String amount = "";

  @c_2("fromStatementDetails")
  @NonNull
  public StatementDetails fromStatementDetails = new StatementDetails();

  @c_2("toStatementDetails")
  @NonNull
  public StatementDetails toStatementDetails = new StatementDetails();

  @c_2("date")
  @NonNull
  public String paymentDate = "";

  @c_2("to")
  @NonNull
  public To to = new To();

  /**
   * Stays null unless a frequency code is supplied through a Recurrence.
   */
  @c_2("recurrence")
  @Nullable
  public Recurrence recurrence = null;
}
