/*
 * Describes one track selection: its TrackGroup, an index and a length, its format and selected
 * format, and a reset call.
 */
package trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

import app.delivery.Format2;

public interface Stream2 {
    void reset();

    Format2 getFormat();

    int getIndex();

    TrackGroup getTrackGroup();

    Format2 getSelectedFormat();

    int length();
}
