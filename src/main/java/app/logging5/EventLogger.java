package app.logging5;

import kotlinx.coroutines.q1_2;

import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;

/**
 * Records one EventDTO per logEvent call.
 */
public interface EventLogger {
    q1_2 getScope();

    void logEvent(EventDTO eventDTO);
}
