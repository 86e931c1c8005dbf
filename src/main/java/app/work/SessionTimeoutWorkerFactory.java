/*
 * Factory contract that builds a SessionTimeoutWorker from a Context and the WorkManager's
 * WorkerParameters.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import nz.co.belretro.droidbanking.framework.session.logic.SessionTimeoutWorker;

public interface SessionTimeoutWorkerFactory {

    SessionTimeoutWorker createWorker(Context context, WorkerParameters workerParameters);
}
