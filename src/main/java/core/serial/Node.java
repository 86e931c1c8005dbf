/*
 * Interface extending two od interfaces and exposing a Value target and a Format secondary.
 */
package core.serial;

public interface Node extends od.c_2, od.a_2 {
    Value getTarget();

    Format getSecondary();
}
