/*
 * Term-deposit account kept as a plain data holder: the constructor fixes only the TermDeposit
 * type, and each money, date, instruction and term field stays null until callers assign it.
 */
package accounts4;

import java.util.Date;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.InterestInstructions;
import nz.co.belretro.droidbanking.domain.accounts.types.PrincipalInstructions;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.dto.TermDto;

public final class TermDepositAccount extends Account {
    public Money balance;
    public InterestInstructions interestInstructions;
    public Date maturityDate;
    public Date openedDate;
    public PrincipalInstructions principalInstructions;
    public Date renewalDate;
    public Money grossInterestAccrued;
    public TermDto term;
    /**
     * A primitive float, so an unset rate reads as 0 rather than null.
     */
    public float interestRate;

    public TermDepositAccount() {
        super(AccountType.TermDeposit);
    }
}
