/*
 * Drives continuous scrolling from a background thread: while scroller.running is true it sleeps
 * for one tick, then posts a scroll of scroller.delta in scroller.direction to the scroll view.
 * The running flag is shared with the UI thread. Setting it false, or interrupting the thread,
 * stops the loop.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.ui;

public final class AutoScrollRunnable implements Runnable {
    public final AccountBalancesGridFragment.AutoScroller scroller;

    public AutoScrollRunnable(AccountBalancesGridFragment.AutoScroller autoScroller) {
        this.scroller = autoScroller;
    }

    @Override
    public void run() {
        // Marks the first pass so the longer delay is used once.
        boolean first = true;
        while (this.scroller.running) {
            try {
                // Only the first tick waits longer when an initial delay is requested
                if (first && this.scroller.initialDelay) {
                    first = false;
                    Thread.sleep(200, 0);
                } else {
                    // About 60 ticks per second; with delta 10 the view moves about 600 px per
                    // second.
                    Thread.sleep(16, 0);
                }
                // scrollBy has to run on the UI thread, so each step is posted, not called here.
                this.scroller.scrollView.post(new Runnable() {
                    @Override
                    public final void run() {
                        AccountBalancesGridFragment.AutoScroller autoScroller = AutoScrollRunnable.this.scroller;
                        // running is checked again because scrolling may stop between the post and
                        // this runnable running.
                        if (autoScroller.running) {
                            switch (autoScroller.direction) {
                                case Up:
                                    autoScroller.scrollView.scrollBy(0, -autoScroller.delta);
                                    return;
                                case Down:
                                    autoScroller.scrollView.scrollBy(0, autoScroller.delta);
                                    return;
                                case Left:
                                    autoScroller.scrollView.scrollBy(-autoScroller.delta, 0);
                                    return;
                                case Right:
                                    autoScroller.scrollView.scrollBy(autoScroller.delta, 0);
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt while sleeping ends the thread with no further posts.
                return;
            }
        }
    }
}
