/*
 * Serializable value holding code, label and suffix strings, with equals and hashCode comparing
 * all three and tolerating nulls.
 */
package app.model4;

import java.io.Serializable;

public final class AccountIdentifier implements Serializable {

    public String code;
    public String label;
    public String suffix;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match; the class is final, so this rejects only objects of other
        // types.
        if (getClass() != obj.getClass())
            return false;
        app.model4.AccountIdentifier other = (app.model4.AccountIdentifier) obj;
        // Two nulls count as equal; null against non-null is unequal.
        if (code == null) {
            if (other.code != null)
                return false;
        } else if (!code.equals(other.code))
            return false;
        if (label == null) {
            if (other.label != null)
                return false;
        } else if (!label.equals(other.label))
            return false;
        if (suffix == null) {
            if (other.suffix != null)
                return false;
        } else if (!suffix.equals(other.suffix))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 0, so an identifier with all three fields null hashes to 0. With only code set
        // to a string whose hash is h, the result is 31*31*h.
        int result = 0;
        result = prime * result + ((code == null) ? 0 : code.hashCode());
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        result = prime * result + ((suffix == null) ? 0 : suffix.hashCode());
        return result;
    }
}
