/*
 * Holds one account's details as public nullable fields and defines value equality over them, plus
 * a parenthesised display qualifier built from the account name and a check for a positive item
 * count. equals and hashCode read the same set of fields, so equal resources produce equal hash
 * codes. imageId is left out of both, so two resources that differ only in imageId compare equal
 * and hash alike. The fields are mutable, so a resource stored as a map key or set member must not
 * change while stored.
 */
package app.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class AccountResource extends Resource
{
	@Nullable
	public String accountNumber;
	@Nullable
	public String accountName;
	@Nullable
	public String bsb;
	@Nullable
	public String accountSuffix;
	@Nullable
	public String productCode;
	@Nullable
	public String productName;
	@Nullable
	public String currency;
	@Nullable
	public String balance;
	@Nullable
	public String nickname;
	public int accountType;
	public int count;
	public int rank;
	@Nullable
	public String targetName;
	@Nullable
	public String sourceName;
	@Nullable
	public String imageId;

	/**
	 * Starts as an empty string rather than null, but equals and hashCode still guard against null
	 * because the field is public and can be reassigned.
	 */
	public String permission = "";

	/**
	 * Every new instance passes the bill-payment permission to setPermission from Resource before
	 * the constructor returns.
	 */
	public AccountResource()
	{
		setPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BILLPAYMENT);
	}

	@Override
	public final boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o != null)
		{
			Class<?> c = o.getClass();
			// Compares exact runtime classes, so any other Resource type is unequal even when the
			// shared fields match.
			if(AccountResource.class == c)
			{
				AccountResource other = (AccountResource)o;
				if(this.accountType != other.accountType)
					return false;
				if(this.count != other.count)
					return false;
				if(this.rank != other.rank)
					return false;
				// Each string field is compared null-safely: two nulls match, and one null against
				// a value does not.
				if(this.accountNumber != null ? !this.accountNumber.equals(other.accountNumber) : other.accountNumber != null)
					return false;
				if(this.accountName != null ? !this.accountName.equals(other.accountName) : other.accountName != null)
					return false;
				if(this.bsb != null ? !this.bsb.equals(other.bsb) : other.bsb != null)
					return false;
				if(this.accountSuffix != null ? !this.accountSuffix.equals(other.accountSuffix) : other.accountSuffix != null)
					return false;
				if(this.productCode != null ? !this.productCode.equals(other.productCode) : other.productCode != null)
					return false;
				if(this.productName != null ? !this.productName.equals(other.productName) : other.productName != null)
					return false;
				if(this.currency != null ? !this.currency.equals(other.currency) : other.currency != null)
					return false;
				if(this.balance != null ? !this.balance.equals(other.balance) : other.balance != null)
					return false;
				if(this.nickname != null ? !this.nickname.equals(other.nickname) : other.nickname != null)
					return false;
				if(this.sourceName != null ? !this.sourceName.equals(other.sourceName) : other.sourceName != null)
					return false;
				if(this.targetName != null ? !this.targetName.equals(other.targetName) : other.targetName != null)
					return false;
				if(this.permission != null ? !this.permission.equals(other.permission) : other.permission != null)
					return false;
				return true;
			}
		}
		return false;
	}

	@NonNull
	public final String formatQualifier()
	{
		// Blank names give an empty string, so callers can append the result without checking; for
		// accountName "Everyday" the result is "(Everyday)".
		if(!StringUtil.isBlank(this.accountName))
			return "(" + this.accountName + ")";
		return "";
	}

	@Override
	public final int hashCode()
	{
		// Uses the usual 31-multiplier fold with null fields contributing 0; int overflow simply
		// wraps, which does not affect hashing.
		int result = this.accountNumber != null ? this.accountNumber.hashCode() : 0;
		result = 31 * result + (this.accountName != null ? this.accountName.hashCode() : 0);
		result = 31 * result + (this.bsb != null ? this.bsb.hashCode() : 0);
		result = 31 * result + (this.accountSuffix != null ? this.accountSuffix.hashCode() : 0);
		result = 31 * result + (this.productCode != null ? this.productCode.hashCode() : 0);
		result = 31 * result + (this.productName != null ? this.productName.hashCode() : 0);
		result = 31 * result + (this.currency != null ? this.currency.hashCode() : 0);
		result = 31 * result + (this.balance != null ? this.balance.hashCode() : 0);
		result = 31 * result + (this.nickname != null ? this.nickname.hashCode() : 0);
		result = 31 * result + this.accountType;
		result = 31 * result + this.count;
		result = 31 * result + this.rank;
		result = 31 * result + (this.sourceName != null ? this.sourceName.hashCode() : 0);
		result = 31 * result + (this.targetName != null ? this.targetName.hashCode() : 0);
		result = 31 * result + (this.permission != null ? this.permission.hashCode() : 0);
		return result;
	}

	public final boolean hasItems()
	{
		// Zero and negative counts both report no items.
		return this.count > 0;
	}
}
