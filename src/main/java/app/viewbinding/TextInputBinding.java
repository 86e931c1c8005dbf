/*
 * Inflates the text input layout and collects its edit field, error text, image and underline view
 * into one binding, checking five child IDs in a fixed chain before constructing it. Any lookup
 * that returns null stops the chain, and inflate throws a NullPointerException naming the missing
 * ID, so a returned binding has every view filled. getRoot returns the root ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.co.belretro.droidbanking.R;

/**
 * A class that is used to access each widget of a layout
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView inputImage;

  @NonNull
  public final View underlineView;

  public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputEditText,
                          @NonNull TextView errorText, @NonNull ImageView inputImage,
                          @NonNull View underlineView) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.errorText = errorText;
    this.inputImage = inputImage;
    this.underlineView = underlineView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false gives an unattached root that callers add to
    // a parent themselves.
    View root = inflater.inflate(R.layout.aac_text_input, null, false);

    int id;
    // Each lookup first stores its ID in id. If, say, the error message view is absent, the chain
    // ends with id set to aac_textInputErrorMessage, and that name goes into the exception.
    id = R.id.aac_textInputContainer;
    ConstraintLayout aacTextInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
    if (aacTextInputContainer != null) {
      id = R.id.aac_textInputEditText;
      EditText aacTextInputEditText = (EditText) ViewBindings.findChildViewById(root, id);
      if (aacTextInputEditText != null) {
        id = R.id.aac_textInputErrorMessage;
        TextView aacTextInputErrorMessage = (TextView) ViewBindings.findChildViewById(root, id);
        if (aacTextInputErrorMessage != null) {
          id = R.id.aac_textInputImage;
          ImageView aacTextInputImage = (ImageView) ViewBindings.findChildViewById(root, id);
          if (aacTextInputImage != null) {
            id = R.id.aac_textInputUnderline;
            View aacTextInputUnderline = ViewBindings.findChildViewById(root, id);
            if (aacTextInputUnderline != null) {
              // The inflated root itself becomes rootView through this cast; a root of any other
              // class would throw ClassCastException here.
              return new TextInputBinding((ConstraintLayout) root, aacTextInputEditText, aacTextInputErrorMessage,
                  aacTextInputImage, aacTextInputUnderline);
            }
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
