package app.media;

import androidx.annotation.NonNull;

public interface ResultCallback {
  /**
   * Implementations may rely on the title being non-null, as the annotation declares.
   */
  void onResult(@NonNull final String title);
}
