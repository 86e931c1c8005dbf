/*
 * Gives typed access to every view of the card details screen, passed in through the constructor
 * and fixed in final fields: a scroll view, buttons, switch and flexi cells, account avatars, text
 * labels, dividers and a status message area. It also carries a nullable CardDetailsViewModel that
 * a concrete subclass binds into those views through setViewModel. inflate creates that subclass
 * by inflating the card details layout through the library's default binding component. The views
 * are never reassigned after construction, while the view model can be replaced or cleared.
 */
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
 * Abstract because ViewDataBinding leaves executeBindings and change tracking to the concrete
 * class; this layer only fixes the set of view fields and the type of the bound variable.
 */
public abstract class FragmentCardDetailsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each argument is stored in the field of the same name. Several share a type: many SGTextView,
   * four SGCellDetailSwitchDn, three SGCellFlexiDn and three SquareAccountImageView. A caller that
   * swaps two of them still compiles but wires the wrong view to that field.
   */
  public FragmentCardDetailsBinding(final Object bindingComponent,
      final View root, final ScrollView scrollView, final SGPrimaryButtonAction primaryButton,
      final SGTextView secondaryButtonMessageText, final Space controlsSpace, final View controlsDivider,
      final SGCellDetailSwitchDn secondWeldeVia, final SGCellFlexiDn firstFlexiCell,
      final View accountsDivider, final SGTextView footerTitle, final ImageView expiryDivider,
      final SGTextView labelText, final View bottomDivider, final SGTextView noteText,
      final AppCompatImageView cardArtImage, final AppCompatImageView cardBrandImage,
      final View footerDivider, final SGTextView accountsSubtitleText, final SGTextView balanceText,
      final SquareAccountImageView accountAvatar, final SGTextView savingsSlotTitle,
      final SGTextView numberText, final SquareAccountImageView secondAccountAvatar,
      final SGCellDetailSwitchDn thirdWeldeVia, final AppCompatButton actionButton,
      final View firstSwitchDivider, final SGTextView expiryText, final ImageView cardImage,
      final SGTextView expiryTitle, final ConstraintLayout cardContainer,
      final ConstraintLayout contentLayout, final SGTextView primaryButtonHint,
      final SGTextView accountsTitle, final SGCellFlexiDn secondFlexiCell,
      final SGCellFlexiDn thirdFlexiCell, final SGCellDetailSwitchDn fourthWeldeVia,
      final ImageView headerBadge, final SGCellDetailSwitchDn firstWeldeVia,
      final SGTextView infoText, final SGTextView secondaryButtonTitle, final SGTextView chequeSlotTitle,
      final SGTextView creditTitleText, final SquareAccountImageView logoAvatar,
      final SGPrimaryButtonAction secondaryButton, final StatusMessageView statusMessage,
      final RelativeLayout messageContainer, final SGTextView messageText) {
    // 39 is the count of observable local field slots reserved in ViewDataBinding for the
    // subclass's updateRegistration calls; a registration at index 39 or above would fall outside
    // it.
    super(bindingComponent, root, 39);
    this.scrollView = scrollView;
    this.primaryButton = primaryButton;
    this.secondaryButtonMessageText = secondaryButtonMessageText;
    this.controlsSpace = controlsSpace;
    this.controlsDivider = controlsDivider;
    this.secondWeldeVia = secondWeldeVia;
    this.firstFlexiCell = firstFlexiCell;
    this.accountsDivider = accountsDivider;
    this.footerTitle = footerTitle;
    this.expiryDivider = expiryDivider;
    this.labelText = labelText;
    this.bottomDivider = bottomDivider;
    this.noteText = noteText;
    this.cardArtImage = cardArtImage;
    this.cardBrandImage = cardBrandImage;
    this.footerDivider = footerDivider;
    this.accountsSubtitleText = accountsSubtitleText;
    this.balanceText = balanceText;
    this.accountAvatar = accountAvatar;
    this.savingsSlotTitle = savingsSlotTitle;
    this.numberText = numberText;
    this.secondAccountAvatar = secondAccountAvatar;
    this.thirdWeldeVia = thirdWeldeVia;
    this.actionButton = actionButton;
    this.firstSwitchDivider = firstSwitchDivider;
    this.expiryText = expiryText;
    this.cardImage = cardImage;
    this.expiryTitle = expiryTitle;
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.primaryButtonHint = primaryButtonHint;
    this.accountsTitle = accountsTitle;
    this.secondFlexiCell = secondFlexiCell;
    this.thirdFlexiCell = thirdFlexiCell;
    this.fourthWeldeVia = fourthWeldeVia;
    this.headerBadge = headerBadge;
    this.firstWeldeVia = firstWeldeVia;
    this.infoText = infoText;
    this.secondaryButtonTitle = secondaryButtonTitle;
    this.chequeSlotTitle = chequeSlotTitle;
    this.creditTitleText = creditTitleText;
    this.logoAvatar = logoAvatar;
    this.secondaryButton = secondaryButton;
    this.statusMessage = statusMessage;
    this.messageContainer = messageContainer;
    this.messageText = messageText;
  }

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SGPrimaryButtonAction primaryButton;

  @NonNull
  public final SGTextView secondaryButtonMessageText;

  @NonNull
  public final Space controlsSpace;

  @NonNull
  public final View controlsDivider;

  /**
   * One of four SGCellDetailSwitchDn fields, told apart only by their ordinal prefixes, since the
   * first to fourth are not declared in that order.
   */
  @NonNull
  public final SGCellDetailSwitchDn secondWeldeVia;

  /**
   * One of three SGCellFlexiDn fields (first, second and third), distinguished only by name.
   */
  @NonNull
  public final SGCellFlexiDn firstFlexiCell;

  @NonNull
  public final View accountsDivider;

  @NonNull
  public final SGTextView footerTitle;

  /**
   * Declared as ImageView, unlike the other dividers which are plain View references, so image
   * methods are available on it without a cast.
   */
  @NonNull
  public final ImageView expiryDivider;

  @NonNull
  public final SGTextView labelText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SGTextView noteText;

  @NonNull
  public final AppCompatImageView cardArtImage;

  @NonNull
  public final AppCompatImageView cardBrandImage;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final SGTextView accountsSubtitleText;

  @NonNull
  public final SGTextView balanceText;

  /**
   * accountAvatar, secondAccountAvatar and logoAvatar all share the SquareAccountImageView type,
   * so their constructor positions are the only thing keeping them apart.
   */
  @NonNull
  public final SquareAccountImageView accountAvatar;

  @NonNull
  public final SGTextView savingsSlotTitle;

  @NonNull
  public final SGTextView numberText;

  @NonNull
  public final SquareAccountImageView secondAccountAvatar;

  @NonNull
  public final SGCellDetailSwitchDn thirdWeldeVia;

  /**
   * A plain AppCompatButton, separate from the two SGPrimaryButtonAction fields primaryButton and
   * secondaryButton.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View firstSwitchDivider;

  @NonNull
  public final SGTextView expiryText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final SGTextView expiryTitle;

  /**
   * cardContainer and contentLayout are both ConstraintLayout references and differ only by name.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SGTextView primaryButtonHint;

  @NonNull
  public final SGTextView accountsTitle;

  @NonNull
  public final SGCellFlexiDn secondFlexiCell;

  @NonNull
  public final SGCellFlexiDn thirdFlexiCell;

  @NonNull
  public final SGCellDetailSwitchDn fourthWeldeVia;

  @NonNull
  public final ImageView headerBadge;

  @NonNull
  public final SGCellDetailSwitchDn firstWeldeVia;

  @NonNull
  public final SGTextView infoText;

  @NonNull
  public final SGTextView secondaryButtonTitle;

  @NonNull
  public final SGTextView chequeSlotTitle;

  @NonNull
  public final SGTextView creditTitleText;

  @NonNull
  public final SquareAccountImageView logoAvatar;

  @NonNull
  public final SGPrimaryButtonAction secondaryButton;

  /**
   * A StatusMessageView, held apart from the RelativeLayout messageContainer and the text view
   * messageText declared after it.
   */
  @NonNull
  public final StatusMessageView statusMessage;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final SGTextView messageText;

  @Bindable
  @Nullable
  public CardDetailsViewModel viewModel;

  /**
   * Expected to store the model in viewModel and schedule a rebind, as setViewModel in
   * MultiButtonBinding does; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable final CardDetailsViewModel viewModel);

    /**
     * Inflates the card details layout with the default binding component. When attachToRoot is
     * true the inflated views are added to root; otherwise root only supplies layout parameters.
     */
    @androidx.annotation.NonNull
    public static FragmentCardDetailsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.card_details_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
