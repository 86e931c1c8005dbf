/*
 * Interface reporting validity, items and pending changes, with a reset.
 */
package app.review.state;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface ReviewState {
    boolean isValid();

    @NonNull
    ArrayList getItems();

    boolean hasChanges();

    void reset();
}
