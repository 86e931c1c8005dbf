/*
 * Carries one loan of a total-money group as public fields that Gson fills from JSON: the
 * balances, the maturity, the nickname and how far the loan is offset.
 */
package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

import nz.co.belretro.droidbanking.domain.money.Money;

import com.google.gson.annotations.SerializedName;

public class TotalMoneyLoanAccount implements Serializable {

    @SerializedName("accountNumber")
    @NonNull
    public String accountNumber;

    @SerializedName("currentBalance")
    @NonNull
    public Money currentBalance;

    @SerializedName("interestBearingAmount")
    @NonNull
    public Money interestBearingAmount;

    @SerializedName("maturityDate")
    @NonNull
    public Date maturityDate;

    @SerializedName("nickname")
    @NonNull
    public String nickname;

    @SerializedName("offsetAmount")
    @NonNull
    public Money offsetAmount;

    /**
     * Primitive fields stay 0 when their key is absent.
     */
    @SerializedName("offsetPriority")
    public int offsetPriority;

    @SerializedName("percentageOffset")
    public float percentageOffset;

    /**
     * Holds the value of the JSON key "relatedAccountId", even though the field has a different
     * name.
     */
    @SerializedName("relatedAccountId")
    @NonNull
    public String relatedAccountHash;
}
