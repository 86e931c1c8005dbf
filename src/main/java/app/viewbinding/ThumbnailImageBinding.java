/*
 * Holds the nine views of the aac_thumbnail_media layout and builds them from it. inflate inflates
 * the layout with no parent and looks up eight children by id in a fixed order, throwing on the
 * first that is absent. It then passes them with the root to the constructor, which only stores
 * them. getRoot returns the ConstraintLayout root as a View.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nz.co.belretro.droidbanking.R;

/**
 * The views of a thumbnail image or video row of an action card: the thumbnail and its placeholder, a video's play button and icon, title, subtitle and action link.
 */
public final class ThumbnailImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A plain View, so the container's concrete type in the layout is not fixed here.
   */
  @NonNull
  public final View aacThumbnailContainer;

  @NonNull
  public final ImageView aacThumbnailImage;

  @NonNull
  public final ImageView aacThumbnailPlaceholder;

  /**
   * Also a plain View, kept apart from aacThumbnailPlayIcon, which is the ImageView.
   */
  @NonNull
  public final View aacThumbnailPlayButton;

  @NonNull
  public final ImageView aacThumbnailPlayIcon;

  @NonNull
  public final TextView aacThumbnailTitle;

  @NonNull
  public final TextView aacThumbnailSubtitle;

  @NonNull
  public final TextView aacThumbnailActionLink;

  /**
   * Arguments are positional: swapping two of the same type, for example the title, subtitle and
   * action link TextViews, compiles but binds the wrong view.
   */
  public ThumbnailImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull View aacThumbnailContainer, @NonNull ImageView aacThumbnailImage, @NonNull ImageView aacThumbnailPlaceholder, @NonNull View aacThumbnailPlayButton, @NonNull ImageView aacThumbnailPlayIcon, @NonNull TextView aacThumbnailTitle, @NonNull TextView aacThumbnailSubtitle, @NonNull TextView aacThumbnailActionLink) {
    this.rootLayout = rootLayout;
    this.aacThumbnailContainer = aacThumbnailContainer;
    this.aacThumbnailImage = aacThumbnailImage;
    this.aacThumbnailPlaceholder = aacThumbnailPlaceholder;
    this.aacThumbnailPlayButton = aacThumbnailPlayButton;
    this.aacThumbnailPlayIcon = aacThumbnailPlayIcon;
    this.aacThumbnailTitle = aacThumbnailTitle;
    this.aacThumbnailSubtitle = aacThumbnailSubtitle;
    this.aacThumbnailActionLink = aacThumbnailActionLink;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates aac_thumbnail_media with no parent; throws naming the first required view that is missing.
   */
  @NonNull
  public static ThumbnailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until a caller adds it to a
    // parent.
    View root = inflater.inflate(R.layout.aac_thumbnail_media, null, false);
    // Lookups run in field order, so when several ids are absent only the first in this order is
    // named in the exception.
    View aacThumbnailContainer = ViewBindings.findChildViewById(root, R.id.aac_thumbnailContainer);
    if (aacThumbnailContainer == null) {
      // The message carries the id's full resource name, in the form
      // package:id/aac_thumbnailContainer.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailContainer)));
    }
    // findChildViewById's result is cast to the variable's type, so an id on a view of another
    // type throws ClassCastException here rather than NullPointerException.
    ImageView aacThumbnailImage = ViewBindings.findChildViewById(root, R.id.aac_thumbnailImage);
    if (aacThumbnailImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailImage)));
    }
    ImageView aacThumbnailPlaceholder = ViewBindings.findChildViewById(root, R.id.aac_thumbnailPlaceholder);
    if (aacThumbnailPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailPlaceholder)));
    }
    View aacThumbnailPlayButton = ViewBindings.findChildViewById(root, R.id.aac_thumbnailPlayButton);
    if (aacThumbnailPlayButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailPlayButton)));
    }
    ImageView aacThumbnailPlayIcon = ViewBindings.findChildViewById(root, R.id.aac_thumbnailPlayIcon);
    if (aacThumbnailPlayIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailPlayIcon)));
    }
    TextView aacThumbnailTitle = ViewBindings.findChildViewById(root, R.id.aac_thumbnailTitle);
    if (aacThumbnailTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailTitle)));
    }
    TextView aacThumbnailSubtitle = ViewBindings.findChildViewById(root, R.id.aac_thumbnailSubtitle);
    if (aacThumbnailSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailSubtitle)));
    }
    TextView aacThumbnailActionLink = ViewBindings.findChildViewById(root, R.id.aac_thumbnailActionLink);
    if (aacThumbnailActionLink == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_thumbnailActionLink)));
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ThumbnailImageBinding((ConstraintLayout) root, aacThumbnailContainer, aacThumbnailImage, aacThumbnailPlaceholder, aacThumbnailPlayButton, aacThumbnailPlayIcon, aacThumbnailTitle, aacThumbnailSubtitle, aacThumbnailActionLink);
  }
}
