/*
 * A data-binding adapter for the cardArtUrl attribute. It loads card art into an ImageView with
 * Glide and shows the card placeholder while loading and on failure.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class CardArtBindingAdapter {
    @BindingAdapter({"cardArtUrl"})
    public static void loadCardArt(@NonNull ImageView imageView, @Nullable String cardArtUrl) {
        // When StringUtil.isBlank reports the URL blank, Glide is skipped and the placeholder is
        // set directly.
        if (StringUtil.isBlank(cardArtUrl)) {
            imageView.setImageResource(R.drawable.card_placeholder);
            return;
        }
        Glide.with(imageView.getContext()).load(cardArtUrl).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.card_placeholder).error(R.drawable.card_placeholder)).into(imageView);
    }
}
