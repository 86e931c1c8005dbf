/*
 * Interface joining two od interfaces and declaring no methods itself.
 */
package core.serial;

public interface Marker extends od.d, od.b_2 {
}
