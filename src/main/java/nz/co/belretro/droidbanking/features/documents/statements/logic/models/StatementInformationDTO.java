/*
 * Describes one statement by date, number, group, filename, customer number and closing balance.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StatementInformationDTO implements Serializable
{
	@SerializedName ("date")
	public String date;

	/**
	 * These primitive fields differ from the String fields in the other statement models: a
	 * missing key leaves 0 rather than null.
	 */
	@SerializedName ("number")
	public int number;

	@SerializedName ("statementGroup")
	public int statementGroup;

	@SerializedName ("filename")
	public String filename;

	@SerializedName ("customerNumber")
	public long customerNumber;

	@SerializedName ("closingBalance")
	public double closingBalance;
}
