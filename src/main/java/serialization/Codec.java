/*
 * Combines the serializer and deserializer contracts for one value type.
 */
package serialization;

public interface Codec<T> extends Serializer<T>, Deserializer<T> {
}
