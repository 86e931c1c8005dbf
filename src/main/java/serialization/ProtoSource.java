/*
 * Single-method contract returning a value of the shaded protobuf o_2 type.
 */
package serialization;

import com.google.crypto.tink.shaded.protobuf.o_2;

public interface ProtoSource {
    o_2 toProto();
}
