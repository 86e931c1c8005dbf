/*
 * Static data-binding adapters that map layout attributes onto view setters. Most take a resource
 * id. For size attributes an id of 0 means a size of 0. bindImageResource, bindLeftDrawable and
 * bindTextColourResource ignore ids of 0 or below, while the compound-drawable adapters clear the
 * drawable on 0. The layout-parameter adapters cast to the params type they need, so the view's
 * parent must supply that type. Methods without @BindingAdapter are plain static helpers called by
 * name.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextDotMessage;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

import util.lang.StringUtils;

public final class ViewBindingAdapters {

    @BindingAdapter("constraintGuide_percent")
    public static void bindConstraintGuidePercent(@NonNull Guideline view, @DimenRes int dimen) {
        // An id of 0 leaves the guideline's current percent. Otherwise ResourcesCompat.getFloat
        // reads a float-typed dimension resource.
        if (dimen != 0) {
            float percent = ResourcesCompat.getFloat(view.getResources(), dimen);
            view.setGuidelinePercent(percent);
        }
    }

    @BindingAdapter("drawableLeft")
    public static void bindDrawableLeft(@NonNull SGTextView view, @DrawableRes int dimen) {
        // getCompoundDrawables is ordered left, top, right, bottom. Only index 0 is replaced, and
        // an id of 0 removes the left drawable.
        Drawable drawable = (dimen == 0) ? null : view.getContext().getDrawable(dimen);
        view.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                view.getCompoundDrawables()[1],
                view.getCompoundDrawables()[2],
                view.getCompoundDrawables()[3]
        );
    }

    @BindingAdapter("drawableRight")
    public static void bindDrawableRight(@NonNull SGTextView view, @DrawableRes int dimen) {
        // Replaces index 2, the right drawable, and keeps the left, top and bottom ones.
        Drawable drawable = (dimen == 0) ? null : view.getContext().getDrawable(dimen);
        view.setCompoundDrawablesWithIntrinsicBounds(
                view.getCompoundDrawables()[0],
                view.getCompoundDrawables()[1],
                drawable,
                view.getCompoundDrawables()[3]
        );
    }

    @BindingAdapter("text")
    public static void bindText(@NonNull SGTextDotMessage view, @NonNull ObservableField<String> text) {
        // The field must be non-null. Its current value is read once, when the adapter runs.
        view.setMessageText(text.get());
    }

    /** A text view showing an observable text (the assessment panels' headings and messages). */
    @BindingAdapter("observableText")
    public static void setObservableText(@NonNull SGTextDotMessage view, @Nullable ObservableField<String> text) {
        // A null field passes a null message to the view.
        view.setMessageText(text != null ? text.get() : null);
    }

    @BindingAdapter("filters")
    public static void bindFilters(@NonNull EditText view, @Nullable InputFilter[] filters) {
        // A null array keeps the view's existing filters rather than clearing them.
        if (filters != null) {
            view.setFilters(filters);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @BindingAdapter(value = {"flexiDataSource", "applyDiffUtil"}, requireAll = false)
    public static void bindFlexiDataSource(@NonNull SGRecyclerView view, @Nullable ObservableArrayList<?> models, @Nullable Boolean applyDiffUtil) {
        // A null list becomes an empty list, so the adapter is emptied rather than skipped.
        List<?> items = models;
        if (models == null) {
            items = Collections.emptyList();
        }
        // requireAll is false, so either attribute alone runs this adapter. A missing or null
        // applyDiffUtil counts as false.
        boolean diffUtil = applyDiffUtil != null && applyDiffUtil;
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        // With no adapter set, or one that is not a CellAdapter, the models are dropped. The cast
        // assumes every item is an SGCellModel.
        if (adapter instanceof SGRecyclerView.CellAdapter) {
            @SuppressWarnings("unchecked")
            List<? extends SGCellModel> cells = (List<? extends SGCellModel>) items;
            ((SGRecyclerView.CellAdapter) adapter).updateModels(cells, diffUtil);
        }
    }

    @BindingAdapter("font")
    public static void bindFont(@NonNull TextView view, @IdRes int font) {
        // Any id not matched below, including 0, falls back to the regular face.
        int fontResource = R.font.serranopro_regular;
        if (font == R.id.FontRegular) {
            // this is default
        } else if (font == R.id.FontRegularItalic) {
            fontResource = R.font.serranopro_regularitalic;
        } else if (font == R.id.FontRegularBold) {
            fontResource = R.font.serranopro_bold;
        } else if (font == R.id.FontRegularBoldItalic) {
            fontResource = R.font.serranopro_bolditalic;
        } else if (font == R.id.FontSemiBold) {
            fontResource = R.font.serranopro_semibold;
        } else if (font == R.id.FontSemiBoldItalic) {
            fontResource = R.font.serranopro_semibolditalic;
        }
        Typeface typeface = ResourcesCompat.getFont(view.getContext(), fontResource);
        view.setTypeface(typeface);
    }

    /** Render a TextView with Text value, interpretting input text as possible HTML. */
    @BindingAdapter("htmlText")
    public static void bindHtmlText(@NonNull SGTextView view, @Nullable String text) {
        // Both null and empty text clear the view. Other text is parsed as HTML markup into styled
        // text.
        if (StringUtils.isEmpty(text)) {
            view.setText(null);
        } else {
            view.setText(Html.fromHtml(text));
        }
    }

    @SuppressLint("ResourceType")
    @BindingAdapter("imageResource")
    public static void bindImageResource(@NonNull ImageView view, @DrawableRes int imageResource) {
        // An id of 0 or below keeps the current image rather than clearing it.
        if (imageResource > 0)
            view.setImageResource(imageResource);
    }

    @BindingAdapter("layout_centerVertical")
    public static void bindLayoutCenterVertical(@NonNull View view, boolean centerVertical) {
        // The parent must give RelativeLayout params, or the cast throws. addRule with subject 0
        // removes the centre-vertical rule.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (centerVertical) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
    }

    @BindingAdapter("layout_height")
    public static void bindLayoutHeight(@DimenRes int dimen, @NonNull View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // An id of 0 gives a height of exactly 0, not wrap_content.
        layoutParams.height = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
    }

    @BindingAdapter("layout_marginBottom")
    public static void bindLayoutMarginBottom(@DimenRes int dimen, @NonNull View view) {
        int marginBottom = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);

        // The parent's params must be MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
    }

    @BindingAdapter("layout_marginStart")
    public static void bindLayoutMarginStart(@DimenRes int dimen, @NonNull View view) {
        int marginStart = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // setMarginStart follows the layout direction, so in right-to-left layouts this margin
        // sits on the right.
        layoutParams.setMarginStart(marginStart);
    }

    /**
     * Unlike the other margin adapters, this one accepts only a ViewGroup.
     */
    @BindingAdapter("layout_marginTop")
    public static void bindLayoutMarginTop(@DimenRes int dimen, @NonNull ViewGroup view) {
        int marginTop = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = marginTop;
    }

    @BindingAdapter("layout_width")
    public static void bindLayoutWidth(@DimenRes int dimen, @NonNull ImageView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // An id of 0 gives a width of exactly 0.
        layoutParams.width = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
    }

    @SuppressLint("ResourceType")
    @BindingAdapter("leftDrawable")
    public static void bindLeftDrawable(@NonNull TextView view, @DrawableRes int imageResource) {
        // Sets the left drawable and clears the top, right and bottom ones. An id of 0 or below
        // changes nothing.
        if (imageResource > 0)
            view.setCompoundDrawablesWithIntrinsicBounds(imageResource, 0, 0, 0);
    }

    @BindingAdapter("paddingTop")
    public static void bindPaddingTop(@DimenRes int dimen, @NonNull View view) {
        int paddingTop = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
        // Keeps the left, right and bottom padding and replaces only the top.
        view.setPadding(
                view.getPaddingLeft(),
                paddingTop,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    @SuppressLint("ResourceType")
    @BindingAdapter("textColourResource")
    public static void bindTextColourResource(@NonNull EditText view, @ColorRes int imageResource) {
        // An id of 0 or below keeps the current text colour.
        if (imageResource > 0)
            view.setTextColor(ContextCompat.getColor(view.getContext(), imageResource));
    }

    @BindingAdapter("optionalTextSize")
    public static void bindOptionalTextSize(@NonNull TextView view, int textSize) {
        // textSize is a dimension id. Its pixel size is divided by scaledDensity because
        // setTextSize(float) takes sp. For example, 32 px at a scaledDensity of 2 gives 16 sp,
        // which renders as 32 px again.
        if (textSize > 0)
            view.setTextSize(view.getResources().getDimensionPixelSize(textSize) / view.getResources().getDisplayMetrics().scaledDensity);
    }

    @BindingAdapter("paddingBottom")
    public static void bindPaddingBottom(@DimenRes int dimen, @NonNull View view) {
        int paddingBottom = (dimen == 0)
                ? 0
                : view.getResources().getDimensionPixelSize(dimen);
        // Keeps the left, top and right padding and replaces only the bottom.
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                paddingBottom
        );
    }

    @BindingAdapter("android:visibility")
    public static void bindVisibility(@NonNull View view, boolean visible) {
        // false gives GONE, so the hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The same adapter under the names the generated bindings call it by. */
    public static void setVisible(@NonNull View view, boolean visible) { bindVisibility(view, visible); }

    /**
     * Same behaviour as bindVisibility.
     */
    public static void setVisibility(@NonNull View view, boolean visible) { bindVisibility(view, visible); }

    /** Like bindVisibility, but a hidden view keeps its space (INVISIBLE rather than GONE). */
    public static void setVisibilityOrInvisible(@NonNull View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Sets (0 clears) the start drawable of the field; the other compound drawables are cleared. */
    public static void setCompoundDrawablesRelativeWithIntrinsicBounds(@NonNull TextView view, @DrawableRes int drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /** Sets (0 clears) the start drawable of the text, keeping its top, end and bottom drawables. */
    public static void bindTextDrawable(@NonNull TextView view, @DrawableRes int drawable) {
        // getCompoundDrawablesRelative is ordered start, top, end, bottom. Indices 1 to 3 are
        // passed back unchanged.
        Drawable[] current = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable == 0 ? null : ContextCompat.getDrawable(view.getContext(), drawable),
                current[1], current[2], current[3]);
    }

    /** Tints the compound drawables of the text with a colour resource; 0 or below removes the tint. */
    public static void bindDrawableColourFilter(@NonNull TextView view, @ColorRes int colour) {
        // Null slots are skipped. mutate lets the tint change this drawable without changing other
        // users of the same drawable state. SRC_IN keeps the drawable's alpha and replaces its
        // colour.
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable == null) continue;
            if (colour > 0) {
                drawable.mutate().setColorFilter(ContextCompat.getColor(view.getContext(), colour), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                drawable.clearColorFilter();
            }
        }
    }

    /** Shows the selected (true) or plain (false) state of an image with a state-list drawable. */
    public static void bindImageState(@NonNull ImageView view, boolean selected) {
        // A state-list drawable then shows its state_selected item when true.
        view.setSelected(selected);
    }

}
