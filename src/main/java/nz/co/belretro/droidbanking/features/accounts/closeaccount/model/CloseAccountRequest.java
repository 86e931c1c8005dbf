/*
 * Body of a transfer-and-close request, which Gson serializes as a single contraAccountHashId
 * field naming the contra account.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloseAccountRequest implements Serializable {

    @NonNull
    @SerializedName("contraAccountHashId")
    public String contraAccountHashId = "";

}
