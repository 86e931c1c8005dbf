package app.whatsnew2;

import androidx.fragment.app.Fragment;

/**
 * Pairs a page fragment with its pager position. The fields start as null and 0.
 */
public final class WhatsNewPageHolder {
    public Fragment fragment;
    public int position;
}
