/*
 * One-off payment request. Setters fill the payment fields, parameters() turns them into form
 * pairs sent with the inherited POST default, and parseResponse reads errors and messages from the
 * OneOffPaymentRequest node. Because AbstractAccountQuery sits above this class, the parsed
 * response is also passed to the login handler. Every field is read when the request is built on
 * the worker thread, so all setters must be called before the query is sent, and the payment date
 * must be set.
 */
package nz.co.belretro.droidbanking.queries.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import plist.PlistNode;

import nz.co.belretro.droidbanking.util.NameValue;
import nz.co.belretro.droidbanking.util.NameValuePair;

public class OneOffPaymentQuery extends AbstractAccountQuery {

    private String mAmountString;

    /**
     * Sent as its decimal text. It stays 0 when never set.
     */
    private int mFromAccountIndex;

    private String mToAccountNumberString;
    private String mToAccountParticulars;
    private String mToAccountCode;
    private String mToAccountReference;

    private String mPayeeName;

    private String mFromAccountParticulars;
    private String mFromAccountCode;
    private String mFromAccountReference;

    private Date mPaymentDate;

    /**
     * Per-instance formatter giving a four-digit year, a two-digit month and a two-digit day
     * joined by dashes.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Sent as tradeMeTransfer.
     */
    private boolean mTradeMePayment;

    private boolean mDragAndDropInitiated;

    // ----------------------------------------------------------------------------
    @Override
    public List<NameValue> parameters()
    // ----------------------------------------------------------------------------
    {
        // The names below are the form field names the server receives. String fields left null
        // are sent as empty values by parameterString.
        final List<NameValue> list = super.parameters();
        list.add(new NameValuePair("amountString", mAmountString));
        list.add(new NameValuePair("fromAccountIndex", "" + mFromAccountIndex));
        list.add(new NameValuePair("toAccountNumberString", mToAccountNumberString));
        list.add(new NameValuePair("toAccountParticulars", mToAccountParticulars));
        list.add(new NameValuePair("toAccountCode", mToAccountCode));
        list.add(new NameValuePair("toAccountReference", mToAccountReference));
        list.add(new NameValuePair("payeeName", mPayeeName));
        list.add(new NameValuePair("fromAccountParticulars", mFromAccountParticulars));
        list.add(new NameValuePair("fromAccountCode", mFromAccountCode));
        list.add(new NameValuePair("fromAccountReference", mFromAccountReference));
        // mPaymentDate must be non-null. SimpleDateFormat.format throws on null, and that
        // exception is not one the worker catches, so the request would end with no result
        // callback.
        list.add(new NameValuePair("paymentDate", mDateFormat.format(mPaymentDate)));
        // Both booleans are sent as the text true or false. The ternary and the string
        // concatenation below give the same output.
        list.add(new NameValuePair("tradeMeTransfer", (mTradeMePayment ? "true" : "false")));
        list.add(new NameValuePair("dragDropInitiated", "" + mDragAndDropInitiated));
        return list;
    }

    // ----------------------------------------------------------------------------
    public String getPlistContainerXmlElement()
    // ----------------------------------------------------------------------------
    {
        // Can be overridden, so a subclass reusing this parsing can read a different container
        // node.
        return "OneOffPaymentRequest";
    }

    // ----------------------------------------------------------------------------
    @Override
    public void parseResponse()
    // ----------------------------------------------------------------------------
    {
        // Super runs first: it checks GeneralError and then passes the response to the login
        // handler.
        super.parseResponse();

        PlistNode request = mResponse.getChild(getPlistContainerXmlElement());
        // Without the container, only the GeneralError result from super remains.
        if (request == null)
        {
            return;
        }

        // Replaces the error code, text and message list with what the container holds, including
        // a reset when it holds no errors.
        parseErrorsAndMessagesForResponse(request);
    }

    // ----------------------------------------------------------------------------
    @Override
    public String subURL()
    // ----------------------------------------------------------------------------
    {
        return "/app/xml/oneoffpayment.htm";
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

    public String getPayeeName()
    {
        return mPayeeName;
    }

    public Date getPaymentDate()
    {
        return mPaymentDate;
    }

    public String getToAccountCode() {
        return mToAccountCode;
    }

    public String getToAccountNumberString() {
        return mToAccountNumberString;
    }

    public String getToAccountParticulars() {
        return mToAccountParticulars;
    }

    public String getToAccountReference() {
        return mToAccountReference;
    }

    public boolean isDragAndDropInitiated() {
        return mDragAndDropInitiated;
    }

    public boolean isTradeMePayment() {
        return mTradeMePayment;
    }

    public void setAmountString(String amountString) {
        // Sent exactly as given. No parsing or formatting happens here.
        mAmountString = amountString;
    }

    public void setDragAndDropInitiated(boolean dragAndDropInitiated) {
        // Sent as dragDropInitiated.
        this.mDragAndDropInitiated = dragAndDropInitiated;
    }

    public void setFromAccountCode(String fromAccountCode) {
        this.mFromAccountCode = fromAccountCode;
    }

    public void setFromAccountIndex(int fromAccountIndex)
    {
        mFromAccountIndex = fromAccountIndex;
    }

    public void setFromAccountParticulars(String fromAccountParticulars) {
        mFromAccountParticulars = fromAccountParticulars;
    }

    public void setFromAccountReference(String fromAccountReference) {
        mFromAccountReference = fromAccountReference;
    }

    public void setPayeeName(String payeeName)
    {
        mPayeeName = payeeName;
    }

    public void setPaymentDate(Date paymentDate)
    {
        // Must be called before sending, because parameters() formats this value without a null
        // check.
        mPaymentDate = paymentDate;
    }

    public void setToAccountCode(String toAccountCode) {
        mToAccountCode = toAccountCode;
    }

    public void setToAccountNumberString(String toAccountNumberString) {
        // Sent as toAccountNumberString exactly as given.
        mToAccountNumberString = toAccountNumberString;
    }

    public void setToAccountParticulars(String toAccountParticulars) {
        mToAccountParticulars = toAccountParticulars;
    }

    public void setToAccountReference(String toAccountReference) {
        mToAccountReference = toAccountReference;
    }

    public void setTradeMePayment(boolean tradeMePayment) {
        this.mTradeMePayment = tradeMePayment;
    }
}
