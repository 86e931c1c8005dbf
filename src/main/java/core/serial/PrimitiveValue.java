package core.serial;

/**
 * A value that has a text form.
 */
@md.h_2(with = PrimitiveValueSerializer.class)
public abstract class PrimitiveValue extends Value {

    /**
     * Text form of this value.
     */
    public abstract String asText();

    /**
     * Printing and string concatenation show asText, so subclasses change their printed form only
     * there.
     */
    @Override
    public String toString() {
        return asText();
    }
}
