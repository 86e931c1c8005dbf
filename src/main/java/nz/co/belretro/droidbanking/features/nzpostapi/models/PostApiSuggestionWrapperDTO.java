package nz.co.belretro.droidbanking.features.nzpostapi.models;

import java.io.Serializable;
import java.util.List;

/** The suggest.json response: the suggestions on success, else the error. */
public class PostApiSuggestionWrapperDTO implements Serializable {
    public boolean success;
    public List<PostApiSuggestionAddressDTO> addresses;
    public PostApiErrorDTO error;
}
