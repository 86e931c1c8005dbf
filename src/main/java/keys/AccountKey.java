/*
 * Serializable key made of a name string and a value string, compared and hashed by both, so keys
 * with equal strings match as map or set keys.
 */
package keys;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class AccountKey implements Serializable {
    public final String keyName;
    public final String keyValue;

    public AccountKey(@NonNull String keyName, @NonNull String keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountKey accountKey = (AccountKey) o;
        if (!this.keyName.equals(accountKey.keyName)) {
            return false;
        }
        return this.keyValue.equals(accountKey.keyValue);
    }

    @Override
    public int hashCode() {
        // Mixes the name hash first and the value hash second, so swapped strings usually hash
        // differently. Both fields must be non-null, or this method and equals throw.
        return (this.keyName.hashCode() * 31) + this.keyValue.hashCode();
    }
}
