// Stand-in for the BannerViewPager library (io.github.zhpanvip), which no registry here serves; written for this app's calls only.
package com.zhpan.bannerview;

/** Supplies page layouts and binds items to pages of a {@link BannerViewPager}. */
public abstract class BaseBannerAdapter<T> {
    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public int getViewType(int position) {
        return 0;
    }
}
