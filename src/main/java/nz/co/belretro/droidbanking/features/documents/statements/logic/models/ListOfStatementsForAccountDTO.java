package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import qa.c_2;

public class ListOfStatementsForAccountDTO implements Serializable
{
	@c_2 ("account")
	public StatementAccountDTO account;

	/**
	 * Holds StatementInformationDTO entries, not the AccountStatementSummary type used by
	 * ListOfAccountsWithStatements.
	 */
	@c_2 ("statements")
	public ArrayList<StatementInformationDTO> statements;
}
