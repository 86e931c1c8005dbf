package nz.co.belretro.droidbanking.domain.totalmoney;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

import nz.co.belretro.droidbanking.domain.money.Money;

import qa.c_2;

public class TotalMoneyLoanAccount implements Serializable {

    @c_2("accountNumber")
    @NonNull
    public String accountNumber;

    @c_2("currentBalance")
    @NonNull
    public Money currentBalance;

    @c_2("interestBearingAmount")
    @NonNull
    public Money interestBearingAmount;

    @c_2("maturityDate")
    @NonNull
    public Date maturityDate;

    @c_2("nickname")
    @NonNull
    public String nickname;

    @c_2("offsetAmount")
    @NonNull
    public Money offsetAmount;

    @c_2("offsetPriority")
    public int offsetPriority;

    @c_2("percentageOffset")
    public float percentageOffset;

    @c_2("relatedAccountId")
    @NonNull
    public String relatedAccountHash;
}
