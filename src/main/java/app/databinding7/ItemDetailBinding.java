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

/**
 * The view fields come in two matching sets, one with the suffix 1 and one with the suffix 2.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final SGBorderlessButtonAction negativeButton;
    @NonNull
    public final SGBorderlessButtonAction primaryButton;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView firstImage;
    /**
     * These text views are nullable, so the layout may omit them and callers must check for null.
     */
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
     * The parameter order differs from the order in which the fields are declared, and callers
     * pass views by position, so the argument order must not change.
     */
    public ItemDetailBinding(Object obj, View view, SGTextView textView1, SGTextView textView2, SGTextView textView3, ImageView imageView1, View view1, SGTextView optionalTextView1, SGBorderlessButtonAction actionButton1, SGTextView textView4, SGTextView textView5, SGTextView textView6, ImageView imageView2, View view2, SGTextView optionalTextView2, SGBorderlessButtonAction actionButton2) {
        // The binding tracks up to sixteen observable fields.
        super(obj, view, 16);
        this.secondBody = textView1;
        this.secondDisclaimer = textView2;
        this.secondFooter = textView3;
        this.secondImage = imageView1;
        this.secondContainer = view1;
        this.secondTitle = optionalTextView1;
        this.negativeButton = actionButton1;
        this.firstBody = textView4;
        this.firstDisclaimer = textView5;
        this.firstFooter = textView6;
        this.firstImage = imageView2;
        this.firstContainer = view2;
        this.firstTitle = optionalTextView2;
        this.primaryButton = actionButton2;
    }
}
