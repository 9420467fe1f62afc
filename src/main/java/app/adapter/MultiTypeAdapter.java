/*
 * Shows a flat list of MultiTypeItem rows in a RecyclerView and picks one layout for each item
 * type. The view type is the item's own type, and onCreateViewHolder turns it into a layout; any
 * type other than nav, two, three or five gets the one-column product layout. ItemHolder finds its
 * title and image under either of two view IDs, so one holder class serves every layout.
 * onBindViewHolder fills headers with the column name and products with their title and image, and
 * sends product clicks to onItemClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnolio.app.R;
import com.telnolio.app.model.MultiTypeItem;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.model.Product;

import java.util.List;

/**
 * Rows of a nav: section headers (type 0) and products in the row kind of their section's layout
 * (1, 2, 3 and 5).
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemHolder> {
    public interface OnItemClickListener {
        void onItemClick(Product product, NavInfo.NavItem navItem);
    }

    /**
     * The caller's list is kept as passed, so the adapter sees any later change to it.
     */
    public final List<MultiTypeItem> items;
    public OnItemClickListener onItemClickListener;

    public MultiTypeAdapter(List<MultiTypeItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case MultiTypeItem.TYPE_NAV -> layout = R.layout.item_nav_section;
            case MultiTypeItem.TYPE_PRODUCT_TWO -> layout = R.layout.item_product_two;
            case MultiTypeItem.TYPE_PRODUCT_THREE -> layout = R.layout.item_product_three;
            case MultiTypeItem.TYPE_PRODUCT_FIVE -> layout = R.layout.item_product_five;
            default -> layout = R.layout.item_product_one;
        }
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MultiTypeItem item = items.get(position);
        // Header rows load no image and take no clicks, so binding ends here.
        if (item.getItemType() == MultiTypeItem.TYPE_NAV) {
            holder.title.setText(item.getNavItem().getColumnName());
            holder.itemView.setOnClickListener(null);
            return;
        }
        Product product = item.getProduct();
        holder.title.setText(product.getTitle());
        // The five-per-row layout shows the product's icon; every other product layout shows its
        // cover.
        String image = item.getItemType() == MultiTypeItem.TYPE_PRODUCT_FIVE ? product.getIcon() : product.getCover();
        Glide.with(holder.image).load(image).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(product, item.getNavItem());
            }
        });
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            TextView sectionTitle = itemView.findViewById(R.id.tv_title);
            // The first ID found is used; a layout with neither ID leaves the field null.
            title = sectionTitle != null ? sectionTitle : itemView.findViewById(R.id.tv_app_name);
            ImageView productImage = itemView.findViewById(R.id.iv_product);
            image = productImage != null ? productImage : itemView.findViewById(R.id.iv_app_icon);
        }
    }
}
