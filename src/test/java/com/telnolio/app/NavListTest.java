/*
 * Robolectric tests for the home tab's list. Each test builds MainActivity through launch,
 * sometimes after seeding the "nav-home" cache entry in AppStore.prefs, while the local API server
 * at TestApp.server answers. It then checks HomeNavFragment's rows, grid spans, refresh layout,
 * banner, and the screens and events that clicks start. row scrolls to a position first so its
 * holder is bound, and next checks which activity was started.
 */
package com.telnolio.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiTypeAdapter;
import app.nav.HomeNavFragment;
import app.nav.NavFragment;
import app.store.AppStore;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.view.AppDetailActivity;
import com.telnolio.app.view.CommonDetailActivity;
import com.telnolio.app.view.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.stream.Collectors;

import network.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavListTest {
    /**
     * One column of layout 2 with one product gives exactly two rows, header then product. Their
     * titles differ from the server's, so an assertion can tell which source is on screen.
     */
    static final String CACHE = "{\"nav_id\":1,\"items\":[{\"column_name\":\"缓存栏目\",\"layout\":2,\"products\":[{\"id\":9,\"title\":\"缓存产品\"}]}]}";
    MainActivity activity;

    HomeNavFragment launch(String cache) {
        // commit, not apply, writes synchronously, so the entry is stored before the fragment
        // reads it; a null cache stores nothing.
        if (cache != null) AppStore.prefs.edit().putString("nav-home", cache).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.homeFragment;
    }

    Intent next(Class<?> target) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static MultiTypeAdapter.ItemHolder row(NavFragment f, int position) {
        RecyclerView rv = f.binding.recyclerView;
        // RecyclerView holds holders only for laid-out positions, so the scroll and the looper
        // pass that lays it out must come before the lookup, or a far position gives null.
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return (MultiTypeAdapter.ItemHolder) rv.findViewHolderForAdapterPosition(position);
    }

    static String title(NavFragment f, int position) {
        return row(f, position).title.getText().toString();
    }

    static SwipeRefreshLayout.OnRefreshListener refreshListener(NavFragment f) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter.
        // Calling onRefresh on it stands in for the pull gesture but does not turn the spinner on.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) field.get(f.binding.refreshLayout);
    }

    // Waits until the client's calls, callbacks included, are over, then runs what they posted.
    static void settle() throws Exception {
        // The api proxy's handler is an inner class of Retrofit. Its this$0 field is the enclosing
        // Retrofit, whose OkHttpClient Dispatcher counts async calls still running or waiting for
        // a slot.
        Object handler = Proxy.getInvocationHandler(ApiClient.instance.api);
        Field field = handler.getClass().getDeclaredField("this$0");
        field.setAccessible(true);
        Dispatcher d = ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
        Await.until(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsCacheFirstThenCachesServerAnswerQuietly() {
        HomeNavFragment f = launch(CACHE);
        assertEquals(2, f.items.size());
        assertEquals("缓存栏目", title(f, 0));
        assertEquals("缓存产品", title(f, 1));
        // The server's answer, whose first column is 热门应用, lands under the same key.
        Await.until(() -> AppStore.prefs.getString("nav-home", "").contains("热门应用"));
        // After this non-forced load the list still holds the two cached rows; the answer went
        // only to the cache.
        assertEquals(2, f.items.size());
        assertEquals("缓存产品", title(f, 1));
    }

    @Test
    public void sectionsAndProductsGetTheirLayoutsTypesAndSpans() {
        HomeNavFragment f = launch(null);
        Await.until(() -> f.items.size() == 19);
        RecyclerView rv = f.binding.recyclerView;
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        // Each triple is {position, view type, span size} on a 60-span grid: headers (type 0) span
        // 60, type 5 spans 12 (five a line), type 1 60, type 2 30 (two a line), type 3 20 (three a
        // line). Headers at 0, 6, 10 and 15 give sections of 5, 3, 4 and 3 products, 19 rows.
        int[][] expected = {{0, 0, 60}, {1, 5, 12}, {6, 0, 60}, {7, 1, 60}, {10, 0, 60}, {11, 2, 30}, {15, 0, 60}, {16, 3, 20}};
        for (int[] e : expected) {
            assertEquals("type at " + e[0], e[1], rv.getAdapter().getItemViewType(e[0]));
            assertEquals("span at " + e[0], e[2], spans.getSpanSize(e[0]));
        }
        assertEquals("热门应用", title(f, 0));
        assertEquals("快看视频", title(f, 1));
        assertEquals("瑜伽私教·小林", title(f, 7));
        assertEquals("搏击入门·阿杰", title(f, 16));
    }

    @Test
    public void pullToRefreshShowsServerDataAndStops() throws Exception {
        HomeNavFragment f = launch(CACHE);
        // Turning the spinner on as a real pull would lets the last assertion prove the fragment
        // turns it off; the forced load replaces the two cached rows with 19.
        f.binding.refreshLayout.setRefreshing(true);
        refreshListener(f).onRefresh();
        Await.until(() -> f.items.size() == 19);
        assertEquals("热门应用", title(f, 0));
        assertFalse(f.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void networkErrorToastsOnlyWhenForcedOrUncached() throws Exception {
        // The client is cleared, as TestApp does before setting the API URL, so calls go to port 1
        // of loopback from here on.
        ApiClient.instance = null;
        AppStore.prefs.edit().putString("nav-api-url", "http://127.0.0.1:1/").commit();
        HomeNavFragment f = launch(CACHE);
        settle();
        // The launch load had a cache, so its failure is silent. A failed forced refresh toasts
        // once and hides the progress bar. With the cache removed, a failed non-forced load toasts
        // too: counts 0, 1, 2.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("缓存产品", title(f, 1));
        refreshListener(f).onRefresh();
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, f.binding.progressBar.getVisibility());
        AppStore.prefs.edit().remove("nav-home").commit();
        f.loadNavInfo(false);
        settle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerTakesTypeFourAdsAndFollowsAppInfo() {
        Await.launch();
        HomeNavFragment f = launch(null);
        Await.until(() -> f.bannerPager.getData().size() == 3);
        assertEquals(View.VISIBLE, f.bannerPager.getVisibility());
        assertEquals(1, ((AppInfo.AdContent) f.bannerPager.getData().get(0)).getTopBannerAdContent().getProductId());
        assertEquals(AppController.getInstance().getAppInfo().getBulletin(), f.binding.noticeText.getText().toString());
        // After the app info is replaced and notify_banner_data is posted, only the type 4 ad
        // (product 7) becomes a page. With no type 4 ad left, the banner is hidden.
        AppController.getInstance().appInfo = AppStore.gson.fromJson("{\"system_ad\":[{\"ad_type\":3,\"ad_content\":[{}]},"
                + "{\"ad_type\":4,\"ad_content\":[{\"top_banner_ad_content\":{\"product_id\":7}}]}]}", AppInfo.class);
        LiveEventBus.get("notify_banner_data", String.class).post(null);
        Await.until(() -> f.bannerPager.getData().size() == 1);
        assertEquals(7, ((AppInfo.AdContent) f.bannerPager.getData().get(0)).getTopBannerAdContent().getProductId());
        AppController.getInstance().appInfo = AppStore.gson.fromJson("{\"system_ad\":[{\"ad_type\":3,\"ad_content\":[{}]}]}", AppInfo.class);
        LiveEventBus.get("notify_banner_data", String.class).post(null);
        Await.until(() -> f.bannerPager.getVisibility() == View.GONE);
    }

    @Test
    public void productClickReportsAndOpensItsDetail() {
        HomeNavFragment f = launch(null);
        Await.until(() -> f.items.size() == 19);
        row(f, 1).itemView.performClick();
        assertEquals(1, next(AppDetailActivity.class).getIntExtra("id", 0));
        // Row 1 opened product 1's detail. Row 3 starts a view of its APK link instead. Row 7,
        // first of the second section, opens CommonDetailActivity with id 8 and the column name.
        row(f, 3).itemView.performClick();
        Intent skip = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, skip.getAction());
        assertEquals("http://127.0.0.1:" + TestApp.server.port() + "/download/yuedu.apk", skip.getDataString());
        row(f, 7).itemView.performClick();
        Intent common = next(CommonDetailActivity.class);
        assertEquals(8, common.getIntExtra("id", 0));
        assertEquals("精选推荐", common.getStringExtra("column_name"));
        Await.until(() -> Await.events(20001).size() == 3);
        // Reports may arrive in any order, so the pids are sorted before comparing.
        assertEquals("[1, 3, 8]", Await.events(20001).stream().map(e -> e.get("pid").getAsInt()).sorted().collect(Collectors.toList()).toString());
    }

    @Test
    public void bannerClickOpensItsProductOrLink() {
        Await.launch();
        HomeNavFragment f = launch(null);
        Await.until(() -> f.bannerPager.getData().size() == 3);
        // The banner's first child is its ViewPager2, whose first child is the RecyclerView of
        // pages.
        ViewPager2 pager = (ViewPager2) f.bannerPager.getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        assertEquals(1, next(AppDetailActivity.class).getIntExtra("id", 0));
        // Without smooth scrolling the page changes at once. The second ad is a link, reported as
        // 20002 rather than 20001.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/activity/2", link.getDataString());
        Await.until(() -> Await.events(20001).size() == 1 && Await.events(20002).size() == 1);
        assertEquals(1, Await.events(20001).get(0).get("pid").getAsInt());
    }
}
