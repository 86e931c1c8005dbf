/*
 * Declares the operation that opens a term deposit from a term, amount, rate, source account, and
 * interest and maturity settings.
 */
package app.deposits.open;

import java.math.BigDecimal;

import app.drameza.TermDepositRate;
import kotlin.coroutines.Continuation;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto;

public interface OpenDepositUseCase {
    /**
     * Uses the Kotlin coroutine convention: the result either comes back directly or is delivered
     * later through cont.
     */
    public Object openTermDeposit(
        int term,
        BigDecimal amount,
        TermDepositRate rate,
        String fromAccount,
        InterestSettings interest,
        MaturitySettings maturity,

        Continuation<? super OpenTermDepositResultDto> cont
    );
}
