/*
 * Holds state for loading assets: a string cache, a font map, an image cache, a font file
 * extension defaulting to .ttf, and the AssetManager taken from the hosting View.
 */
package app.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import f0.i_2;

import java.util.HashMap;

import app.utils.e_2;

public final class FontAssetLoader
{
    public final i_2<String> stringCache = new i_2<>();
    public final HashMap fontMap = new HashMap<>();
    public final HashMap imageCache = new HashMap<>();
    public String fontExtension = ".ttf";
    public final AssetManager assets;

    public FontAssetLoader(Drawable.Callback callback) {
        // A callback that is not a View gives no Context, so a message goes to e_2.b and assets
        // stays null.
        if (!(callback instanceof View)) {
            e_2.b("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View)callback).getContext().getAssets();
        }
    }
}
