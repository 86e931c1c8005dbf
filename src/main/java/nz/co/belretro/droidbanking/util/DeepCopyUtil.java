package nz.co.belretro.droidbanking.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Util class for deep copy.
 */
@Deprecated(forRemoval = true)
public final class DeepCopyUtil {

    /**
     * Do deep copy if possible.
     *
     * @param object the object to deep copy from
     * @param <T>    type of {@code object}
     * @return deep copy
     */
    @SuppressWarnings("unchecked")
    @Deprecated
    public static synchronized <T> T deepCopy(T object) {
        // A null input returns null before serializing, so the catch block never calls getClass()
        // on null.
        if (object == null) {
            return null;
        }

        try {
            // serialize and deserialize mean deep copy.
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            // Every object reachable from the input must be Serializable, or writeObject throws
            // and the call ends in CloneException.
            new ObjectOutputStream(byteOutputStream).writeObject(object);
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(byteOutputStream.toByteArray());
            return (T) new ObjectInputStream(byteInputStream).readObject();
        } catch (Exception e) {
            // Any failure, checked or unchecked, is wrapped in the unchecked CloneException, with
            // the runtime class name in the message.
            throw new CloneException("Exception occured while cloning " + object.getClass().getName(), e);
        }
    }

    /**
     * Exception for {@link DeepCopyUtil#deepCopy(Object)}.
     */
    public static final class CloneException extends RuntimeException {

        public CloneException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
