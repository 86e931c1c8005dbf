/*
 * Holds one loan's annual summary as Gson maps it from JSON. Each field is a public String read
 * from the key named in its SerializedName annotation, including the document year.
 */
package nz.co.belretro.droidbanking.features.documents.common.logic.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoanAnnualSummary implements Serializable
{
	@SerializedName ("accountId")
	public String accountId;

	@SerializedName ("loanNumber")
	public String loanNumber;

	@SerializedName ("documentId")
	public String documentId;

	@SerializedName ("filename")
	public String filename;

	@SerializedName ("documentYear")
	public String documentYear;

	@SerializedName ("customerName")
	public String customerName;

	@SerializedName ("customerNumber")
	public String customerNumber;
}
