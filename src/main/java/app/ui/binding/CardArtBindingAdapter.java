package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class CardArtBindingAdapter {
    /**
     * Data binding calls this for the cardArtUrl attribute, and a null URL is accepted.
     */
    @BindingAdapter({"cardArtUrl"})
    public static void loadCardArt(@NonNull ImageView imageView, @Nullable String cardArtUrl) {
        // A null or blank URL shows a fixed resource and starts no Glide load.
        if (StringUtil.isBlank(cardArtUrl)) {
            imageView.setImageResource(2131230953);
            return;
        }
        Glide.with(imageView.getContext()).load(cardArtUrl).apply(new l2.g().e(R.drawable.card_placeholder).j(R.drawable.card_placeholder)).into(imageView);
    }
}
