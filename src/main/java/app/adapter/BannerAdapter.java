/*
 * Binds each banner page to an image loaded with Glide and passes page clicks on. bindData picks
 * the URL by the item's runtime type: an AdContent gives its top banner's image URL, a String is
 * used as the URL itself, and any other item gives no URL. The click handler reads
 * onBannerClickListener at click time, not at bind time, so a listener set after binding still
 * gets clicks.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnolio.app.R;
import com.telnolio.app.model.AppInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Banner pages: an item is an AppInfo.AdContent (its top banner image) or an image URL string.
 */
public class BannerAdapter extends BaseBannerAdapter<Object> {
    public interface OnBannerClickListener {
        void onBannerClick(Object item, int position);
    }

    public OnBannerClickListener onBannerClickListener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_new;
    }

    @Override
    public void bindData(BaseViewHolder<Object> holder, Object data, int position, int pageSize) {
        ImageView imageView = holder.findView(R.id.iv_banner);
        String url = null;
        if (data instanceof AppInfo.AdContent) {
            AppInfo.TopBannerAdContent banner = ((AppInfo.AdContent) data).getTopBannerAdContent();
            url = banner != null ? banner.getImageUrl() : null;
        } else if (data instanceof String) {
            url = (String) data;
        }
        // A null or empty URL skips the load, and nothing clears the view, so it keeps the image
        // it already held.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView).load(url).into(imageView);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick(data, position);
            }
        });
    }
}
