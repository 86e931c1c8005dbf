package nz.co.belretro.droidbanking.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.images2.ImageRequestLoader;
import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel;

/**
 * Image view for account and payee images. Bitmaps are shown at bitmapWidth x bitmapHeight when
 * those are set; an image key with no picture behind it shows the key's initials on its colour.
 */
public class BNZImageView extends AppCompatImageView {

    /** How the value handed to setImage is shown: a picture url, or a key shown as its initials. */
    public enum ImageType {
        URL,
        KEY
    }

    private int bitmapWidth;
    private int bitmapHeight;
    private int cornerRadius;

    public BNZImageView(Context context) {
        super(context);
    }

    public BNZImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BNZImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bitmap) {
        if (bitmap != null && bitmapWidth > 0 && bitmapHeight > 0
                && (bitmap.getWidth() != bitmapWidth || bitmap.getHeight() != bitmapHeight)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
        }
        super.setImageBitmap(bitmap);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Shows the picture the value names, at bitmapWidth x bitmapHeight. An account's hash (the
     * summaries' headers) shows that account's full-size picture, cut to that size; any other value
     * is a picture's own id (the thumbnail id the instant balances keep before log-in), read from
     * the pictures on the device, with corners of cornerRadius pixels. No picture clears the image.
     */
    public void setImageUrl(@Nullable String url) {
        ImageRequestLoader images = PersonalDaggerHelper.getPersonalDaggerInterface().imageRequestLoader();
        if (url != null && PersonalDaggerHelper.getPersonalDaggerInterface().accountRepository().getAccountByName(url) != null) {
            images.loadIntoBNZView(this, url, bitmapWidth, bitmapHeight, cornerRadius);
        } else {
            setImageBitmap(images.loadStockImage(url, bitmapWidth, bitmapHeight, cornerRadius, 0));
        }
    }

    /** Shows the value as its type says; no type clears the image. */
    public void setImage(@Nullable ImageType type, @Nullable String value) {
        if (type == ImageType.URL) {
            setImageUrl(value);
        } else if (type == ImageType.KEY) {
            setImageKey(value);
        } else {
            setImageDrawable(null);
        }
    }

    public void setImageRes(@DrawableRes int resId) {
        setImageResource(resId);
    }

    /**
     * Shows the initials of the key (an account or payee name or symbol) on the placeholder
     * colour picked for it.
     */
    public void setImageKey(@Nullable String key) {
        SGImagePlaceholderModel model = new SGImagePlaceholderModel(key == null ? "" : key,
                SGImagePlaceholderModel.Variation.SMALL_CIRCLE);
        setImageDrawable(new InitialsDrawable(model.getInitials(),
                ContextCompat.getColor(getContext(), model.getColor().getTextColor()),
                ContextCompat.getColor(getContext(), model.getColor().getBackground())));
    }

    /** A filled circle with centred initials. */
    private static final class InitialsDrawable extends Drawable {
        private final String initials;
        private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        InitialsDrawable(String initials, int textColor, int backgroundColor) {
            this.initials = initials;
            background.setColor(backgroundColor);
            text.setColor(textColor);
            text.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            float cx = getBounds().exactCenterX();
            float cy = getBounds().exactCenterY();
            float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
            canvas.drawCircle(cx, cy, radius, background);
            text.setTextSize(radius * 0.8f);
            canvas.drawText(initials, cx, cy - (text.descent() + text.ascent()) / 2f, text);
        }

        @Override
        public void setAlpha(int alpha) {
            background.setAlpha(alpha);
            text.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            background.setColorFilter(colorFilter);
            text.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
