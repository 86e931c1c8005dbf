/*
 * Gson mapping of one entry in a close-account error list; closeAccount forwards it to
 * onErrorResponse only when errorCode is "closeAccountHasFinalBalance" and finalBalance is set.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nz.co.belretro.droidbanking.domain.money.Money;

public class CloseAccountErrorResponse implements Serializable {

    /**
     * Starts as "" so that the errorCode comparison in closeAccount has a value when the key is
     * absent from the body.
     */
    @SerializedName("errorCode")
    @NonNull
    public String errorCode = "";

    @SerializedName("errorDescription")
    @Nullable
    public String errorDescription;

    //When code is equal to "closeAccountHasFinalBalance" this will contain the balance details.
    @Nullable
    @SerializedName("finalBalance")
    public Money finalBalance;

    @Nullable
    @SerializedName("accruedInterest")
    public Money accruedInterest;

    @Nullable
    @SerializedName("outstandingFees")
    public Money outstandingFees;

}
