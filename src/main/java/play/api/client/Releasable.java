/*
 * Single-method interface whose release method takes and returns nothing.
 */
package play.api.client;

public interface Releasable {

	void release();

}
