/*
 * Gives each grid position the span count stored on the matching item in the list shared with the
 * adapter, so section headers fill a row and products divide it.
 */
package app.nav;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnolio.app.model.MultiTypeItem;

import java.util.ArrayList;

/** 按列表项的 span 数返回网格占位 */
public final class NavSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList<MultiTypeItem> items;

    public NavSpanSizeLookup(final ArrayList<MultiTypeItem> itemList) {
        items = itemList;
    }

    @Override
    public final int getSpanSize(final int position) {
        // Positions past the end of the list get 1 span instead of throwing.
        return items != null && items.size() > position ? items.get(position).getSpanCount() : 1;
    }
}
