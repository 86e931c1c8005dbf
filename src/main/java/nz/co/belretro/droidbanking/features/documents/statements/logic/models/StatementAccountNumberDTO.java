/*
 * Splits an account number into bank, branch, account number and suffix, kept as strings so that
 * any leading zeros stay as sent.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StatementAccountNumberDTO implements Serializable
{
	@SerializedName ("bank")
	public String bank;

	@SerializedName ("branch")
	public String branch;

	@SerializedName ("accountNumber")
	public String accountNumber;

	@SerializedName ("suffix")
	public String suffix;
}
