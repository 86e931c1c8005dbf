package nz.co.belretro.droidbanking.features.documents.common.logic.models;

import java.io.Serializable;

import qa.c_2;

/**
 * All fields are strings, documentYear included; none has an initializer, so unset ones stay null.
 */
public class LoanAnnualSummary implements Serializable
{
	@c_2 ("accountId")
	public String accountId;

	@c_2 ("loanNumber")
	public String loanNumber;

	@c_2 ("documentId")
	public String documentId;

	@c_2 ("filename")
	public String filename;

	@c_2 ("documentYear")
	public String documentYear;

	@c_2 ("customerName")
	public String customerName;

	@c_2 ("customerNumber")
	public String customerNumber;
}
