package actions;

import hc.r_2;

import lc.d;

/**
 * One-method action whose execute receives the caller's continuation.
 */
public interface SuspendAction {
    Object execute(d<? super r_2> continuation);
}
