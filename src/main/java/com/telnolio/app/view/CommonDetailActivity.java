/*
 * Shows a generic detail page for one product. The id comes from the Intent, and the page closes
 * at once when the id is absent. An auto-playing looping banner is set up before the detail is
 * fetched through ApiClient with fixed headers. ProductDetailCallback gets the liveness check, the
 * progress view and showProduct, which stores the product and fills the banner images, title,
 * description and the city from the stored app info. Banner taps and the download button both go
 * through openJumpUrl, which reports a click event through openUrl and opens the product's link in
 * another app.
 */
package com.telnolio.app.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.BaseResponse;
import com.telnolio.app.model.Product;
import com.zhpan.bannerview.BannerViewPager;

import app.adapter.BannerAdapter;
import app.binding.CommonDetailBinding;
import network.ApiClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;

/**
 * 通用详情页
 */
public class CommonDetailActivity extends AppCompatActivity {

    /**
     * 0 serves as both the missing-extra default and the rejected id, so an id of 0 closes the
     * page.
     */
    public static final int UNSET = 0;

    public CommonDetailBinding binding;
    public int productId;
    public String columnName;
    public Call<BaseResponse<Product>> productCall;
    public Product product;
    public final Random random = new Random();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // 获取 Intent 传递的 product_id
        productId = getIntent().getIntExtra("id", UNSET);
        // The column name passed by the caller is kept in a field.
        columnName = getIntent().getStringExtra("column_name");

        if (productId == UNSET) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // No toolbar is installed on this page, so the theme may provide no action bar and the
        // null check is needed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        BannerAdapter adapter = new BannerAdapter();
        // The listener reads product at tap time. Before the detail loads it is null, and
        // openJumpUrl shows its "no link" toast.
        adapter.onBannerClickListener = (bannerItem, position) -> openJumpUrl(this, product);

        BannerViewPager pager = binding.bannerViewPager;
        pager.setAdapter(adapter);
        // Looping, a 3000 ms interval and auto-play are set before create(), which builds the
        // pager with these settings.
        pager.setCanLoop(true);
        pager.setInterval(3000);
        pager.setAutoPlay(true);
        pager.create();

        // 返回上一页面
        binding.btnBack.setOnClickListener(v -> finish());
        // 点击下载按钮
        binding.btnDownload.setOnClickListener(v -> openJumpUrl(this, product));

        // 显示加载进度
        binding.flProgress.setVisibility(View.VISIBLE);

        // 调用详情接口
        HashMap<String, String> headers = new HashMap<>();
        headers.put("C-Platform", "1");
        headers.put("C-Uuid", "");
        headers.put("C-Channel", "");
        headers.put("C-Version", "100");

        // Kept in a field so onDestroy can cancel a request still in flight.
        productCall = ApiClient.getInstance().api.getProductDetail(productId, headers);
        productCall.enqueue(new ProductDetailCallback(this, this::isAlive, binding.flProgress, this::showProduct));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消网络请求防止内存泄漏
        if (productCall != null && !productCall.isCanceled()) {
            productCall.cancel();
        }
        // With binding cleared, isAlive returns false, so later UI work that checks it does
        // nothing.
        binding = null;
    }

    /**
     * 显示产品图片、标题、描述和所在城市
     */
    public final void showProduct(Product detail) {
        product = detail;
        if (detail.getImages() != null) {
            // The image array is wrapped as a list for the banner. When the product has no images,
            // the banner keeps its earlier, initially empty, data.
            binding.bannerViewPager.refreshData(Arrays.asList((Object[]) detail.getImages()));
        }
        binding.tvTitle.setText(detail.getTitle());
        binding.tvDescription.setText(detail.getContent());
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        // With no stored app info the location text is set to null, which leaves the view empty.
        binding.tvLocation.setText(appInfo != null ? appInfo.getCityName() : null);
    }

    /**
     * 安全检查：Activity 是否存活
     *
     * @return true 表示可以安全更新 UI
     */
    public final boolean isAlive() {
        return !isFinishing() && !isDestroyed() && binding != null;
    }

    /**
     * 外部链接或下载链接点击访问
     * 有跳转链接时打开链接，否则提示暂无跳转链接
     *
     * @param context        上下文
     * @param product 产品对象
     */
    public static void openJumpUrl(Activity context, Product product) {
        // A null product, a null link or an empty link all lead to the same toast, so openUrl only
        // receives a non-empty URL from here.
        if (product == null || product.getJumpUrl() == null || product.getJumpUrl().isEmpty()) {
            Toast.makeText(context, "暂无跳转链接", Toast.LENGTH_SHORT).show();
        } else {
            openUrl(context, product, product.getJumpUrl());
        }
    }

    /**
     * 上报点击事件并新开页面访问链接
     *
     * @param context 上下文
     * @param product 产品对象
     * @param url  链接地址
     */
    public static void openUrl(Activity context, Product product, String url) {
        HashMap eventParams = new HashMap();
        eventParams.put("event_code", 20002);
        // When no product is given, -1 is reported as the pid.
        eventParams.put("pid", ((product == null) ? -1 : product.getId()));
        AppController.getInstance().reportEvent(eventParams);

        try {
            // startActivity throws when no app can handle the URI. The catch turns that into a
            // toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }



}
