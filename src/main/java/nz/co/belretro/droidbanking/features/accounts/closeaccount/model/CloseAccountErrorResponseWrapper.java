/*
 * Gson target for a close-account error body; its generalErrors array is read into balances, and
 * closeAccount inspects only the first entry.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CloseAccountErrorResponseWrapper {

    @NonNull
    @SerializedName("generalErrors")
    public List<CloseAccountErrorResponse> balances = new ArrayList<>();
}
