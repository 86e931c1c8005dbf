/*
 * Abstract root of the value types, annotated to point at ValueSerializer.
 */
package core.serial;

@md.h_2(with = ValueSerializer.class)
public abstract class Value {
}
