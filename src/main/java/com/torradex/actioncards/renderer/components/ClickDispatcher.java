/*
 * One click listener class serves two kinds of view through an integer selector. A selector of 0
 * sends the click to FeedButton.dispatchButtonClick, and any other value sends it to
 * ArticleViewHolder.a, each call with the clicked view.
 */
package com.torradex.actioncards.renderer.components;

import android.view.View;

import io.intercom.android.sdk.helpcenter.collections.ArticleSectionRow;
import io.intercom.android.sdk.helpcenter.sections.ArticleViewHolder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object argument;

    public ClickDispatcher(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Object argument = this.argument;
        Object target = this.target;
        // target and argument are cast only at click time, so a pair that does not match the
        // selector fails with ClassCastException on the first click.
        switch (selector) {
            case 0:
                FeedButton.dispatchButtonClick((FeedButton) target, (FeedButton) argument, view);
                return;
            default:
                ArticleViewHolder.a((ArticleViewHolder) target, (ArticleSectionRow.ArticleRow) argument, view);
                return;
        }
    }
}
