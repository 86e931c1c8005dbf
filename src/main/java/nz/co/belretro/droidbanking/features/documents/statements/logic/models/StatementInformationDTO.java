package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import qa.c_2;

public class StatementInformationDTO implements Serializable
{
	@c_2 ("date")
	public String date;

	@c_2 ("number")
	public int number;

	@c_2 ("statementGroup")
	public int statementGroup;

	@c_2 ("filename")
	public String filename;

	/**
	 * customerNumber is a long and statementGroup an int here, whereas AccountStatementSummary
	 * holds both as String.
	 */
	@c_2 ("customerNumber")
	public long customerNumber;

	@c_2 ("closingBalance")
	public double closingBalance;
}
