/*
 * Wraps the JSON array under loansAnnualSummaries as a list of LoanAnnualSummary records, or null
 * when the key is absent.
 */
package nz.co.belretro.droidbanking.features.documents.common.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LoansAnnualSummaries implements Serializable
{
	@SerializedName ("loansAnnualSummaries")
	public ArrayList<LoanAnnualSummary> loansAnnualSummaries;
}
