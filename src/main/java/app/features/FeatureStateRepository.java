package app.features;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import accounts3.AccountRepository;
import app.callbacks.SurveyActionListener;
import app.fenleto.FeatureStateListener;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.framework.featureState.model.FeatureState;
import nz.co.belretro.droidbanking.framework.featureState.model.FeaturesResponse;

/**
 * The signed-in customer's feature states (which surveys and features are on), read from the
 * server's feature list. A feature the list doesn't name counts as off.
 */
public final class FeatureStateRepository implements SurveyActionListener {

    public final Context context;
    public final NetworkService networkService;
    public final AccountRepository sessionProvider;

    private final Map<String, Boolean> featureStates = new HashMap<>();
    @Nullable
    private ErrorListener listener;
    private boolean connected;
    private boolean surveyClosed;

    public FeatureStateRepository(@NonNull Context context, @NonNull NetworkService networkService,
                                  @NonNull AccountRepository sessionProvider) {
        this.context = context;
        this.networkService = networkService;
        this.sessionProvider = sessionProvider;
    }

    /** Loads the feature list for the logged-in user; without a session nothing is asked. */
    @Override
    public void start() {
        if (!sessionProvider.isSessionValid()) {
            return;
        }
        connected = true;
        surveyClosed = false;
        networkService.buildJsonQuery("FeatureStates", "/api/features", new NetworkService.RequestListener() {
            @Override
            public void onResponse(@Nullable String json) {
                if (!connected) {
                    return;
                }
                try {
                    FeaturesResponse response = new Gson().fromJson(json, FeaturesResponse.class);
                    synchronized (featureStates) {
                        featureStates.clear();
                        if (response != null) {
                            for (FeatureState state : response.getFeatureStateList()) {
                                featureStates.put(state.getId(), state.isEnabled());
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onFeatureStatesLoaded();
                    }
                } catch (JsonParseException e) {
                    if (listener != null) {
                        listener.onError(0, context.getString(R.string.general_fatal_error));
                    }
                }
            }

            /** The server answered with an error. */
            @Override
            public void onError(int code, @Nullable String message) {
                if (connected && listener != null) {
                    listener.onError(code, message != null ? message : context.getString(R.string.general_fatal_error));
                }
            }

            /** The request didn't reach the server; the states stay as they were. */
            @Override
            public void onRequestFailure(int code, @Nullable String message) {
                if (connected && listener != null) {
                    listener.onRequestFailure(code, message != null ? message : context.getString(R.string.general_fatal_error));
                }
            }
        });
    }

    @Override
    public void setFeatureStateListener(@Nullable FeatureStateListener listener) {
        this.listener = listener;
    }

    /** Once the customer closes a survey, none is offered until the states are loaded again. */
    @Override
    public void onSurveyClosed() {
        surveyClosed = true;
    }

    @Override
    public boolean isSurveyEnabled(@NonNull String surveyId) {
        return !surveyClosed && isFeatureAvailable(surveyId);
    }

    /** Whether the server's list names the feature as enabled. */
    @Override
    public boolean isFeatureAvailable(@NonNull String featureId) {
        synchronized (featureStates) {
            Boolean enabled = featureStates.get(featureId);
            return enabled != null && enabled;
        }
    }

    /** Answers still on their way are dropped. */
    @Override
    public void disconnect() {
        connected = false;
    }
}
