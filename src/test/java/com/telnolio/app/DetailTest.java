/*
 * Drives both product detail screens under Robolectric against the test API server and checks what
 * they show and what they send. open builds the Intent with a column name and, when given, an id;
 * loaded then runs the main looper until the progress view is gone, which shows the detail answer
 * has been handled. The tests cover the product fields, the hot recommendation list with and
 * without ad data, a missing or unknown id, and the download button's link and event.
 */
package com.telnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.MultiTypeItem;
import com.telnolio.app.model.Product;
import com.telnolio.app.view.AppDetailActivity;
import com.telnolio.app.view.CommonDetailActivity;

import app.adapter.MultiTypeAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private static <T extends Activity> T open(Class<T> cls, Integer id) {
        // Every screen gets column_name, but id is added only when one is given, so a null id
        // tests the missing-parameter path.
        Intent intent = new Intent(MyApplication.instance, cls).putExtra("column_name", "col");
        if (id != null) intent.putExtra("id", id);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T loaded(Class<T> cls, int id) {
        T a = open(cls, id);
        // the progress hides when the detail request answers
        Await.until(() -> a.findViewById(R.id.flProgress).getVisibility() == View.GONE);
        return a;
    }

    private static Product saveHomeProduct() {
        Product p = new Product();
        p.setId(5);
        p.setIcon("icon");
        // Replaces the application's saved product list with this one product, id 5 with only an
        // icon set.
        MyApplication.instance.products = Arrays.asList(p);
        return p;
    }

    private static List<Integer> hotIds(AppDetailActivity a) {
        // Turns the hot list into ids in row order, with -1 for a section header, so the header's
        // position is checked too.
        return ((MultiTypeAdapter) a.binding.rvHotRecommend.getAdapter()).items.stream()
                .map(i -> i.getItemType() == MultiTypeItem.TYPE_NAV ? -1 : i.getProduct().getId()).collect(Collectors.toList());
    }

    @Test
    public void appDetailShowsProductAndAdHotList() {
        Await.launch();
        saveHomeProduct();
        AppDetailActivity a = loaded(AppDetailActivity.class, 1);
        assertEquals("快看视频", a.binding.tvProductName.getText().toString());
        assertEquals("海量短视频，每天更新", a.binding.tvDescription.getText().toString());
        assertEquals("5.1万", a.binding.tvDownloadCount.getText().toString());
        assertEquals(2, a.binding.gridImages.getChildCount());
        // With the launch app info loaded, the list is a header followed by products 2, 4, 6 and
        // 7; saved product 5 does not appear.
        assertEquals(Arrays.asList(-1, 2, 4, 6, 7), hotIds(a));
        assertEquals(View.VISIBLE, a.binding.rvHotRecommend.getVisibility());
    }

    @Test
    public void commonDetailShowsProductCityAndBanner() {
        Await.launch();
        CommonDetailActivity c = loaded(CommonDetailActivity.class, 8);
        assertEquals("瑜伽私教·小林", c.binding.tvTitle.getText().toString());
        assertEquals("瑜伽上门", c.binding.tvDescription.getText().toString());
        assertEquals("深圳", c.binding.tvLocation.getText().toString());
        String base = "http://127.0.0.1:" + TestApp.server.port() + "/images/";
        // The banner holds absolute URLs on the test server, with cover4 first.
        assertEquals(Arrays.asList(base + "cover4.png", base + "cover1.png", base + "cover2.png"),
                c.binding.bannerViewPager.getData());
    }

    @Test
    public void missingIdToastsAndFinishes() {
        for (Class<? extends Activity> cls : Arrays.asList(AppDetailActivity.class, CommonDetailActivity.class)) {
            ShadowToast.reset();
            Activity a = open(cls, null);
            // Both screens have already toasted and are finishing by the time setup returns.
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void downloadReportsAndOpensLinkOnlyWhenThereIsOne() {
        CommonDetailActivity c = loaded(CommonDetailActivity.class, 14);
        // Product 14's click shows a toast and starts nothing, while product 1's click opens its
        // download URL with ACTION_VIEW and reports event 20002 with pid 1.
        c.binding.btnDownload.performClick();
        assertEquals("暂无跳转链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).getNextStartedActivity());

        AppDetailActivity a = loaded(AppDetailActivity.class, 1);
        a.binding.btnDownload.performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:" + TestApp.server.port() + "/download/kuaikan.apk", view.getDataString());
        // The event is sent over the network, so the test waits for it to arrive before reading
        // its pid.
        Await.until(() -> !Await.events(20002).isEmpty());
        assertEquals(Arrays.asList(1), Await.events(20002).stream().map(e -> e.get("pid").getAsInt()).collect(Collectors.toList()));
    }

    @Test
    public void unknownProductHidesProgressAndToasts() {
        for (Class<? extends Activity> cls : Arrays.asList(AppDetailActivity.class, CommonDetailActivity.class)) {
            ShadowToast.reset();
            // For id 999 the progress still hides before the failure toast is checked.
            loaded(cls, 999);
            assertEquals("获取详情失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void hotListFallsBackToSavedProductsAndOpensClickedOne() {
        Await.launch();
        // An empty AppInfo has no ad hot list, so the screen has to fall back to the saved
        // products.
        AppController.getInstance().appInfo = new AppInfo();
        Product p = saveHomeProduct();
        AppDetailActivity a = loaded(AppDetailActivity.class, 1);
        assertEquals(Arrays.asList(-1, 5), hotIds(a));
        // The fallback gives the saved product its icon as the cover, so the product row that
        // loads the cover has an image.
        assertEquals("icon", p.getCover());
        // Position 1 is the product row under the header. Clicking it opens another detail screen
        // for id 5 under the hot column name and reports event 20001.
        a.binding.rvHotRecommend.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", 0));
        assertEquals("热门推荐", next.getStringExtra("column_name"));
        Await.until(() -> Await.events(20001).size() == 1);
        assertEquals(5, Await.events(20001).get(0).get("pid").getAsInt());
    }
}
