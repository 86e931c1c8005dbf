/*
 * Immutable serializable key that holds either a numeric id or a name. Each constructor sets one
 * field and leaves the other null, so readers check which one is non-null.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class Identifier implements Serializable {

    private static final long serialVersionUID = 1;

    public final Long id;
    public final String name;

    public Identifier(@NonNull String name) {
        this.name = name;
        this.id = null;
    }

    /**
     * The long is boxed into the Long field, so id is non-null only for instances built here.
     */
    public Identifier(long id) {
        this.id = id;
        this.name = null;
    }
}
