/*
 * Abstract binding base for a layout driven by a WhatsNewPresenter, with subclasses providing
 * setModel and the binding logic. It holds the views of two parallel content blocks plus a primary
 * and a negative button. Each block has a container, an image, and title, body, disclaimer and
 * footer texts. The constructor only stores the views it is given.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.whatsnew.WhatsNewPresenter;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final SGBorderlessButtonAction negativeButton;
    @NonNull
    public final SGBorderlessButtonAction primaryButton;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView firstImage;
    @Nullable
    public final SGTextView secondTitle;
    @Nullable
    public final SGTextView firstTitle;
    public static final int NO_ID = 0;
    @NonNull
    public final SGTextView secondBody;
    @NonNull
    public final SGTextView secondDisclaimer;
    @NonNull
    public final SGTextView secondFooter;
    @NonNull
    public final SGTextView firstBody;
    @NonNull
    public final SGTextView firstDisclaimer;
    @NonNull
    public final SGTextView firstFooter;
    @Bindable
    public WhatsNewPresenter model;
    @NonNull
    public final View secondContainer;
    @NonNull
    public final View firstContainer;

    public abstract void setModel(@Nullable WhatsNewPresenter whatsNewPresenter);

    /**
     * Views arrive in this parameter order, second block first, so callers must match it rather
     * than the field order.
     */
    public ItemDetailBinding(Object bindingComponent, View root, SGTextView secondBody, SGTextView secondDisclaimer, SGTextView secondFooter, ImageView secondImage, View secondContainer, SGTextView secondTitle, SGBorderlessButtonAction negativeButton, SGTextView firstBody, SGTextView firstDisclaimer, SGTextView firstFooter, ImageView firstImage, View firstContainer, SGTextView firstTitle, SGBorderlessButtonAction primaryButton) {
        // Reserves sixteen observable-field slots for subclasses.
        super(bindingComponent, root, 16);
        this.secondBody = secondBody;
        this.secondDisclaimer = secondDisclaimer;
        this.secondFooter = secondFooter;
        this.secondImage = secondImage;
        this.secondContainer = secondContainer;
        this.secondTitle = secondTitle;
        this.negativeButton = negativeButton;
        this.firstBody = firstBody;
        this.firstDisclaimer = firstDisclaimer;
        this.firstFooter = firstFooter;
        this.firstImage = firstImage;
        this.firstContainer = firstContainer;
        this.firstTitle = firstTitle;
        this.primaryButton = primaryButton;
    }
}
