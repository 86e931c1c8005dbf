package nz.co.belretro.droidbanking.features.nzpostapi.models;

import java.io.Serializable;

/** Where the NZ Post address API is and the public key to call it with, as the bank's configuration gives them. */
public class PostApiConfigurationDTO implements Serializable {
    public String garleZaAddressApiKey;
    public String garleZaAddressApiUrl;
}
