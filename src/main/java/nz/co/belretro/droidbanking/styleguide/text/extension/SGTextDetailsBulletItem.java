/*
 * A style-guide text view for one bulleted detail line. Both constructors call applyDefaults after
 * the superclass constructor, which sets colours, link handling, padding, text size and width.
 * setTextWithBulletPoint then parses HTML text and puts a bullet in front of it.
 */
package nz.co.belretro.droidbanking.styleguide.text.extension;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SGTextDetailsBulletItem extends SGTextView {

    public SGTextDetailsBulletItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaults();
    }

    public SGTextDetailsBulletItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaults();
    }

    /**
     * Always reports SGTextDetailsBulletItem.
     */
    @Override
    public SGTextType getTextType() {
        return SGTextType.SGTextDetailsBulletItem;
    }

    public final void applyDefaults() {
        setTextColor(getResources().getColor(R.color.SG_BlackTint7));
        setLinkTextColor(getResources().getColor(R.color.SG_MidblueText));
        setFocusable(true);
        setLongClickable(true);
        setFocusableInTouchMode(true);
        // LinkMovementMethod routes taps on link spans in the text to those links.
        setMovementMethod(LinkMovementMethod.getInstance());
        setLinksClickable(true);
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.SG_Space1));
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to keep the
        // size from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.SG_TextSize_Small));

        // Stretch to the full display width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setWidth(displayMetrics.widthPixels);
    }

    public void setTextWithBulletPoint(@NonNull final String text) {
        // The span's end is the length of the parsed text, not of the raw HTML string, so markup
        // characters are not counted. The span covers the whole visible text, with a gap of
        // SG_Space1 pixels after the bullet.
        SpannableString bulletText = new SpannableString(Html.fromHtml(text));
        bulletText.setSpan(new BulletSpan(getResources().getDimensionPixelSize(R.dimen.SG_Space1)),
                0, Html.fromHtml(text).length(), 0);
        setText(bulletText);
    }
}
