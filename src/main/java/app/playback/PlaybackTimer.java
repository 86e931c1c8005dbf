/*
 * Contract for a controllable timer: start, pause, stop, seek and reset, with looping, duration
 * and offset settings in milliseconds.
 */
package app.playback;

public interface PlaybackTimer {
    void setLooping(boolean loop);
    void setDuration(long durationMs);
    void start();
    void pause();
    void stop();
    boolean isRunning();
    long getPosition();
    void seekTo(long positionMs);
    void reset();
    long getDuration();
    void setOffset(long offsetMs);
    long getOffset();
    long getRemaining();
}
