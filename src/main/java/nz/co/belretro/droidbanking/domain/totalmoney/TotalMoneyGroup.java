package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import nz.co.belretro.droidbanking.domain.money.Money;

import qa.c_2;

public class TotalMoneyGroup implements Serializable {

    @c_2("accounts")
    @NonNull
    private List<TotalMoneyAccount> cifAccounts;

    @c_2("id")
    private int id;

    @c_2("interestEarned")
    @NonNull
    private Money interestEarned;

    @c_2("interestEarningAmount")
    @NonNull
    private Money interestEarningAmount;

    @c_2("interestSaved")
    @NonNull
    private Money interestSaved;

    @c_2("loans")
    @NonNull
    private List<TotalMoneyLoanAccount> loanAccounts;

    @c_2("loanTotal")
    @NonNull
    private Money loanTotal;

    @c_2("members")
    @NonNull
    private List<Object> members;

    @c_2("name")
    @NonNull
    private String name;

    @c_2("surplusAmount")
    @NonNull
    private Money surplusAmount;

    @c_2("totalOffsetAmount")
    @NonNull
    private Money totalOffsetAmount;

    /**
     * Getters return the stored lists themselves, not copies, so a caller's changes alter this
     * group.
     */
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

    @NonNull
    public final Money getTotalOffsetAmount() {
        return this.totalOffsetAmount;
    }
}
