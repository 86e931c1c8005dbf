package app.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;
import app.fenleto.FeatureStateListener;

/**
 * The feature state listener may be set to null; survey ids and error messages must not.
 */
public interface SurveyActionListener extends Disconnectable {

  /** Starts loading the feature states (surveys and what's enabled) for the logged-in user. */
  void start();

  void setFeatureStateListener(@Nullable FeatureStateListener listener);
  void onSurveyClosed();
  boolean isSurveyEnabled(@NonNull String surveyId);

  /** Whether the loaded feature states name this feature as enabled. */
  boolean isFeatureAvailable(@NonNull String featureId);

  interface ErrorListener {
    void onError(int errorType, @NonNull String message);
    void onRequestFailure(int errorCode, @NonNull String errorMessage);
    void onFeatureStatesLoaded();
  }
}
