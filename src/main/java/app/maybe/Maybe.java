/*
 * Base of a small state hierarchy; isEmpty is true only for Value.Loading unless overridden.
 */
package app.maybe;

public class Maybe {

    public static final class Empty extends Maybe {
        public static final Empty INSTANCE = new Empty();
    }

    public boolean isEmpty(){

        return (this instanceof Value.Loading);
    }
}
