/*
 * Summarises one account's statements: the account, its customer number, the latest statement date
 * and the statement group.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AccountStatementSummary implements Serializable
{
	@SerializedName ("account")
	public StatementAccountDTO account;

	@SerializedName ("customerNumber")
	public String customerNumber;

	/**
	 * The field name differs from the JSON key latestStatementDate, so the annotation must keep
	 * that key if the field is renamed.
	 */
	@SerializedName ("latestStatementDate")
	public String lastStatementDate;

	@SerializedName ("statementGroup")
	public String statementGroup;
}
