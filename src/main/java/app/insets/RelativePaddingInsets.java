package app.insets;

import android.view.View;

import com.google.android.material.internal.y_2;

import compat.ViewEntry;
import compat.ViewSupport;
import compat.WindowInsetsWrapper;

import java.util.WeakHashMap;

public final class RelativePaddingInsets implements y_2.b_2 {
    @Override
    public final WindowInsetsWrapper b(View view, WindowInsetsWrapper insets, y_2.c padding) {
        int inset;
        boolean isRtl = false;
        // This adds to the value already held rather than replacing it.
        padding.d += insets.getBottom();
        // Reading the map makes sure ViewSupport is initialised.
        WeakHashMap<View, ViewEntry> weakHashMap = ViewSupport.entries;
        // 1 is View.LAYOUT_DIRECTION_RTL.
        if (view.getLayoutDirection() == 1) {
            isRtl = true;
        }
        int left = insets.getLeft();
        int right = insets.getRight();
        // Start and end swap sides in right-to-left layouts.
        if (isRtl) {
            inset = right;
        } else {
            inset = left;
        }
        padding.a += inset;
        if (isRtl) {
            inset = left;
        } else {
            inset = right;
        }
        padding.c += inset;
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
