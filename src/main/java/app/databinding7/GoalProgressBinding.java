/*
 * Holds typed references to the views of a goal progress layout: a title and icon, three rows that
 * each come with an auto-resizing amount and a label, a footer row, and a progress area with its
 * text and custom progress view. Unlike the other bindings here, it declares no bindable variable
 * and no inflate method. Callers fill every view directly through these fields.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.ui.widgets.AutoResizeTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZGoalProgressView;

public abstract class GoalProgressBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public GoalProgressBinding(final Object bindingComponent, final View root,
      final RelativeLayout rootLayout, final TextView goalTitle,
      final RelativeLayout goalContainer, final LinearLayout firstRow,
      final AutoResizeTextView firstAmount, final TextView firstLabel,
      final LinearLayout secondRow, final AutoResizeTextView secondAmount,
      final TextView secondLabel, final LinearLayout thirdRow,
      final AutoResizeTextView thirdAmount, final TextView thirdLabel, final ImageView goalIcon,
      final LinearLayout footerRow, final FrameLayout progressFrame, final TextView progressText,
      final RelativeLayout progressContainer, final BNZGoalProgressView progressView) {
    // Zero local field slots are reserved. This binding observes no observable fields, so any
    // updateRegistration call by a subclass would fall outside the reserved range.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.goalTitle = goalTitle;
    this.goalContainer = goalContainer;
    this.firstRow = firstRow;
    this.firstAmount = firstAmount;
    this.firstLabel = firstLabel;
    this.secondRow = secondRow;
    this.secondAmount = secondAmount;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.thirdAmount = thirdAmount;
    this.thirdLabel = thirdLabel;
    this.goalIcon = goalIcon;
    this.footerRow = footerRow;
    this.progressFrame = progressFrame;
    this.progressText = progressText;
    this.progressContainer = progressContainer;
    this.progressView = progressView;
  }

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final RelativeLayout goalContainer;

  /**
   * Each row field is followed by an AutoResizeTextView amount and a TextView label with the same
   * ordinal prefix. The three triples share their types, so mixing up their constructor arguments
   * still compiles but binds the wrong views.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final AutoResizeTextView firstAmount;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final AutoResizeTextView secondAmount;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final AutoResizeTextView thirdAmount;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView goalIcon;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * progressFrame, progressText, progressContainer and progressView form the progress group, and
   * only progressView has the custom goal progress type.
   */
  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final BNZGoalProgressView progressView;
}
