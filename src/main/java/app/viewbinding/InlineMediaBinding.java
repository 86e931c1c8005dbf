/*
 * Holds the views of the aac_inline_media layout: a ConstraintLayout root with a thumbnail,
 * placeholder, play button and controls. inflate looks each child up by id in that order and hands
 * them to the constructor, which only stores them; getRoot returns the root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nz.co.belretro.droidbanking.R;

/**
 * The views of an inline image or video of an action card: the thumbnail, its placeholder, and a video's play button and controls.
 */
public final class InlineMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView placeholder;

  /**
   * Typed as a plain View, so the play button's concrete type in the layout is not fixed here.
   */
  @NonNull
  public final View playButton;

  @NonNull
  public final ImageView controls;

  public InlineMediaBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView thumbnail, @NonNull ImageView placeholder, @NonNull View playButton, @NonNull ImageView controls) {
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.placeholder = placeholder;
    this.playButton = playButton;
    this.controls = controls;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates aac_inline_media with no parent; throws naming the first required view that is missing.
   */
  @NonNull
  public static InlineMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until a caller adds it to a
    // parent.
    View root = inflater.inflate(R.layout.aac_inline_media, null, false);
    // findChildViewById searches below root and returns null when no view has the id.
    ImageView thumbnail = ViewBindings.findChildViewById(root, R.id.aac_inlineMediaThumbnail);
    if (thumbnail == null) {
      // The message carries the id's full resource name, in the form
      // package:id/aac_inlineMediaThumbnail.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_inlineMediaThumbnail)));
    }
    ImageView placeholder = ViewBindings.findChildViewById(root, R.id.aac_inlineMediaPlaceholder);
    if (placeholder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_inlineMediaPlaceholder)));
    }
    View playButton = ViewBindings.findChildViewById(root, R.id.aac_inlineMediaPlayButton);
    if (playButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_inlineMediaPlayButton)));
    }
    ImageView controls = ViewBindings.findChildViewById(root, R.id.aac_inlineMediaControls);
    if (controls == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_inlineMediaControls)));
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new InlineMediaBinding((ConstraintLayout) root, thumbnail, placeholder, playButton, controls);
  }
}
