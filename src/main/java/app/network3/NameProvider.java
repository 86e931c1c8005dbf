/*
 * Returns a single name string; what it names is left to implementations.
 */
package app.network3;

public interface NameProvider {
    String getName();
}
