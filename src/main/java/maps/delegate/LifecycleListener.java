/*
 * Declares activate and deactivate, both taking no arguments and returning nothing.
 */
package maps.delegate;

public interface LifecycleListener {

	void activate();

	void deactivate();
}
