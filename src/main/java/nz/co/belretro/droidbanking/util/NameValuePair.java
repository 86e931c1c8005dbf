/*
 * An immutable, serializable name/value pair with a required name and an optional value. equals
 * and hashCode both tolerate a null value: names are compared with String.equals and values with
 * ObjectUtils.areEqual, and the hash adds a value term only when a value is present. toString
 * renders "name=value", or just the name when there is no value.
 */
package nz.co.belretro.droidbanking.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public final class NameValuePair implements NameValue, Serializable {
    private static final long serialVersionUID = 1L;
    public final String name;
    public final String value;

    public NameValuePair(@NonNull final String name, @Nullable final String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(final Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (this == otherObject) {
            return true;
        }
        if (!(otherObject instanceof NameValuePair)) {
            return false;
        }
        final NameValuePair other = (NameValuePair) otherObject;
        // The name is assumed non-null, as the constructor requires; a null name throws here and
        // in hashCode.
        return name.equals(other.name) && ObjectUtils.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        // Example: name "a" (97) and value "b" (98) give 784 + 97 + 2744 = 3625, or 881 with a
        // null value; equal pairs always share both terms.
        int hc = 28 * 28 + name.hashCode();
        if (value != null) {
            hc += 28 * value.hashCode();
        }
        return hc;
    }

    @Override
    public String toString() {
        if (value == null) {
            return name;
        }
        // The capacity fits exactly, e.g. "id" and "7" give 4 characters, "id=7".
        final int len = name.length() + 1 + value.length();
        final StringBuilder buf = new StringBuilder(len);
        buf.append(name).append("=").append(value);
        return buf.toString();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
