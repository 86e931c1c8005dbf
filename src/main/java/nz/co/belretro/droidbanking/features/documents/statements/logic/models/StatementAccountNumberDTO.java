package nz.co.belretro.droidbanking.features.documents.statements.logic.models;

import java.io.Serializable;

import qa.c_2;

/**
 * Every part is a string, so leading zeros in a part are kept.
 */
public class StatementAccountNumberDTO implements Serializable
{
	@c_2 ("bank")
	public String bank;

	@c_2 ("branch")
	public String branch;

	@c_2 ("accountNumber")
	public String accountNumber;

	@c_2 ("suffix")
	public String suffix;
}
