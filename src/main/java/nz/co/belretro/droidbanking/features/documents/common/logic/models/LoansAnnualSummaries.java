package nz.co.belretro.droidbanking.features.documents.common.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import qa.c_2;

public class LoansAnnualSummaries implements Serializable
{
	/**
	 * No initializer, so the list is null until assigned, not empty.
	 */
	@c_2 ("loansAnnualSummaries")
	public ArrayList<LoanAnnualSummary> loansAnnualSummaries;
}
