package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nz.co.belretro.droidbanking.R;

/**
 * The views of a media link row of an action card (TextVideo, TextImage): the link text.
 */
public final class TextVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public TextVideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates aac_media_link with no parent; throws naming the first required view that is missing.
   */
  @NonNull
  public static TextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.aac_media_link, null, false);
    TextView titleText = ViewBindings.findChildViewById(root, R.id.aac_mediaLinkText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.aac_mediaLinkText)));
    }
    return new TextVideoBinding((ConstraintLayout) root, titleText);
  }
}
