/*
 * Describes an account that statements belong to, with its id, nickname, structured account
 * number, open flag and product name.
 */
package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StatementAccountDTO implements Serializable
{
	@SerializedName ("id")
	public String id;

	@SerializedName ("nickname")
	public String nickname;

	@SerializedName ("accountNumber")
	public StatementAccountNumberDTO accountNumber;

	/**
	 * A primitive boolean cannot be null, so a missing key reads as false.
	 */
	@SerializedName ("open")
	public boolean open;

	@SerializedName ("productName")
	public String productName;
}
