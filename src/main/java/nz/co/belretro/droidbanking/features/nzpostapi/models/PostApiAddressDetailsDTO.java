package nz.co.belretro.droidbanking.features.nzpostapi.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The details.json entry of one delivery point: up to five address lines and the postcode. */
public class PostApiAddressDetailsDTO implements Serializable {
    @SerializedName("DPID")
    public String dpid;
    @SerializedName("AddressLine1")
    public String addressLine1;
    @SerializedName("AddressLine2")
    public String addressLine2;
    @SerializedName("AddressLine3")
    public String addressLine3;
    @SerializedName("AddressLine4")
    public String addressLine4;
    @SerializedName("AddressLine5")
    public String addressLine5;
    @SerializedName("Postcode")
    public String postcode;
}
