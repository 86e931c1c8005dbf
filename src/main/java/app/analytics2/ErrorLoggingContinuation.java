/*
 * Task continuation that logs the exception of a failed Task2 through the shared Logger; it
 * returns null whether or not the task succeeded.
 */
package app.analytics2;

import androidx.annotation.NonNull;

import logging.Logger;

import tasks.Task2;
import tasks.TaskContinuation;

public final class ErrorLoggingContinuation implements TaskContinuation<Void, Object> {
    @Override
    public final Object onComplete(@NonNull Task2<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            Logger logger = Logger.INSTANCE;
            logger.e(task.getException());
            return null;
        }
        return null;
    }
}
