package nz.co.belretro.droidbanking.features.nzpostapi.models;

import java.io.Serializable;

/** The error the NZ Post address API sends with success false. */
public class PostApiErrorDTO implements Serializable {
    public String code;
    public String message;
}
