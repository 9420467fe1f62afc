package app.nav;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.y_2;

import app.adapter.BannerAdapter;

import com.google.android.material.search.j_2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.telnolio.app.MyApplication;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.NavInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab adds a banner built from type-4 system ads and a scrolling bulletin above the nav
 * list.
 */
public class HomeNavFragment extends NavFragment {
    public BannerViewPager bannerPager;
    public final ArrayList adList = new ArrayList<>();

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Observable observable = LiveEventBus.get("notify_banner_data", String.class);
        y_2 viewLifecycleOwner = O;
        if (viewLifecycleOwner == null)
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        // Tied to the view lifecycle owner, so the observer stops with the view.
        observable.observe(viewLifecycleOwner, new BannerRefreshObserver(this));
    }

    @Override
    public final int getNavType() {
        // Passed to fetchNavProducts; each tab uses its own type from 1 to 5.
        return 1;
    }

    @Override
    public final String getNavKey() {
        // Preferences key for this tab's cached nav JSON; it must differ from the other tabs'
        // keys.
        return "nav-home";
    }

    @Override
    public final int getNavIcon() {
        // 0 is never a valid resource id, so home has no nav icon.
        return 0;
    }

    @Override
    public final void onNavInfoLoaded(final NavInfo navInfo) {
        // Runs on every bind, so both cached and network data refresh the banner.
        refreshBanner();

        // 存储第一个 Item 的相关推荐商品
        if (navInfo.getItems() != null && !navInfo.getItems().isEmpty()) {
            NavInfo.NavItem navItem = navInfo.getItems().get(0);
            // Only the first item's related products are kept; if they are missing, the earlier
            // stored value stays.
            if (navItem.getRelatedRecommend() != null && navItem.getRelatedRecommend().getProducts() != null)
                MyApplication.instance.products = navItem.getRelatedRecommend().getProducts();
        }
    }

    @Override
    public final void setupViews() {
        bannerPager = binding.bannerViewPager;

        BannerAdapter bannerAdapter = new BannerAdapter();
        bannerAdapter.listener = new j_2(2, this);
        bannerPager.j = bannerAdapter;

        bannerPager.h.a().c = true;
        if (bannerPager.h.a().c)
            bannerPager.h.a().b = true;
        bannerPager.h.a().a = 3000;
        bannerPager.h.a().b = true;
        bannerPager.h.a().k = 8;
        bannerPager.h.a().l.b = 2;
        bannerPager.h.a().l.g = 12;
        var indicatorSize = bannerPager.h.a().l;
        indicatorSize.j = indicatorSize.i = 24;
        var indicatorColors = bannerPager.h.a().l;
        indicatorColors.e = 0x80FFFFFF;
        indicatorColors.f = 0xFFFFE2B9;
        bannerPager.c();

        refreshBulletin();
    }

    public final void refreshBanner() {
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        if (appInfo != null && appInfo.getSystemAd() != null) {
            // Same list object as adList, refilled in place so ads don't pile up across refreshes.
            List adsList = adList;
            adList.clear();

            for (AppInfo.SystemAd systemAd : appInfo.getSystemAd())
                if (systemAd.getAdType() == 4 && systemAd.getAdContent() != null)
                    adsList.addAll(systemAd.getAdContent());

            // With no matching ads the banner is hidden, as it is when app info or its ad list is
            // missing.
            if (!adsList.isEmpty()) {
                BannerViewPager viewPager = bannerPager;
                viewPager.post(() -> BannerViewPager.a(viewPager, adsList));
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
        // A bulletin of only whitespace counts as empty and hides the notice.
        if (appInfo != null && appInfo.getBulletin() != null && !appInfo.getBulletin().trim().isEmpty()) {
            binding.noticeText.setText(appInfo.getBulletin());
            binding.noticeLayout.setVisibility(View.VISIBLE);
            // Selection and focus are what let a marquee-ellipsized TextView start scrolling.
            binding.noticeText.setSelected(true);
            binding.noticeText.requestFocus();
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void w() {
        D = true;
        // bannerPager is set only in setupViews, so it can still be null here.
        if (bannerPager != null)
            bannerPager.g();
    }

    @Override
    public final void x() {
        D = true;
        refreshBulletin();
        if (bannerPager != null)
            bannerPager.f();
    }
}
