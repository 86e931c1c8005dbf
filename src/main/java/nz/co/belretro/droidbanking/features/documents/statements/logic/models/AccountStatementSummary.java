package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import qa.c_2;

public class AccountStatementSummary implements Serializable
{
	@c_2 ("account")
	public StatementAccountDTO account;

	@c_2 ("customerNumber")
	public String customerNumber;

	/**
	 * The field says last but the annotation string says latest; renaming the field leaves the
	 * string unchanged.
	 */
	@c_2 ("latestStatementDate")
	public String lastStatementDate;

	@c_2 ("statementGroup")
	public String statementGroup;
}
