/*
 * Builds a funds-transfer request and reads its result. Callers fill the transfer fields through
 * the setters, then parameters() appends them as name/value pairs to the parent's list for the
 * transfer sub-URL. parseResponse() later reads the FundsTransferResponse node into the
 * auth-needed flag and the payment status. The setters must run before parameters(); the payment
 * date in particular must be set, because formatting a null date throws. isAuthNeeded() and
 * getPaymentStatus() mean something only after parseResponse() has run.
 */
package nz.co.belretro.droidbanking.queries.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import plist.PlistNode;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;

public class TransferQuery extends AbstractAccountQuery {

    /**
     * Request parameter names. parameters() pairs each one with the private field of matching
     * meaning below.
     */
    public static final String FROM_ACCOUNT_INDEX = "fromAccountIndex";
    public static final String TO_ACCOUNT_INDEX = "toAccountIndex";
    public static final String AMOUNT_STRING = "amountString";
    public static final String TO_ACCOUNT_NUMBER_STRING = "toAccountNumberString";
    public static final String CREDIT_CARD_TOPUP = "creditCardTopup";
    public static final String PAYMENT_DATE = "paymentDate";
    public static final String TO_ACCOUNT_PARTICULARS = "toAccountParticulars";
    public static final String TO_ACCOUNT_CODE = "toAccountCode";
    public static final String TO_ACCOUNT_REFERENCE = "toAccountReference";
    public static final String FROM_ACCOUNT_PARTICULARS = "fromAccountParticulars";
    public static final String FROM_ACCOUNT_CODE = "fromAccountCode";
    public static final String FROM_ACCOUNT_REFERENCE = "fromAccountReference";
    public static final String AUTH_TRANSFER = "authTransfer";
    public static final String DRAG_DROP_INITIATED = "dragDropInitiated";

    private int mFromAccountIndex;
    private int mToAccountIndex;
    private String mAmountString;
    private String mToAccountNumberString;
    /**
     * The boolean inputs start as false, so parameters() sends "false" for any flag whose setter
     * was never called.
     */
    private boolean mCreditCardTopup = false;
    private Date mPaymentDate;
    private String mToAccountParticulars;
    private String mToAccountCode;
    private String mToAccountReference;
    private String mFromAccountParticulars;
    private String mFromAccountCode;
    private String mFromAccountReference;
    private boolean mAuthTransfer = false;
    private boolean mDragDropInitiated = false;
    /**
     * Set only by parseResponse(). It stays false if the response has no FundsTransferResponse
     * node.
     */
    private boolean mAuthNeeded;
    /**
     * Stays null until a response carries a paymentStatus string.
     */
    private BasePayment.PaymentStatus mPaymentStatus;

