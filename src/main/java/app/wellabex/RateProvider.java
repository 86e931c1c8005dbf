/*
 * A single suspend-style call whose continuation receives the rate as a Double.
 */
package app.wellabex;

public interface RateProvider {
    Object fetchRate(kotlin.coroutines.Continuation<? super Double> continuation);
}
