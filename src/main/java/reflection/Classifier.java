/*
 * Annotatable type returned by Callable2.getReturnType; it declares no members of its own.
 */
package reflection;

public interface Classifier extends Annotated {
}
