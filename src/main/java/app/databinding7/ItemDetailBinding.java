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
    public final SGBorderlessButtonAction actionButton1;
    @NonNull
    public final SGBorderlessButtonAction actionButton2;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    /**
     * These text views are nullable, so the layout may omit them and callers must check for null.
     */
    @Nullable
    public final SGTextView optionalTextView1;
    @Nullable
    public final SGTextView optionalTextView2;
    public static final int NO_ID = 0;
    @NonNull
    public final SGTextView textView1;
    @NonNull
    public final SGTextView textView2;
    @NonNull
    public final SGTextView textView3;
    @NonNull
    public final SGTextView textView4;
    @NonNull
    public final SGTextView textView5;
    @NonNull
    public final SGTextView textView6;
    @Bindable
    public WhatsNewPresenter model;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    public abstract void setModel(@Nullable WhatsNewPresenter whatsNewPresenter);

    /**
     * The parameter order differs from the order in which the fields are declared, and callers
     * pass views by position, so the argument order must not change.
     */
    public ItemDetailBinding(Object obj, View view, SGTextView textView1, SGTextView textView2, SGTextView textView3, ImageView imageView1, View view1, SGTextView optionalTextView1, SGBorderlessButtonAction actionButton1, SGTextView textView4, SGTextView textView5, SGTextView textView6, ImageView imageView2, View view2, SGTextView optionalTextView2, SGBorderlessButtonAction actionButton2) {
        // The binding tracks up to sixteen observable fields.
        super(obj, view, 16);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView1 = imageView1;
        this.view1 = view1;
        this.optionalTextView1 = optionalTextView1;
        this.actionButton1 = actionButton1;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.imageView2 = imageView2;
        this.view2 = view2;
        this.optionalTextView2 = optionalTextView2;
        this.actionButton2 = actionButton2;
    }
}
