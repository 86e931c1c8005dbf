package nz.co.belretro.droidbanking.features.nzpostapi.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One address suggestion of the NZ Post address API's suggest.json: its full text and delivery point id. */
public class PostApiSuggestionAddressDTO implements Serializable {
    @SerializedName("DPID")
    public String dpid;
    @SerializedName("FullAddress")
    public String fullAddress;
}
