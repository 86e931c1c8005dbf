package atomic;

import androidx.lifecycle.LiveData;

import java.util.List;

import sdk.core.ActionCardsContainer;
import sdk.core.Timeline;

/**
 * Contract for submitting requests and reading timelines, cached results and progress. Each lookup
 * takes a string argument.
 */
public interface RepositoryController {
    void submitRequest(AtomicEnvVars envVars, AtomicRequestParams params, List items, List extras, String key);

    Timeline getTimeline(String key);

    ActionCardsContainer getCachedResult(String lastSelected);

    LiveData<Integer> observeProgress(String className);

    void reset();

    void refresh();

    void select(String id);

    boolean isEnabled();
}
