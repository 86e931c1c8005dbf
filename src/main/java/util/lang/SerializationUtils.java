package util.lang;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.HashMap;

public final class SerializationUtils {
    /**
     * <p>
     * Deep clones a {@link Serializable} object using Java Serialization. This will work with all Object graphs which contain only serializable objects.
     * </p>
     *
     * @param <T> The serializable type to deep-clone.
     * @param object the Serializable object to deep clone, may be null.
     * @return The new deep cloned object, {@code null} if {@code object} is {@code null}.
     * @throws SerializationException thrown when serializing/deserializing fails.
     */
    public static <T extends Serializable> T deepCopy(final T object) {
        // Null returns before any stream is opened, so deepCopy(null) never throws.
        if (object == null) {
            return null;
        }
        // 512 is only the starting buffer size; larger object graphs make it grow.
        final ByteArrayOutputStream byteOut = new ByteArrayOutputStream(512);
        // Leaving this try closes and flushes the writer before toByteArray reads the bytes below.
        try (final ObjectOutputStream out = new ObjectOutputStream(byteOut)) {
            out.writeObject(object);
        } catch (final IOException ex) {
            throw new SerializationException(ex);
        }
        final ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        // The copy is read back as the object's exact runtime class, so cls.cast below rejects any
        // other result.
        final Class<T> cls = (Class<T>) object.getClass();
        // Resolving through the source object's class loader finds classes that only that loader
        // can see.
        try (final ClassLoaderObjectInputStream in = new ClassLoaderObjectInputStream(byteIn, cls.getClassLoader())) {
            return cls.cast(in.readObject());
        } catch (final ClassNotFoundException | IOException ex) {
            // The message starts with the cause's simple name, e.g. "ClassNotFoundException while
            // reading cloned object data".
            throw new SerializationException(String.format("%s while reading cloned object data", ex.getClass().getSimpleName()), ex);
        }
    }

    /**
     * A special ObjectInputStream that loads a class based on a specified {@link java.lang.ClassLoader}.
     */
    public static final class ClassLoaderObjectInputStream extends ObjectInputStream {
        /**
         * A table containing all Java primitive types.
         */
        public static final HashMap PRIMITIVE_TYPES = new HashMap();

        // Sets up the map for primitive types.
        static {
            // Keys are primitive keyword names, which Class.forName cannot resolve. This map is
            // only consulted after both loaders fail.
            PRIMITIVE_TYPES.put("byte", byte.class);
            PRIMITIVE_TYPES.put("short", short.class);
            PRIMITIVE_TYPES.put("int", int.class);
            PRIMITIVE_TYPES.put("long", long.class);
            PRIMITIVE_TYPES.put("float", float.class);
            PRIMITIVE_TYPES.put("double", double.class);
            PRIMITIVE_TYPES.put("boolean", boolean.class);
            PRIMITIVE_TYPES.put("char", char.class);
            PRIMITIVE_TYPES.put("void", void.class);
        }

        public final ClassLoader classLoader;

        /**
         * Constructs a new ClassLoaderObjectInputStream.
         *
         * @param in          The InputStream.
         * @param classLoader classLoader to use.
         */
        public ClassLoaderObjectInputStream(final ByteArrayInputStream in, final ClassLoader classLoader) throws IOException {
            super(in);
            this.classLoader = classLoader;
        }

        /**
         * Overridden version that uses a {@link ClassLoader} to resolve the class.
         *
         * @param objectStreamClass Class of which a description should be read.
         */
        @Override
        public final Class<?> resolveClass(final ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
            final String name = objectStreamClass.getName();
            // Use the given ClassLoader to resolve the class.
            try {
                // Passing false loads the class without running its static initializers.
                return Class.forName(name, false, classLoader);
            } catch (final ClassNotFoundException ex) {
                // ignore
            }
            // Fall back to the thread's context ClassLoader.
            try {
                // If the context loader is null, Class.forName falls back to the bootstrap loader.
                return Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            } catch (final ClassNotFoundException ex) {
                // Last resort: the name may be a primitive type.
                final Class<?> primitiveType = (Class<?>) PRIMITIVE_TYPES.get(name);
                // Only names in PRIMITIVE_TYPES are recovered. Any other name rethrows the
                // exception from this second lookup, not the first.
                if (primitiveType == null) {
                    throw ex;
                }
                return primitiveType;
            }
        }
    }
}
