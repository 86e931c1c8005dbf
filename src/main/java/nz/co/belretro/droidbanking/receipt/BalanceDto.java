/*
 * Gson-mapped balance record for one account: the JSON keys available and current fill BigDecimal
 * fields, alongside preformatted currency strings and a flag saying whether balances were
 * available.
 */
package nz.co.belretro.droidbanking.receipt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

public class BalanceDto {

    /**
     * Gson keeps these initial values for keys missing from the JSON, because the class has a
     * no-argument constructor it can use.
     */
    @SerializedName("accountBalancesAvailable")
    public boolean accountBalancesAvailable = false;

    @SerializedName("available")
    @Nullable
    public BigDecimal availableBalance = null;

    @SerializedName("current")
    @Nullable
    public BigDecimal currentBalance = null;

    @SerializedName("accountId")
    @NonNull
    public String accountId = "";

    @SerializedName("currency")
    @Nullable
    public String currency = null;

    @SerializedName("formattedCurrencyCurrentBalance")
    @Nullable
    public String formattedCurrencyCurrentBalance = null;

    @SerializedName("formattedCurrencyAvailableBalance")
    @Nullable
    public String formattedCurrencyAvailableBalance = null;

}
