/*
 * Inflates the media banner layout and gathers its root and four required image views into one
 * binding. inflate checks each child in a fixed order and throws on the first missing one, naming
 * its resource ID. When built through inflate, the root is stored twice, so rootView and
 * contentLayout refer to the same ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import nz.co.belretro.droidbanking.R;

/**
 * A class that is used to access each widget of a layout
 */
public final class MediaBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ShapeableImageView thumbnailView;

  public MediaBannerBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull ImageView bannerIcon,
                            @NonNull ShapeableImageView thumbnailView, @NonNull ImageView playButton,
                            @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bannerIcon = bannerIcon;
    this.thumbnailView = thumbnailView;
    this.playButton = playButton;
    this.playIcon = playIcon;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.aac_media_banner, null, false);

    // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout contentLayout = (ConstraintLayout) root;

    // id is reassigned before each lookup so that it still holds the ID that was not found when a
    // check fails. For example, if the thumbnail is absent, control skips to the end with id equal
    // to aac_bannerMediaThumbnail.
    int id;
    id = R.id.aac_bannerMediaIcon;
    ImageView aacBannerMediaIcon = (ImageView) ViewBindings.findChildViewById(root, id);
    if (aacBannerMediaIcon != null) {
      id = R.id.aac_bannerMediaThumbnail;
      ShapeableImageView aacBannerMediaThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (aacBannerMediaThumbnail != null) {
        id = R.id.aac_bannerPlayButton;
        ImageView aacBannerPlayButton = (ImageView) ViewBindings.findChildViewById(root, id);
        if (aacBannerPlayButton != null) {
          id = R.id.aac_bannerPlayIcon;
          ImageView aacBannerPlayIcon = (ImageView) ViewBindings.findChildViewById(root, id);
          if (aacBannerPlayIcon != null) {
            return new MediaBannerBinding(contentLayout, contentLayout, aacBannerMediaIcon,
                aacBannerMediaThumbnail, aacBannerPlayButton, aacBannerPlayIcon);
          }
        }
      }
    }
    // Reached only when one of the four lookups returns null; the successful path returns from
    // inside the innermost check.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
