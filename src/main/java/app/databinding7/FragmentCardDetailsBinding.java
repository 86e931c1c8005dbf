package app.databinding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.SquareAccountImageView;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn;
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Abstract holder for the card details layout. It exposes each view as a final field and the view
 * model as a bindable variable, and leaves rebinding to a concrete subclass that implements
 * setViewModel.
 */
public abstract class FragmentCardDetailsBinding extends ViewDataBinding {
  /**
   * This is assigned in the static block rather than inline, so it is not a compile-time constant.
   * Other classes read the field at run time instead of copying the 0 into their own code.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentCardDetailsBinding(final Object bindingComponent,
      final View root, final ScrollView scrollView, final SGPrimaryButtonAction primaryButton,
      final SGTextView headerText, final Space spacer, final View divider,
      final SGCellDetailSwitchDn detailWeldeVia, final SGCellFlexiDn flexiCell,
      final View separatorView, final SGTextView valueText, final ImageView accountImage,
      final SGTextView labelText, final View bottomDivider, final SGTextView subtitleText,
      final AppCompatImageView iconImage, final AppCompatImageView secondIconImage,
      final View footerDivider, final SGTextView amountText, final SGTextView balanceText,
      final SquareAccountImageView accountAvatar, final SGTextView nameText,
      final SGTextView numberText, final SquareAccountImageView secondAccountAvatar,
      final SGCellDetailSwitchDn lockWeldeVia, final AppCompatButton actionButton,
      final View buttonDivider, final SGTextView expiryText, final ImageView cardImage,
      final SGTextView cardTypeText, final ConstraintLayout topContainer,
      final ConstraintLayout bottomContainer, final SGTextView expiryLabelText,
      final SGTextView descriptionText, final SGCellFlexiDn limitCell,
      final SGCellFlexiDn spendCell, final SGCellDetailSwitchDn notificationCell,
      final ImageView warningImage, final SGCellDetailSwitchDn onlineCell,
      final SGTextView infoText, final SGTextView helpText, final SGTextView feeText,
      final SGTextView dateText, final SquareAccountImageView logoAvatar,
      final SGPrimaryButtonAction secondaryButton, final StatusMessageView statusMessage,
      final RelativeLayout messageContainer, final SGTextView footerText) {
    // 39 is the number of observable slots the base class reserves for this binding, so a subclass
    // can register observables under slot ids 0 to 38.
    super(bindingComponent, root, 39);
    this.scrollView = scrollView;
    this.primaryButton = primaryButton;
    this.headerText = headerText;
    this.spacer = spacer;
    this.divider = divider;
    this.detailWeldeVia = detailWeldeVia;
    this.flexiCell = flexiCell;
    this.separatorView = separatorView;
    this.valueText = valueText;
    this.accountImage = accountImage;
    this.labelText = labelText;
    this.bottomDivider = bottomDivider;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.secondIconImage = secondIconImage;
    this.footerDivider = footerDivider;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.accountAvatar = accountAvatar;
    this.nameText = nameText;
    this.numberText = numberText;
    this.secondAccountAvatar = secondAccountAvatar;
    this.lockWeldeVia = lockWeldeVia;
    this.actionButton = actionButton;
    this.buttonDivider = buttonDivider;
    this.expiryText = expiryText;
    this.cardImage = cardImage;
    this.cardTypeText = cardTypeText;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.expiryLabelText = expiryLabelText;
    this.descriptionText = descriptionText;
    this.limitCell = limitCell;
    this.spendCell = spendCell;
    this.notificationCell = notificationCell;
    this.warningImage = warningImage;
    this.onlineCell = onlineCell;
    this.infoText = infoText;
    this.helpText = helpText;
    this.feeText = feeText;
    this.dateText = dateText;
    this.logoAvatar = logoAvatar;
    this.secondaryButton = secondaryButton;
    this.statusMessage = statusMessage;
    this.messageContainer = messageContainer;
    this.footerText = footerText;
  }

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SGPrimaryButtonAction primaryButton;

  @NonNull
  public final SGTextView headerText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final View divider;

  @NonNull
  public final SGCellDetailSwitchDn detailWeldeVia;

  @NonNull
  public final SGCellFlexiDn flexiCell;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SGTextView valueText;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final SGTextView labelText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView secondIconImage;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final SGTextView amountText;

  @NonNull
  public final SGTextView balanceText;

  @NonNull
  public final SquareAccountImageView accountAvatar;

  @NonNull
  public final SGTextView nameText;

  @NonNull
  public final SGTextView numberText;

  @NonNull
  public final SquareAccountImageView secondAccountAvatar;

  @NonNull
  public final SGCellDetailSwitchDn lockWeldeVia;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final SGTextView expiryText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final SGTextView cardTypeText;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final SGTextView expiryLabelText;

  @NonNull
  public final SGTextView descriptionText;

  @NonNull
  public final SGCellFlexiDn limitCell;

  @NonNull
  public final SGCellFlexiDn spendCell;

  @NonNull
  public final SGCellDetailSwitchDn notificationCell;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final SGCellDetailSwitchDn onlineCell;

  @NonNull
  public final SGTextView infoText;

  @NonNull
  public final SGTextView helpText;

  @NonNull
  public final SGTextView feeText;

  @NonNull
  public final SGTextView dateText;

  @NonNull
  public final SquareAccountImageView logoAvatar;

  @NonNull
  public final SGPrimaryButtonAction secondaryButton;

  @NonNull
  public final StatusMessageView statusMessage;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final SGTextView footerText;

  @Bindable
  @Nullable
  public CardDetailsViewModel viewModel;

  /**
   * This is abstract so the concrete binding decides how a new model is stored and which views it
   * refreshes. The annotation allows null, so implementations must handle an unset model.
   */
  public abstract void setViewModel(@Nullable final CardDetailsViewModel viewModel);

    @androidx.annotation.NonNull
    public static FragmentCardDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.card_details_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
