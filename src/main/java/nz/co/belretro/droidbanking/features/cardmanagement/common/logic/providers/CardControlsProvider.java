package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.logging5.EventLogger;
import app.logging5.EventLoggerProvider;
import app.cards3.CardControlsListener;
import app.connection.ListenableConnection;
import app.logging3.ErrorLogger;
import app.network3.LoginListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControlsDTO;
import presenter.BasePresenter;

/**
 * Presenter class responsible for interacting with {@link LoginListener} and handling {@link
 * CardControlsListener} events. Also, works with the {@link CardControlsProviderFactory} for
 * instantiating instances of this class.
 *
 */
public final class CardControlsProvider extends BasePresenter<ListenableConnection.ResultListener> implements CardControlsListener {
    public final LoginListener api;
    public final Context context;
    public final ErrorLogger logger;
    public final EventLogger analyticsTracker;

    /**
     * Holds the last controls confirmed for each card id. Entries change only on a successful
     * response.
     */
    @VisibleForTesting
    public final HashMap<String, ArrayList<CardControl>> cardControlsCache = new HashMap<>();

    /**
     * Only one request runs at a time. currentCardId is the id whose response is awaited.
     * pendingControls is set only for an update from onControlsChanged, and pendingCardIds only for
     * the id sequence from onControlsRequested. All three are null when idle, which is what the
     * guards in both entry points check.
     */
    public ArrayList<CardControl> pendingControls = null;
    public List<String> pendingCardIds = null;
    public String currentCardId = null;

    /**
     * Instantiates a new {@link CardControlsProvider}
     * @param api A {@link LoginListener} with which to submit the
     *                    controls to update.
     * @param context The application's {@link Context}.
     * @param logger {@link ErrorLogger} for logging errors.
     * @param analyticsTracker {@link EventLogger} for tracking analytics.
     */
    public CardControlsProvider(@NonNull final LoginListener api,
                                @NonNull final Context context,
                                @NonNull final ErrorLogger logger,
                                @NonNull final EventLogger analyticsTracker) {
        super(ListenableConnection.ResultListener.class);
        api.setCallback(new LoginListener.LoginResultHandler() {
            @Override
            public void onSuccess(@NonNull final String result) {
                //Card controls update returns an empty response on success
                if(result.isEmpty()) {
                    // An empty response completes an update: the list that was sent becomes the
                    // cached one. State is cleared before notifying, so a listener can start the
                    // next request.
                    if (pendingControls != null && currentCardId != null) {
                        cardControlsCache.put(currentCardId, pendingControls);
                        currentCardId = null;
                        pendingControls = null;
                        listener.onSuccess(cardControlsCache);
                        return;
                    }

                    // An empty response with no update pending is treated as a failure, which also
                    // clears any id sequence in progress.
                    trackError(CardControlsProvider.this, "CardControls:ResultEmpty");
                    onFailure(-1, CardControlsProvider.this.context.getString(R.string.load_controls_failed));
                    return;
                }

                try {
                    final CardControlsDTO responseDTO = new Gson().fromJson(result, CardControlsDTO.class);

                    if (responseDTO == null) {
                        trackError(CardControlsProvider.this, "CardControls:ResponseNull");
                        onFailure(-1, CardControlsProvider.this.context.getString(R.string.load_controls_failed));
                        return;
                    }

                    final ArrayList<CardControl> cardControls = responseDTO.getCardControls();
                    if (cardControls.size() == 0) {
                        trackError(CardControlsProvider.this, "CardControls:ControlsEmpty");
                        onFailure(-1, CardControlsProvider.this.context.getString(R.string.load_controls_failed));
                        return;
                    }

                    // Relies on pendingCardIds having been set by onControlsRequested. That list is
                    // the caller's own ArrayList, so completed ids are removed from it.
                    cardControlsCache.put(currentCardId, cardControls);
                    pendingCardIds.remove(currentCardId);
                    currentCardId = null;

                    // Ids are handled one at a time in list order. currentCardId is set before the
                    // next request goes out, so its response is cached under the right id.
                    if (!pendingCardIds.isEmpty()) {
                        final String url = String.format("/v1/cards/%1$s/controls", pendingCardIds.get(0));
                        currentCardId = pendingCardIds.get(0);
                        CardControlsProvider.this.api.updateCredentials("CardControls", url);
                    } else {
                        pendingCardIds = null;
                        listener.onSuccess(cardControlsCache);
                    }


                } catch(final JsonSyntaxException e) {
                    CardControlsProvider.this.logger.logError(e);
                    trackError(CardControlsProvider.this, "CardControls:SyntaxError");
                    onFailure(-1, CardControlsProvider.this.context.getString(R.string.load_controls_failed));
                }
            }

            @Override
            public void onFailure(final int statusCode, @NonNull final String message) {
                // Clearing every field makes the provider idle again, so a later call does not hit
                // the in-flight guard.
                currentCardId = null;
                pendingCardIds = null;
                pendingControls = null;
                // A null message is passed on as an empty string.
                listener.onMessage(statusCode, Objects.toString(message, ""));
            }
        });

        this.api = api;
        this.context = context;
        this.logger = logger;
        this.analyticsTracker = analyticsTracker;
    }

