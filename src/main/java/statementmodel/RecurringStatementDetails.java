package statementmodel;

import statements.PayerPayeeStatementDetails;

/**
 * Statement details of an international payment: the payer's and payee's fields, with the additional and beneficiary
 * information the statement details screen shows.
 */
public class RecurringStatementDetails extends PayerPayeeStatementDetails {
    public String additionalInformation;
    public String beneficiaryInformation;
}
