/*
 * Gson-mapped status holding code, description and level strings, each left empty when its JSON
 * key is absent.
 */
package nz.co.belretro.droidbanking.receipt;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class StatusDto {

    @SerializedName("code")
    @NonNull
    public String code = "";

    @SerializedName("description")
    @NonNull
    public String description = "";

    @SerializedName("level")
    @NonNull
    public String level = "";

}
