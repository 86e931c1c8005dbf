package statements;

import java.io.Serializable;

/**
 * The particulars, code and reference a payment to a payee puts on the payer's statement and on
 * the payee's, as the statement details form edits them. Each is empty until set: a new payee's request
 * (CreatePayeeRequestProvider) sends all six.
 */
public class PayerPayeeStatementDetails implements Serializable {
    public String payerParticulars = "";
    public String payerCode = "";
    public String payerReference = "";
    public String payeeParticulars = "";
    public String payeeCode = "";
    public String payeeReference = "";

    public void updatePayerParticulars(String value) {
        payerParticulars = value;
    }

    public void updatePayerCode(String value) {
        payerCode = value;
    }

    public void updatePayerReference(String value) {
        payerReference = value;
    }

    public void updatePayeeParticulars(String value) {
        payeeParticulars = value;
    }

    public void updatePayeeCode(String value) {
        payeeCode = value;
    }

    public void updatePayeeReference(String value) {
        payeeReference = value;
    }
}
