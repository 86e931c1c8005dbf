/*
 * Checks a typed amount against an inclusive minimum and maximum and reports the outcome as an
 * AmountValidatorResult. A blank string passes as OK. A string with more than two decimal places,
 * or one that Money cannot parse, is INVALID_INPUT. A parsed value is compared with the minimum
 * first, then with the maximum.
 */
package amountvalidation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import app.currency2.CurrencyException;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.validators.AmountValidatorResult;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class AmountValidator {

    static {
        BigDecimal.valueOf(9.9999999999E8);
        BigDecimal zero = BigDecimal.ZERO;
    }

    @NonNull
    public static AmountValidatorResult validateAmount(@Nullable java.lang.String amount, @NonNull final java.math.BigDecimal minLimit, @NonNull final java.math.BigDecimal maxLimit) {
        AmountValidatorResult amountValidatorResult = AmountValidatorResult.OK;
        // Blank input is not an error; the format and range checks only apply once something is
        // typed.
        boolean blank = StringUtil.isBlank(amount);
        if (blank) {
            return amountValidatorResult;
        }
        try {
            // 46 is '.'; more than two digits after it is rejected
            int dotIndex = amount.lastIndexOf(46);
            if (dotIndex != -1) {
                dotIndex++;
                // For "12.345" the dot is at index 2, so the tail from index 3 is "345" with
                // length 3 and the input is rejected; "12.5" and "12" carry on.
                if (amount.substring(dotIndex, amount.length()).length() > 2) {
                    return AmountValidatorResult.INVALID_INPUT;
                }
            }
            // A parse failure surfaces as CurrencyException, which skips the range checks and ends
            // at INVALID_INPUT below.
            Money object = new Money(amount, null);
            java.math.BigDecimal value = object.value;
            // Both limits are inclusive: a value equal to minLimit or maxLimit comes back OK.
            if(value.compareTo(minLimit) < 0) {
                return AmountValidatorResult.UNDER_MIN_LIMIT;
            } else if (value.compareTo(maxLimit) > 0) {
                return AmountValidatorResult.OVER_MAX_LIMIT;
            } else {
                return amountValidatorResult;
            }
        } catch (CurrencyException le) {
        }
        return AmountValidatorResult.INVALID_INPUT;
    }
}
