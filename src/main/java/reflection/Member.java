package reflection;

/**
 * Described, annotated member with a display name and signature matching; it redeclares hashCode.
 */
public interface Member<T> extends Described, Annotated {
    String getDisplayName();

    boolean matches(Object partialSignature);

    @Override
    int hashCode();
}
