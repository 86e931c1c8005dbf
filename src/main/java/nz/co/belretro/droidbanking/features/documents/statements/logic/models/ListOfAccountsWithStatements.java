/*
 * Pairs a name with the statement summaries listed under it; StatementRelationshipGroupDTO holds
 * lists of these for each relationship kind.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ListOfAccountsWithStatements implements Serializable
{
	@SerializedName ("name")
	public String name;

	@SerializedName ("statements")
	public ArrayList<AccountStatementSummary> statements;
}