    /** The listener receives the cached controls and the errors of every request. */
    @Override
    public final void registerListener(@NonNull final ListenableConnection.ResultListener<java.util.Map<String, ArrayList<CardControl>>> resultListener) {
        addListener(resultListener);
    }

    @Override
    public final void onControlsChanged(@NonNull final String cardId,
                                        @NonNull final ArrayList<CardControl> controls) {
        // A second call before the first response throws instead of overwriting the in-flight
        // state.
        if(pendingCardIds != null || currentCardId != null) {
            throw new IllegalStateException("Request already in flight");
        }

        final String url = String.format("/v1/cards/%1$s/controls", cardId);

        final ArrayList<CardControl> existingControls = cardControlsCache.get(cardId);
        //If there is already information for this card id, we only want to update the enabled
        //property of the existing controls, rather than replace them with the new values
        if(existingControls != null) {
            // The merge works on the result of CardControl.deepCopyArrayListOf, never on the
            // cached list directly. Only enabled is carried over, matched by code, and codes not
            // already cached are dropped. For example, cached A on, B off plus new B on, C on
            // sends A on, B on.
            pendingControls = CardControl.deepCopyArrayListOf(existingControls);
            for (final CardControl newControl : controls) {
                for(final CardControl control : pendingControls) {
                    if(newControl.getCode().equals(control.getCode())) {
                        control.setEnabled(newControl.getEnabled());
                    }
                }
            }
        } else {
            pendingControls = CardControl.deepCopyArrayListOf(controls);
        }

        final CardControlsDTO controlsDTO = new CardControlsDTO(pendingControls);
        final String json = new Gson().toJson(controlsDTO);
        // Set just before the call so the success handler can store pendingControls under this id.
        currentCardId = cardId;
        api.updatePin(url, json);
    }

    @Override
    public final void onControlsRequested(@NonNull final ArrayList<String> cardIds) {
        if(pendingCardIds != null || currentCardId != null) {
            throw new IllegalStateException("Request already in flight");
        }

        // An empty list leaves nothing to request, so it is rejected before any state is set.
        if(cardIds.isEmpty()) {
            throw new IllegalArgumentException("Card ids can not be empty");
        }

        // The list is kept as given and shrinks as each id's response arrives.
        pendingCardIds = cardIds;
        final String url = String.format("/v1/cards/%1$s/controls", cardIds.get(0));
        currentCardId = cardIds.get(0);
        api.updateCredentials("CardControls", url);
    }

    /**
     * Records an analytics event whose id names the failure point, such as
     * "CardControls:ResultEmpty".
     */
    public static void trackError(final CardControlsProvider provider, final String analyticsId) {
        final EventLoggerProvider.EventBuilder builder = new EventLoggerProvider.EventBuilder();
        builder.setId(analyticsId);
        builder.build(provider.analyticsTracker);
    }
}
