/*
 * Offers a timeline, a container state, titles by position and an observable count, and can be
 * cleared.
 */
package atomic;

import androidx.lifecycle.LiveData;

import sdk.core.ActionCardsContainer;
import sdk.core.Timeline;

public interface NavigationSource {
    Timeline getTimeline();

    ActionCardsContainer getState();

    void clear();

    String titleFor(int position);

    LiveData<Integer> observeCount();
}
