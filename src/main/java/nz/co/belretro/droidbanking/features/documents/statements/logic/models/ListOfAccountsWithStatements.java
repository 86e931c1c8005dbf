package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import qa.c_2;

public class ListOfAccountsWithStatements implements Serializable
{
	@c_2 ("name")
	public String name;

	/**
	 * An unset list stays null rather than empty, so check before iterating.
	 */
	@c_2 ("statements")
	public ArrayList<AccountStatementSummary> statements;
}
