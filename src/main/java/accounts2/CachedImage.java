/*
 * Serializable holder for one image's id, its bytes and its full-size image id.
 */
package accounts2;

import java.io.Serializable;

public final class CachedImage implements Serializable {
    private static final long serialVersionUID = 272013094322L;

    public String imageId;
    public byte[] imageData;
    public String fullSizeImageId;
}
