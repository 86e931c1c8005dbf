/*
 * Holds one account and the statements listed for it, each with its date, number, group, filename
 * and closing balance.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ListOfStatementsForAccountDTO implements Serializable
{
	@SerializedName ("account")
	public StatementAccountDTO account;

	@SerializedName ("statements")
	public ArrayList<StatementInformationDTO> statements;
}
