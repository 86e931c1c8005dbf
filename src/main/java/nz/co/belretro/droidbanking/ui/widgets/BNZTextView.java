/*
 * Text view that configures itself from attributes read through StyleableIds.toolbarAttrs:
 * background, typeface and up to four compound drawables built as TextDrawable glyphs from string
 * resources. It can also draw a bitmap just left of the text, whose space is reserved through
 * getCompoundPaddingLeft and the compound drawable padding, and which is painted in onDraw only
 * after setDrawableToImmediateLeftOfTextVisible(true). When hasChevron is set, a chevron drawable
 * fills the third compound slot, and setIsLoading removes and restores it.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.media.ActivityUtils;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.Screen;
import nz.co.belretro.droidbanking.util.FontCache;

import app.binding2.TextDrawable;

import app.di16.StyleableIds;

@Deprecated(forRemoval = true)
public class BNZTextView extends TextView {

    /**
     * Once set from attributes, this decides whether setIsLoading removes and restores the
     * chevron.
     */
    public boolean hasChevron = false;
    public boolean loading = false;

    /**
     * Its width is added to the left compound padding and to the drawable padding, and it is
     * recycled when replaced.
     */
    @Nullable public Bitmap leftDrawableBitmap = null;
    public boolean leftDrawableVisible = false;
    /**
     * Stays 0 in the layout editor, since it is set only outside edit mode.
     */
    public int iconPadding;

    public BNZTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BNZTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private Drawable getChevronDrawable() {
        return getResources().getDrawable(R.drawable.listviewdisclosure);
    }

    public final void init(final AttributeSet attrs) {

        if (!isInEditMode()) {
            ActivityUtils.applyTypeface(this);
            iconPadding = Screen.dpToPx(5);
        }

        if (attrs != null) {

            // Load drawables and font from XML.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.toolbarAttrs);
            // Existing compound drawables, set from XML, are kept for any slot with no resource
            // attribute.
            Drawable[] drawables = getCompoundDrawables();

            hasChevron = a.getBoolean(5, false);
            if (hasChevron) {
                setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.paddingNormal));
            }

            // The values are passed in the start, top, end, bottom order of
            // setCompoundDrawablesWithIntrinsicBounds, so the chevron held in topDrawable is drawn
            // on the right side.
            Drawable leftDrawable = loadDrawable(a.getResourceId(3, 0), drawables[0]);
            Drawable rightDrawable = loadDrawable(a.getResourceId(7, 0), drawables[1]);
            Drawable topDrawable = hasChevron ? getChevronDrawable() : loadDrawable(a.getResourceId(4, 0), drawables[2]);
            Drawable bottomDrawable = loadDrawable(a.getResourceId(1, 0), drawables[3]);


            final int backgroundDrawable = a.getResourceId(0, 0);
            // 0 means no background attribute, so the existing background is kept.
            if (backgroundDrawable != 0) {
                setBackgroundResource(backgroundDrawable);
            }

            final int fontRef = a.getInteger(6, 0);
            switch (fontRef) {
                case 1:
                    // Each typeface is created from assets once and cached in FontCache for later
                    // views.
                    if (FontCache.italic == null) {
                        FontCache.italic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(),
                                "fonts/SerranoPro-RegularItalic.otf");
                    }
                    setTypeface(FontCache.italic);
                    break;
                case 2:
                    if (!isInEditMode()) {
                        setTypeface(FontCache.getBold());
                    }
                    break;
                case 3:
                    if (FontCache.boldItalic == null) {
                        FontCache.boldItalic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(),
                                "fonts/SerranoPro-BoldItalic.ttf");
                    }
                    setTypeface(FontCache.boldItalic);
                    break;
                case 4:
                    if (FontCache.semiBold == null) {
                        FontCache.semiBold = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(),
                                "fonts/SerranoPro-Semibold.otf");
                    }
                    setTypeface(FontCache.semiBold);
                    break;
                case 5:
                    if (FontCache.semiBoldItalic == null) {
                        FontCache.semiBoldItalic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(),
                                "fonts/SerranoPro-SemiboldItalic.otf");
                    }
                    setTypeface(FontCache.semiBoldItalic);
                    break;
                default:
                    ActivityUtils.applyTypeface(this);
                    break;
            }

            // Called before recycle because the resource id is read from the same array.
            setDrawableToImmediateLeftOfText(a.getResourceId(2, 0));

            a.recycle();

            // Drawables are set only if at least one exists, so a view without any keeps its
            // padding.
            if (leftDrawable != null || rightDrawable != null || topDrawable != null || bottomDrawable != null) {
                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, rightDrawable, topDrawable, bottomDrawable);
            }
        }

        // Clears the will-not-draw flag so onDraw always runs and can paint the bitmap.
        setWillNotDraw(false);
    }

    public final Drawable loadDrawable(final int resourceId, Drawable defaultDrawable) {
        Drawable drawable;
        // resourceId 0 keeps defaultDrawable, which may be null; otherwise the string resource's
        // text is drawn as a TextDrawable, with the bold font at runtime or a 24f size in the
        // layout editor.
        if (resourceId == 0) {   // i.e. no drawable
            drawable = defaultDrawable;
        } else if (isInEditMode()) {
            drawable = new TextDrawable(getResources().getString(resourceId), 24f, null);
        } else {
            drawable = new TextDrawable(getResources().getString(resourceId), FontCache.getBold());
        }

        return drawable;
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Includes the bitmap width, so the text starts after the bitmap even while the bitmap is
        // hidden.
        int padding = super.getCompoundPaddingLeft();
        if (leftDrawableBitmap != null) {
            padding += leftDrawableBitmap.getWidth();
        }
        return padding;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (leftDrawableVisible && leftDrawableBitmap != null) {
            canvas.getWidth();
            getWidth();
            if (getWidth() > 0) {
                final int px = getDrawableOnImmediateLeftOfTextX();
                // Centres the bitmap vertically; for a 48 px high view and a 20 px bitmap it is
                // drawn at y 14.
                final int py = (getHeight() - leftDrawableBitmap.getHeight()) / 2;

                canvas.drawBitmap(leftDrawableBitmap, px, py, null);
            }
        }
    }

    public int[] getDrawableOnImmediateLeftXPosition() {
        // null when there is no bitmap; otherwise the bitmap's left and right edges in screen
        // coordinates.
        if (leftDrawableBitmap == null) {
            return null;
        }

        int[] location = new int[2];
        getLocationOnScreen(location);

        int realViewXLeft = location[0];

        int x = realViewXLeft + getDrawableOnImmediateLeftOfTextX();

        return new int[]{
                x,
                x + leftDrawableBitmap.getWidth()
        };
    }

    private synchronized int getDrawableOnImmediateLeftOfTextX() {
        final int viewPadding = getPaddingRight();
        final int textWidth = (int) getPaint().measureText(getText()
                .toString());
        final int drawWidth = leftDrawableBitmap.getWidth();
        // Puts the bitmap just before right-aligned text, but no further left than the text start.
        // Example: width 300, right padding 10, text 100, icon padding 5, bitmap 20 gives 165;
        // with a compound left padding of 60, the lower bound is 45, so 165 wins.
        final int pos = Math.max(getWidth() - viewPadding - textWidth - iconPadding - drawWidth, getCompoundPaddingLeft() - drawWidth + iconPadding);
        getCompoundPaddingLeft();
        return pos;
    }

    public void setDrawableToImmediateLeftOfText(final int drawableResourceId) {
        // The previous bitmap is recycled before it is replaced, so it must not be in use
        // elsewhere.
        if (leftDrawableBitmap != null) {
            // free the previous bitmap
            leftDrawableBitmap.recycle();
        }

        leftDrawableBitmap = drawableResourceId == 0 ? null : BitmapFactory.decodeResource(getResources(), drawableResourceId);

        // With a 0 id the current drawable padding is kept; with a bitmap it becomes the bitmap
        // width plus iconPadding.
        int padding = getCompoundDrawablePadding();
        if (leftDrawableBitmap != null) {
            padding = leftDrawableBitmap.getWidth() + iconPadding;
        }

        setCompoundDrawablePadding(padding);
    }

    public void setDrawableToImmediateLeftOfTextVisible(final boolean visible) {
        // Redraws only when the flag actually changes.
        if (leftDrawableVisible != visible) {
            leftDrawableVisible = visible;
            invalidate();
        }
    }

    public void setIsLoading(final boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            if (loading) {
                // Loading removes whatever is in the third slot, which holds the chevron when
                // hasChevron is true.
                if (hasChevron) {
                    Drawable[] drawables = getCompoundDrawables();
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
                }
            } else {
                if (hasChevron) {
                    Drawable[] drawables = getCompoundDrawables();
                    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], getChevronDrawable(), drawables[3]);
                }
            }
        }
    }

    public void setTextLeft(int resId) {
        Drawable[] drawables = getCompoundDrawables();
        // Sets the first slot to a TextDrawable from resId and empties the third slot, removing
        // any chevron.
        setCompoundDrawablesWithIntrinsicBounds(loadDrawable(resId, null), drawables[1], null, drawables[3]);
    }
}
