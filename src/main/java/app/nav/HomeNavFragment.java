/*
 * The home tab adds an auto-scrolling ad banner and a bulletin strip above the shared list from
 * NavFragment. The banner is filled from AppController's AppInfo system ads. It is refreshed after
 * each bind of nav data and whenever the "notify_banner_data" event fires. The bulletin is
 * refreshed during setup and on every resume. Banner looping stops in onPause and restarts in
 * onResume.
 */
package app.nav;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.adapter.BannerAdapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.telnolio.app.MyApplication;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.view.AppDetailActivity;
import com.telnolio.app.view.CommonDetailActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

public class HomeNavFragment extends NavFragment {
    public BannerViewPager bannerPager;
    /**
     * A raw list reused by every refreshBanner call and handed to the pager; it holds the ad
     * contents of all type-4 system ads.
     */
    public final ArrayList adList = new ArrayList<>();

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The super call only posts setupList, so setupViews, which assigns bannerPager, runs
        // after this method has returned.
        super.onViewCreated(view, savedInstanceState);

        Observable observable = LiveEventBus.get("notify_banner_data", String.class);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner ties delivery to the view, so events stop once
        // the view is destroyed.
        observable.observe(viewLifecycleOwner, new BannerRefreshObserver(this));
    }

    @Override
    public final int getNavType() {
        return 1;
    }

    @Override
    public final String getNavKey() {
        return "nav-home";
    }

    @Override
    public final int getNavIcon() {
        // Returning 0 makes setupList hide the title bar instead of loading a title image.
        return 0;
    }

    @Override
    public final void onNavInfoLoaded(final NavInfo navInfo) {
        // The banner is rebuilt on every bind, whether the data came from the cache or from the
        // network.
        refreshBanner();

        // 存储第一个 Item 的相关推荐商品
        if (navInfo.getItems() != null && !navInfo.getItems().isEmpty()) {
            NavInfo.NavItem navItem = navInfo.getItems().get(0);
            // Only the first nav item's related products are stored in the application-wide field;
            // when they are missing, the previous value stays.
            if (navItem.getRelatedRecommend() != null && navItem.getRelatedRecommend().getProducts() != null)
                MyApplication.instance.products = navItem.getRelatedRecommend().getProducts();
        }
    }

    @Override
    public final void setupViews() {
        bannerPager = binding.bannerViewPager;

        BannerAdapter bannerAdapter = new BannerAdapter();
        // Items are cast to AdContent because refreshBanner fills adList with exactly those.
        bannerAdapter.onBannerClickListener = (item, position) -> onBannerClick((AppInfo.AdContent) item);
        bannerPager.setAdapter(bannerAdapter);

        bannerPager.setCanLoop(true);
        // Slides advance every 3000 ms, with looping and autoplay both on.
        bannerPager.setInterval(3000);
        bannerPager.setAutoPlay(true);
        bannerPager.setRoundCorner(8);
        bannerPager.setIndicatorStyle(2);
        bannerPager.setIndicatorSliderGap(12);
        bannerPager.setIndicatorSliderWidth(24, 24);
        bannerPager.setIndicatorSliderColor(0x80FFFFFF, 0xFFFFE2B9);
        bannerPager.create();

        refreshBulletin();
    }

    /**
     * 广告带产品时上报并进入应用详情，否则打开跳转链接
     */
    public final void onBannerClick(final AppInfo.AdContent adContent) {
        AppInfo.TopBannerAdContent banner = adContent.getTopBannerAdContent();
        if (banner == null)
            return;
        // A positive product id takes precedence over the jump URL; when neither is present, the
        // click does nothing.
        if (banner.getProductId() > 0) {
            AppController.reportPid(banner.getProductId());
            Intent intent = new Intent(getActivity(), AppDetailActivity.class);
            intent.putExtra("id", banner.getProductId());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(banner.getJumpUrl())) {
            CommonDetailActivity.openUrl(getActivity(), null, banner.getJumpUrl());
        }
    }

    public final void refreshBanner() {
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        // The banner is hidden when AppInfo or its ad list is missing, or when no type-4 ad
        // carries content.
        if (appInfo != null && appInfo.getSystemAd() != null) {
            // Refilled in place so ads don't pile up across refreshes.
            adList.clear();

            for (AppInfo.SystemAd systemAd : appInfo.getSystemAd())
                if (systemAd.getAdType() == 4 && systemAd.getAdContent() != null)
                    adList.addAll(systemAd.getAdContent());

            if (!adList.isEmpty()) {
                BannerViewPager viewPager = bannerPager;
                // refreshData is queued on the pager's message loop, while the visibility change
                // takes effect at once.
                viewPager.post(() -> viewPager.refreshData(adList));
                bannerPager.setVisibility(View.VISIBLE);
            } else {
                bannerPager.setVisibility(View.GONE);
            }
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    public final void refreshBulletin() {
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        // A bulletin that is null, empty or whitespace-only hides the notice layout.
        if (appInfo != null && appInfo.getBulletin() != null && !appInfo.getBulletin().trim().isEmpty()) {
            binding.noticeText.setText(appInfo.getBulletin());
            binding.noticeLayout.setVisibility(View.VISIBLE);
            // Selecting and focusing the text lets it scroll if the view uses marquee ellipsizing.
            binding.noticeText.setSelected(true);
            binding.noticeText.requestFocus();
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // bannerPager stays null until the posted setupList has run setupViews, so pause or resume
        // before then skip the pager.
        if (bannerPager != null)
            bannerPager.stopLoop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshBulletin();
        if (bannerPager != null)
            bannerPager.startLoop();
    }
}
