/*
 * Gives typed access to a header image, collapsing toolbar, content frame and content layout. It
 * declares no bindable variable, so it only exposes views that a concrete subclass finds and
 * passes in.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final BNZImageView headerImage;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final LinearLayout contentLayout;
  /** The header container (AccountSummary_HeaderContainer) under the name the business summary's headers use. */
  @NonNull
  public final LinearLayout AccountSummaryHeaderContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public CollapsingHeaderBinding(Object _bindingComponent, View _root, BNZImageView headerImage, CollapsingToolbarLayout collapsingToolbar, FrameLayout contentFrame, LinearLayout contentLayout) {
    // Zero observable slots are reserved, since no model field is bound through this class.
    super(_bindingComponent, _root, 0);
    this.headerImage = headerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    // Both fields point at the same LinearLayout, so a change made through either name affects one
    // view.
    this.AccountSummaryHeaderContainer = contentLayout;
  }
}
