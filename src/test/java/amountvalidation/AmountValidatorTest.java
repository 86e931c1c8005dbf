/*
 * Exercises AmountValidator.validateAmount through check(), always with the same inclusive limits
 * of 1.00 and 500.00, comparing each result with an AmountValidatorResult constant.
 */
package amountvalidation;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import nz.co.belretro.droidbanking.domain.validators.AmountValidatorResult;

import org.junit.Test;

/** The amount check that payment and transfer screens run on what the user types. */
public class AmountValidatorTest {

    private static final BigDecimal MIN = new BigDecimal("1.00");
    private static final BigDecimal MAX = new BigDecimal("500.00");

    private static AmountValidatorResult check(String amount) {
        return AmountValidator.validateAmount(amount, MIN, MAX);
    }

    @Test
    public void blankInputPassesWhateverTheLimits() {
        // Null and whitespace-only input both come back OK before any limit is compared.
        assertEquals(AmountValidatorResult.OK, check(null));
        assertEquals(AmountValidatorResult.OK, check("   "));
    }

    @Test
    public void limitsAreInclusive() {
        assertEquals(AmountValidatorResult.OK, check("1.00"));
        assertEquals(AmountValidatorResult.OK, check("500"));
        // 0.99 is one cent under MIN and 500.01 is one cent over MAX, so each sits just outside an
        // inclusive limit.
        assertEquals(AmountValidatorResult.UNDER_MIN_LIMIT, check("0.99"));
        assertEquals(AmountValidatorResult.OVER_MAX_LIMIT, check("500.01"));
    }

    @Test
    public void moreThanTwoDecimalsOrNoNumberIsInvalid() {
        // 12.345 lies within the limits but has three decimals, so INVALID_INPUT wins over the
        // range check.
        assertEquals(AmountValidatorResult.INVALID_INPUT, check("12.345"));
        assertEquals(AmountValidatorResult.INVALID_INPUT, check("twelve"));
    }
}
