package core.serial;

/**
 * The primitive value standing for null; its text form is "null".
 */
@md.h_2(with = NullValueSerializer.class)
public final class NullValue extends PrimitiveValue {
    /**
     * Shared instance.
     */
    public static final NullValue INSTANCE = new NullValue();

    /**
     * Text form of the null value.
     */
    public static final String NULL_TEXT = "null";

    /**
     * Public, so instances besides INSTANCE can exist; every one of them prints the same text.
     */
    public NullValue() {
    }

    /**
     * Final, so no subclass can change the text; the inherited toString also yields it.
     */
    @Override
    public final String asText() {
        return NULL_TEXT;
    }
}
