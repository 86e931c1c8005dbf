/*
 * Mutable one-slot box whose public value field callers read and replace directly.
 */
package app.persistentlist;

public final class Holder {

    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
