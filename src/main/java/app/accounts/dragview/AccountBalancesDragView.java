/*
 * Draws one of four bitmaps at the touch point while a drag is in progress. Callers fill the
 * public touch coordinates, bitmaps, offsets and dragging flag directly, then setIconType picks
 * which bitmap to show and requests a redraw. onDraw does nothing while dragging is false;
 * otherwise it places the chosen bitmap using that icon's own offsets and the shared baseOffsetY.
 * Writing touchX or touchY does not trigger a redraw by itself; only setIconType calls invalidate.
 */
package app.accounts.dragview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import nz.co.belretro.droidbanking.features.accounts.balances.logic.models.AccountBalancesDragIconType;

public final class AccountBalancesDragView extends FrameLayout {

    public float touchX;
    public float touchY;
    public Bitmap dollarBitmap;
    public Bitmap blockedBitmap;
    public Bitmap transferBitmap;
    public Bitmap payBitmap;

    /**
     * Subtracted from every icon's Y offset, so it shifts all four icons by the same amount;
     * raising it moves each icon down.
     */
    public int baseOffsetY;
    public int dollarOffsetX;
    public int dollarOffsetY;
    public int blockedOffsetX;
    public int blockedOffsetY;
    public int transferOffsetX;
    public int transferOffsetY;
    public int payOffsetX;
    public int payOffsetY;

    public AccountBalancesDragIconType iconType;
    public boolean dragging;

    public AccountBalancesDragView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!dragging) {
            return;
        }

        // iconType must be non-null whenever dragging is true, because a switch on a null enum
        // throws NullPointerException; a constant with no case here draws nothing.
        switch (iconType) {
             case BlockedTip: {
                  // Worked example: touchX 200, blockedOffsetX 30, touchY 500, blockedOffsetY 80
                  // and baseOffsetY 20 put the bitmap's top-left corner at left 170 and top 500 -
                  // (80 - 20) = 440.
                  final float iconLeft = this.touchX - blockedOffsetX;
                  final float iconTop = this.touchY - (blockedOffsetY - baseOffsetY);

                  // A null Paint draws the bitmap with default settings.
                  canvas.drawBitmap(blockedBitmap, iconLeft, iconTop, null /* Paint */);
                  break;
             }
             case DollarTip: {
                  final float iconLeft = this.touchX - dollarOffsetX;
                  final float iconTop = this.touchY - (dollarOffsetY - baseOffsetY);

                  canvas.drawBitmap(dollarBitmap, iconLeft, iconTop, null /* Paint */);
                  break;
             }
             case PayTip: {
                  final float iconLeft = this.touchX - payOffsetX;
                  final float iconTop = this.touchY - (payOffsetY - baseOffsetY);

                  canvas.drawBitmap(payBitmap, iconLeft, iconTop, null /* Paint */);
                  break;
             }
             case TransferTip: {
                  final float iconLeft = this.touchX - transferOffsetX;
                  final float iconTop = this.touchY - (transferOffsetY - baseOffsetY);

                  canvas.drawBitmap(transferBitmap, iconLeft, iconTop, null /* Paint */);
                  break;
             }

        }
    }

    public void setIconType(final AccountBalancesDragIconType iconType) {
        this.iconType = iconType;

        // Schedules onDraw so the new icon appears; like any invalidate, it must be called on the
        // UI thread.
        invalidate();
    }

}
