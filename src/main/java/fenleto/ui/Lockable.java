/*
 * Reports through a single boolean query whether the implementer is locked.
 */
package fenleto.ui;

public interface Lockable {
    boolean isLocked();
}
