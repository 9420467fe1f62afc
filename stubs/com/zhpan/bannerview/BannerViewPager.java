// Stand-in for the BannerViewPager library (io.github.zhpanvip), which no registry here serves; written for this app's calls only.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.List;

/** A looping, auto-playing ViewPager2 banner with a simple drawn indicator. */
public class BannerViewPager<T> extends FrameLayout {
    private static final int LOOP_FACTOR = 1000;

    private final List<T> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T> bannerAdapter;
    private ViewPager2 pager;
    private PageAdapter pageAdapter;
    private boolean canLoop = true, autoPlay = true;
    private int interval = 3000, indicatorStyle = 0, sliderGap = 8;
    private int normalWidth = 16, checkedWidth = 16;
    private int normalColor = 0x88FFFFFF, checkedColor = 0xFFFFFFFF;

    private final Runnable loopTask = new Runnable() {
        @Override public void run() {
            if (pager != null && isLooping()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setInterval(int millis) {
        interval = millis;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radiusPx) {
        final float radius = radiusPx;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radiusPx > 0);
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int px) {
        sliderGap = px;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidthPx, int checkedWidthPx) {
        normalWidth = normalWidthPx;
        checkedWidth = checkedWidthPx;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
        return this;
    }

    /**
     * The library's create() throws when no adapter has been set; this stub's create() does not
     * check, so a missing adapter only fails once ViewPager2 creates its first page and
     * onCreateViewHolder reads the layout id from a null adapter.
     */
    public BannerViewPager<T> create() {
        if (pager != null) return this;
        pager = new ViewPager2(getContext());
        pageAdapter = new PageAdapter();
        pager.setAdapter(pageAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        resetToFirstPage();
        if (autoPlay) startLoop();
        return this;
    }

    public void refreshData(List<T> list) {
        stopLoop();
        data.clear();
        if (list != null) data.addAll(list);
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
            resetToFirstPage();
        }
        invalidate();
        if (autoPlay) startLoop();
    }

    /**
     * The library's BannerViewPager stops auto-play while a finger is down on the banner and
     * starts it again on release; this stub has no touch handling, so the loop keeps moving pages
     * on during a drag.
     */
    public void startLoop() {
        stopLoop();
        if (pager != null && isLooping()) postDelayed(loopTask, interval);
    }

    public void stopLoop() {
        removeCallbacks(loopTask);
    }

    public List<T> getData() {
        return data;
    }

    public int getCurrentItem() {
        if (pager == null || data.isEmpty()) return 0;
        return pager.getCurrentItem() % data.size();
    }

    private boolean isLooping() {
        return autoPlay && canLoop && data.size() > 1;
    }

    private boolean virtualPaging() {
        return canLoop && data.size() > 1;
    }

    private void resetToFirstPage() {
        int start = virtualPaging() ? (LOOP_FACTOR / 2) * data.size() : 0;
        pager.setCurrentItem(start, false);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startLoop();
    }

    @Override protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = data.size();
        if (count <= 1) return;
        int current = getCurrentItem();
        boolean circle = indicatorStyle == 0;
        float height = circle ? Math.max(normalWidth, checkedWidth) : Math.max(normalWidth / 4f, 4f);
        float total = (count - 1) * (normalWidth + sliderGap) + checkedWidth;
        float x = (getWidth() - total) / 2f;
        float bottom = getHeight() - Math.max(height, 8f) * 1.5f;
        for (int i = 0; i < count; i++) {
            boolean checked = i == current;
            float w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (circle) {
                canvas.drawCircle(x + w / 2f, bottom - height / 2f, w / 2f, paint);
            } else {
                float r = indicatorStyle == 2 ? height / 2f : Math.min(height, w) / 4f;
                canvas.drawRoundRect(x, bottom - height, x + w, bottom, r, r, paint);
            }
            x += w + sliderGap;
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<BaseViewHolder<T>> {
        @Override public int getItemCount() {
            return virtualPaging() ? data.size() * LOOP_FACTOR : data.size();
        }

        @Override public int getItemViewType(int position) {
            return bannerAdapter == null ? 0 : bannerAdapter.getViewType(position % data.size());
        }

        @Override public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(bannerAdapter.getLayoutId(viewType), parent, false);
            // ViewPager2 requires pages that fill it
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder<>(view);
        }

        @Override public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
            int real = position % data.size();
            bannerAdapter.bindData(holder, data.get(real), real, data.size());
        }
    }
}
