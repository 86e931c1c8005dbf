/*
 * Base class for track selectors. Subclasses produce a TrackSelectorResult and reset themselves,
 * and the listener set through setListener stays null until a caller supplies one.
 */
package trackselection;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.delivery.PlaybackException;
import events.Listener;

public abstract class TrackSelector {
    @Nullable
    public Listener listener;

    @CallSuper
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract TrackSelectorResult selectTracks() throws PlaybackException;

    public abstract void reset();
}
