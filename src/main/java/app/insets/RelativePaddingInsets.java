/*
 * Adds system window insets to a view's relative padding: the bottom inset to bottom, and the left
 * and right insets to start and end by layout direction, leaving top unchanged. It then applies
 * the padding and returns the insets as received, consuming none.
 */
package app.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class RelativePaddingInsets implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        int inset;
        boolean isRtl = false;
        padding.bottom += insets.getSystemWindowInsetBottom();
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        // Start and end swap sides in right-to-left layouts.
        if (isRtl) {
            inset = right;
        } else {
            inset = left;
        }
        // In a left-to-right layout with a left inset of 0 and a right inset of 48, start grows by
        // 0 and end by 48; in right-to-left the two swap.
        padding.start += inset;
        if (isRtl) {
            inset = left;
        } else {
            inset = right;
        }
        padding.end += inset;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
