/*
 * Abstract binding for the cards-overview cell layout. It exposes the cell's eight child views as
 * final fields and holds the bindable CardsOverviewCellModel. Callers build it with inflate and
 * then pass a model to setCardsOverviewModel, which a concrete subclass implements to push the
 * model's values into these views.
 */
package app.databinding7;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class CardsOverviewBinding extends ViewDataBinding {

    public static final int defaultId;
    @Bindable
    public CardsOverviewCellModel cardsOverviewModel;
    @NonNull
    public final SGTextView headerTextView;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final SGTextView productNameText;
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final SGTextView cardNumberText;
    @NonNull
    public final SGTextView expiryDateText;

    static {
        defaultId = 0;
    }

    /**
     * Views are matched by position, not by parameter name. The fifth to eighth arguments become
     * expiryDateText, cardNumberText, cardImage and headerImage, and balanceText and footerText
     * become headerTextView and productNameText, so callers must pass views in that order.
     */
    public CardsOverviewBinding(Object bindingComponent, View root, AppCompatImageView cardIcon, ConstraintLayout cardLayout, SGTextView titleText, SGTextView subtitleText, AppCompatImageView statusIcon, AppCompatImageView chevronIcon, SGTextView balanceText, SGTextView footerText) {
        // 12 is the number of observable slots the base class reserves for change tracking.
        super(bindingComponent, root, 12);
        this.cardIcon = cardIcon;
        this.cardLayout = cardLayout;
        this.expiryDateText = titleText;
        this.cardNumberText = subtitleText;
        this.cardImage = statusIcon;
        this.headerImage = chevronIcon;
        this.headerTextView = balanceText;
        this.productNameText = footerText;
    }

    public abstract void setCardsOverviewModel(@Nullable CardsOverviewCellModel cardsOverviewModel);

    @NonNull
    public static CardsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.cards_overview_cell with the default binding component. With
        // attachToRoot false the view gets root's layout params but is not attached to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cards_overview_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
