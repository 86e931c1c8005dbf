/*
 * Declares logging of single EventDTO records plus syncEvents, which returns a kotlinx coroutines
 * Job.
 */
package app.logging5;

import kotlinx.coroutines.Job;

import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;

public interface EventLogger {
    Job syncEvents();

    void logEvent(EventDTO eventDTO);
}
