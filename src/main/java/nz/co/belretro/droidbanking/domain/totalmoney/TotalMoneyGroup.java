/*
 * Holds one total-money group as Gson reads it from JSON: the group's deposit accounts, its loans,
 * its members and its money totals. Gson fills the private fields by their serialized names, and
 * callers read them back through final getters. The one derived value, the shortfall, is worked
 * out on each call from the loan total and the total offset. Java serialization of a group also
 * needs every object held in its fields to be serializable.
 */
package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import nz.co.belretro.droidbanking.domain.money.Money;

import com.google.gson.annotations.SerializedName;

public class TotalMoneyGroup implements Serializable {

    /**
     * Filled from the JSON key "accounts", not "cifAccounts"; the annotation decides the match,
     * not the field name.
     */
    @SerializedName("accounts")
    @NonNull
    private List<TotalMoneyAccount> cifAccounts;

    @SerializedName("id")
    private int id;

    @SerializedName("interestEarned")
    @NonNull
    private Money interestEarned;

    @SerializedName("interestEarningAmount")
    @NonNull
    private Money interestEarningAmount;

    @SerializedName("interestSaved")
    @NonNull
    private Money interestSaved;

    @SerializedName("loans")
    @NonNull
    private List<TotalMoneyLoanAccount> loanAccounts;

    @SerializedName("loanTotal")
    @NonNull
    private Money loanTotal;

    /**
     * Elements are typed as Object, so Gson fills them with its generic maps, lists, strings,
     * numbers and booleans.
     */
    @SerializedName("members")
    @NonNull
    private List<Object> members;

    @SerializedName("name")
    @NonNull
    private String name;

    @SerializedName("surplusAmount")
    @NonNull
    private Money surplusAmount;

    @SerializedName("totalOffsetAmount")
    @NonNull
    private Money totalOffsetAmount;

    @NonNull
    public final List<TotalMoneyAccount> getCifAccounts() {
        return this.cifAccounts;
    }

    public final int getId() {
        return this.id;
    }

    @NonNull
    public final Money getInterestEarned() {
        return this.interestEarned;
    }

    @NonNull
    public final Money getInterestEarningAmount() {
        return this.interestEarningAmount;
    }

    @NonNull
    public final Money getInterestSaved() {
        return this.interestSaved;
    }

    @NonNull
    public final List<TotalMoneyLoanAccount> getLoanAccounts() {
        return this.loanAccounts;
    }

    @NonNull
    public final Money getLoanTotal() {
        return this.loanTotal;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @NonNull
    public final Money getSurplusAmount() {
        return this.surplusAmount;
    }

    /** What the offsets fall short of the loans by: the loan total less the total offset, never below zero. */
    @NonNull
    public final Money getShortfallAmount() {
        java.math.BigDecimal shortfall = loanTotal.value.subtract(totalOffsetAmount.value);
        // Only the loan total's currency goes on the result. Example: a loan total of 250000 and
        // an offset of 40000 give 210000. An offset of 260000 gives -10000, whose signum is -1, so
        // zero is returned.
        return new Money(shortfall.signum() > 0 ? shortfall : java.math.BigDecimal.ZERO, loanTotal.currency);
    }

    @NonNull
    public final Money getTotalOffsetAmount() {
        return this.totalOffsetAmount;
    }
}
