package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import qa.c_2;

public class StatementAccountDTO implements Serializable
{
	@c_2 ("id")
	public String id;

	@c_2 ("nickname")
	public String nickname;

	/**
	 * A nested object with bank, branch, number and suffix parts, not a single string.
	 */
	@c_2 ("accountNumber")
	public StatementAccountNumberDTO accountNumber;

	@c_2 ("open")
	public boolean open;

	@c_2 ("productName")
	public String productName;
}
