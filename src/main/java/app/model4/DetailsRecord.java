/*
 * Serializable record of six display strings (title, subtitle, description, url, iconUrl, footer)
 * with field-by-field equals and hashCode that treat two nulls as equal. The fields are public and
 * mutable, so editing a field changes the record's hash.
 */
package app.model4;

import java.io.Serializable;

public final class DetailsRecord implements Serializable {

    public String title;
    public String subtitle;
    public String description;
    public String url;
    public String iconUrl;
    public String footer;

    /**
     * No-argument constructor; every field starts as null.
     */
    public DetailsRecord() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so only another DetailsRecord can compare equal.
        if (getClass() != obj.getClass())
            return false;
        app.model4.DetailsRecord other = (app.model4.DetailsRecord) obj;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        if (subtitle == null) {
            if (other.subtitle != null)
                return false;
        } else if (!subtitle.equals(other.subtitle))
            return false;
        if (description == null) {
            if (other.description != null)
                return false;
        } else if (!description.equals(other.description))
            return false;
        if (url == null) {
            if (other.url != null)
                return false;
        } else if (!url.equals(other.url))
            return false;
        if (iconUrl == null) {
            if (other.iconUrl != null)
                return false;
        } else if (!iconUrl.equals(other.iconUrl))
            return false;
        // The last field returns its comparison directly instead of falling through to a final
        // true.
        if (footer == null) {
            return other.footer == null;
        } else return footer.equals(other.footer);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Each field's hash is folded in as result = 31*result + h, with null counting as 0. A
        // record with only footer set hashes to that footer string's hash.
        int result = 0;
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((subtitle == null) ? 0 : subtitle.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((url == null) ? 0 : url.hashCode());
        result = prime * result + ((iconUrl == null) ? 0 : iconUrl.hashCode());
        result = prime * result + ((footer == null) ? 0 : footer.hashCode());
        return result;
    }
}
