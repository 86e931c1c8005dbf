/*
 * Single-method action run in Kotlin's suspend style, completing with Unit.
 */
package actions;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation<? super Unit> continuation);
}
