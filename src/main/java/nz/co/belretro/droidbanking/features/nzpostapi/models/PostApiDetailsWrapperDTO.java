package nz.co.belretro.droidbanking.features.nzpostapi.models;

import java.io.Serializable;
import java.util.List;

/** The details.json response: the delivery point's details on success, else the error. */
public class PostApiDetailsWrapperDTO implements Serializable {
    public boolean success;
    public List<PostApiAddressDetailsDTO> details;
    public PostApiErrorDTO error;
}
