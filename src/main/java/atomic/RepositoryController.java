/*
 * Contract for a controller that submits a request with environment values, container ids, fonts
 * and a push token, then serves timelines, cached containers and progress, and can reset, refresh
 * and select.
 */
package atomic;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.torradex.actioncards.sdk.AACEmbeddedFont;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sdk.core.ActionCardsContainer;
import sdk.core.Timeline;

public interface RepositoryController {
    void submitRequest(AtomicEnvVars envVars, Function1<Function1<String, Unit>, Unit> callback, List<String> containerIds, List<AACEmbeddedFont> embeddedFonts, String pushToken);

    Timeline getTimeline(String key);

    ActionCardsContainer getCachedResult(String lastSelected);

    LiveData<Integer> observeProgress(String className);

    void reset();

    void refresh();

    void select(String id);

    boolean isEnabled();
}
