/*
 * Reads a value from a Decoder, described by its SerialDescriptor.
 */
package serialization;

import encoding.Decoder;
import serialdescriptor.SerialDescriptor;

public interface Deserializer<T> {
    T deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
