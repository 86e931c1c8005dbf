/*
 * Extends ProtoSource with turning single fields to and from String using a supplied serializer.
 */
package serialization;

public interface SerializationRegistry extends ProtoSource {
    <T> T deserializeField(Deserializer<T> deserializer, String field);

    <T> String serializeField(Serializer<? super T> serializer, T field);
}
