/*
 * Writes a value to an Encoder, described by its SerialDescriptor.
 */
package serialization;

import encoding.Encoder;
import serialdescriptor.SerialDescriptor;

public interface Serializer<T> {
    void serialize(Encoder encoder, T value);

    SerialDescriptor getDescriptor();
}
