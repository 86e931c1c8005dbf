package app.whatsnew2;

import androidx.fragment.app.Fragment;

/**
 * Pairs a page fragment with its pager position and background colour. The fields start as null and 0.
 */
public final class WhatsNewPageHolder {
    public Fragment fragment;
    public int position;
    /** Colour resource behind the page while it shows. */
    public int backgroundColour;
}
