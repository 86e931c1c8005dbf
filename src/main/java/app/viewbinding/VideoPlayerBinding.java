/*
 * Holds a FrameLayout root, an ExoPlayer PlayerView and a ProgressBar as final references assigned
 * once in the constructor; getRoot returns the FrameLayout so the player and its progress
 * indicator attach to a parent together.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A class that is used to access each widget of a layout
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  public VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView,
                            @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
