package nz.co.belretro.droidbanking.receipt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import qa.c_2;

/**
 * The field initialisers are the values seen when nothing sets a field.
 */
public class BalanceDto {

    @c_2("accountBalancesAvailable")
    public boolean accountBalancesAvailable = false;

    /**
     * Balances default to null rather than zero, which keeps a missing figure apart from a real
     * zero balance.
     */
    @c_2("available")
    @Nullable
    public BigDecimal availableBalance = null;

    @c_2("current")
    @Nullable
    public BigDecimal currentBalance = null;

    @c_2("accountId")
    @NonNull
    public String accountId = "";

    @c_2("currency")
    @Nullable
    public String currency = null;

    @c_2("formattedCurrencyCurrentBalance")
    @Nullable
    public String formattedCurrencyCurrentBalance = null;

    @c_2("formattedCurrencyAvailableBalance")
    @Nullable
    public String formattedCurrencyAvailableBalance = null;

}