    /**
     * Formats dates as a four-digit year, two-digit month and two-digit day joined by hyphens,
     * using the device's default time zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public String subURL() {
        return "/app/xml/v2/payment/transfer";
    }

    @Override
    public List<NameValue> parameters() {
        // Starts from the parent's list and appends to it, so the parent's entries come before the
        // transfer fields.
        List<NameValue> params = super.parameters();
        // String concatenation turns the ints and booleans into text: index 2 becomes "2", and a
        // flag becomes "true" or "false".
        params.add(new NameValuePair(FROM_ACCOUNT_INDEX, "" + mFromAccountIndex));
        params.add(new NameValuePair(TO_ACCOUNT_INDEX, "" + mToAccountIndex));
        // String fields are passed as they are held, which is null if their setter was never
        // called.
        params.add(new NameValuePair(AMOUNT_STRING, mAmountString));
        params.add(new NameValuePair(CREDIT_CARD_TOPUP, "" + isCreditCardTopup()));
        // Requires setPaymentDate() to have been called first, because formatting a null Date
        // throws a NullPointerException.
        params.add(new NameValuePair(PAYMENT_DATE, mDateFormat.format(mPaymentDate)));
        params.add(new NameValuePair(TO_ACCOUNT_NUMBER_STRING, mToAccountNumberString));
        params.add(new NameValuePair(TO_ACCOUNT_PARTICULARS, mToAccountParticulars));
        params.add(new NameValuePair(TO_ACCOUNT_CODE, mToAccountCode));
        params.add(new NameValuePair(TO_ACCOUNT_REFERENCE, mToAccountReference));
        params.add(new NameValuePair(FROM_ACCOUNT_PARTICULARS, mFromAccountParticulars));
        params.add(new NameValuePair(FROM_ACCOUNT_CODE, mFromAccountCode));
        params.add(new NameValuePair(FROM_ACCOUNT_REFERENCE, mFromAccountReference));
        // The auth flag has no getter, so this is the only place its value leaves the object.
        params.add(new NameValuePair(AUTH_TRANSFER, "" + mAuthTransfer));
        params.add(new NameValuePair(DRAG_DROP_INITIATED, "" + mDragDropInitiated));
        return params;
    }

    @Override
    public void parseResponse() {
        // The parent's parsing runs first, then the transfer-specific node is read from mResponse.
        super.parseResponse();
        PlistNode node = mResponse.getNode("FundsTransferResponse");
        // Without the node, both result fields keep whatever values they already had.
        if (node != null) {
            // Errors and messages are collected before the result fields are read from the same
            // node.
            parseErrorsAndMessagesForResponse(node);
            mAuthNeeded = node.getBoolean("authNeeded");
            String paymentStatus = node.getString("paymentStatus");
            // The status is replaced only when the server sent one, so a missing string leaves any
            // earlier value in place.
            if (paymentStatus != null) {
                mPaymentStatus = BasePayment.PaymentStatus.fromString(paymentStatus);
            }
        }
    }

    public String getAmountString() {
        return mAmountString;
    }

    public String getFromAccountCode() {
        return mFromAccountCode;
    }

    public int getFromAccountIndex() {
        return mFromAccountIndex;
    }

    public String getFromAccountParticulars() {
        return mFromAccountParticulars;
    }

    public String getFromAccountReference() {
        return mFromAccountReference;
    }

    public Date getPaymentDate() {
        return mPaymentDate;
    }

    public BasePayment.PaymentStatus getPaymentStatus() {
        return mPaymentStatus;
    }

    public String getToAccountCode() {
        return mToAccountCode;
    }

    public int getToAccountIndex() {
        return mToAccountIndex;
    }

    public String getToAccountParticulars() {
        return mToAccountParticulars;
    }

    public String getToAccountReference() {
        return mToAccountReference;
    }

    /**
     * @return true if the transfer response reported that auth is needed
     */
    public boolean isAuthNeeded() {
        return mAuthNeeded;
    }

    /**
     * parameters() reads the top-up flag through this getter, not the field directly.
     */
    public boolean isCreditCardTopup() {
        return mCreditCardTopup;
    }

    public boolean isDragDropInitiated() {
        return mDragDropInitiated;
    }

    public void setAmountString(String amountString) {
        mAmountString = amountString;
    }

    public void setAuthTransfer(boolean authTransfer) {
        mAuthTransfer = authTransfer;
    }

    public void setCreditCardTopup(boolean creditCardTopup) {
        mCreditCardTopup = creditCardTopup;
    }

    public void setDragDropInitiated(boolean dragDropInitiated) {
        mDragDropInitiated = dragDropInitiated;
    }

    public void setFromAccountCode(String fromAccountCode) {
        mFromAccountCode = fromAccountCode;
    }

    /**
     * Indices are stored and sent as given, with no range check here.
     */
    public void setFromAccountIndex(int fromAccountIndex) {
        mFromAccountIndex = fromAccountIndex;
    }

    public void setFromAccountParticulars(String fromAccountParticulars) {
        mFromAccountParticulars = fromAccountParticulars;
    }

    public void setFromAccountReference(String fromAccountReference) {
        mFromAccountReference = fromAccountReference;
    }

    /**
     * Stores the caller's Date reference; changing that Date afterwards changes what parameters()
     * sends.
     */
    public void setPaymentDate(Date paymentDate) {
        mPaymentDate = paymentDate;
    }

    public void setToAccountCode(String toAccountCode) {
        mToAccountCode = toAccountCode;
    }

    public void setToAccountIndex(int toAccountIndex) {
        mToAccountIndex = toAccountIndex;
    }

    public void setToAccountParticulars(String toAccountParticulars) {
        mToAccountParticulars = toAccountParticulars;
    }

    public void setToAccountReference(String toAccountReference) {
        mToAccountReference = toAccountReference;
    }
}
