/*
 * Holds the type, id and text of a server query message as final fields. Equality and hashing use
 * all three fields, so equal messages collapse to one in sets and maps.
 */
package nz.co.belretro.droidbanking.domain;

import java.io.Serializable;
import java.util.Objects;

/** A message the server sends with a query's response: its type, id and text. */
public class QueryMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class's fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    public final String type;
    public final int id;
    public final String message;

    public QueryMessage(String type, int id, String message) {
        this.type = type;
        this.id = id;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QueryMessage)) return false;
        QueryMessage other = (QueryMessage) o;
        return id == other.id && Objects.equals(type, other.type) && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, message);
    }
}
