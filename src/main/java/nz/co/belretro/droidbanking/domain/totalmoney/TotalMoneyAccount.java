/*
 * Describes one account in a Total Money group as Gson reads it from JSON, each field bound to the
 * key named in its @SerializedName.
 */
package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;

import nz.co.belretro.droidbanking.domain.money.Money;

import com.google.gson.annotations.SerializedName;

/** A customer account in a Total Money group, whose balance offsets the group's loans. */
public class TotalMoneyAccount implements Serializable {

    /** How the account takes part in the group. */
    public enum TotalMoneyAccountType { EVERYDAY, SAVINGS, OFFSET }

    @SerializedName("bankCode")
    @NonNull
    public String bankCode;

    @SerializedName("branchCode")
    @NonNull
    public String branchCode;

    @SerializedName("accountNumber")
    @NonNull
    public String accountNumber;

    @SerializedName("suffix")
    @NonNull
    public String suffix;

    /**
     * Read from the JSON key relatedAccountId; Gson binds the field by the annotation, not by its
     * Java name.
     */
    @SerializedName("relatedAccountId")
    @NonNull
    public String relatedAccountHash;

    @SerializedName("currentBalance")
    @NonNull
    public Money currentBalance;

    @SerializedName("nickname")
    @NonNull
    public String nickname;

    @SerializedName("totalMoneyAccountType")
    public TotalMoneyAccountType totalMoneyAccountType;

    /**
     * A primitive, so a missing key leaves it false.
     */
    @SerializedName("isFeeAccount")
    public boolean isFeeAccount;
}
