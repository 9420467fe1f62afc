/*
 * Shows one product's detail page. It reads the product id from the launching Intent, closes at
 * once when the id is absent, and otherwise requests the detail through ApiClient with a fixed set
 * of headers. The pending call, the liveness check, the progress view and showProduct are passed
 * to ProductDetailCallback. showProduct fills in the text, icon and a horizontal strip of
 * screenshots, then builds a five-per-row recommendation grid. The grid comes from the app info's
 * related products or, failing that, the list held on MyApplication. The static startDetail and
 * openProductOrDownload route a product either to this page or straight to its external link.
 */
package com.telnolio.app.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.telnolio.app.MyApplication;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.BaseResponse;
import com.telnolio.app.model.MultiTypeItem;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.model.Product;

import app.adapter.MultiTypeAdapter;
import app.binding.AppDetailBinding;
import app.nav.NavSpanSizeLookup;
import network.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 应用详情页
 */
public class AppDetailActivity extends AppCompatActivity {

    /**
     * 0 is both the default for a missing "id" extra and the rejected value, so a product whose id
     * is 0 is treated the same as no id.
     */
    public static final int UNSET = 0;

    public AppDetailBinding binding;
    public int productId;
    public Call<BaseResponse<Product>> productCall;
    public Product product;

    /**
     * The same list instance is given to NavSpanSizeLookup here and to each MultiTypeAdapter in
     * showHotProducts. It is cleared and refilled in place so the span lookup always sees the
     * current items.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // The key "id" matches what startDetail puts into the Intent.
        productId = getIntent().getIntExtra("id", UNSET);
        getIntent().getStringExtra("column_name");

        if (productId == UNSET) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 将 Toolbar 设为 ActionBar
        Toolbar toolbar = binding.toolbar;
        // This throws if the theme already supplies a window-decor action bar, so the theme turns
        // that bar off.
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar() is non-null
        // here. The bar is hidden while the layout's own back and download buttons stay usable.
        getSupportActionBar().hide();

        binding.btnBack.setOnClickListener(v -> finish());
        // product is read when the button is clicked, not now. Until showProduct has run it is
        // null, and openProductOrDownload shows its "loading" toast instead of opening anything.
        binding.btnDownload.setOnClickListener(v -> openProductOrDownload(this, product));
        binding.btnDownloadTop.setOnClickListener(v -> openProductOrDownload(this, product));

        // With 60 spans, the header item (span 60) fills a row and each product item (span 12)
        // takes a fifth, giving five products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 60);
        layoutManager.setSpanSizeLookup(new NavSpanSizeLookup(items));
        layoutManager.setInitialPrefetchItemCount(4);
        binding.rvHotRecommend.setLayoutManager(layoutManager);

        binding.flProgress.setVisibility(View.VISIBLE);

        // 调用详情接口
        HashMap<String, String> headers = new HashMap<>();
        headers.put("C-Platform", "1");
        headers.put("C-Uuid", "");
        headers.put("C-Channel", "");
        headers.put("C-Version", "100");

        // The call is kept in a field so onDestroy can cancel it if the page closes before the
        // response arrives.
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
        // Clearing binding makes isAlive return false, so code that checks it skips UI updates
        // after destruction.
        binding = null;
    }

    /**
     * 显示产品详情和截图，然后显示热门推荐（没有广告推荐时用首页保存的相关推荐）
     */
    public final void showProduct(Product detail) {
        // Stored so both download buttons act on the loaded product from now on.
        product = detail;
        binding.tvProductName.setText(detail.getTitle());
        binding.tvDescription.setText(detail.getContent());
        binding.tvDownloadCount.setText(detail.getCount());
        Glide.with(this).load(detail.getIcon()).into(binding.ivAppLogo);
        // Clearing first keeps screenshots from piling up if showProduct runs more than once.
        binding.gridImages.removeAllViews();
        if (detail.getImages() != null) {
            for (String image : detail.getImages()) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Sizes are given in dp and converted to pixels. At density 2.0 each screenshot is
                // 192 px wide with a 16 px end margin, and its height matches the strip.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (96 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMarginEnd((int) (8 * getResources().getDisplayMetrics().density));
                binding.gridImages.addView(imageView, params);
                Glide.with(this).load(image).into(imageView);
            }
        }
        // The related products from the app info take priority. The list kept on MyApplication is
        // used only when getSystemAdProducts finds none.
        List hotProducts = getSystemAdProducts();
        showHotProducts(hotProducts != null ? hotProducts : MyApplication.instance.products);
    }

    /**
     * 从应用配置的系统广告中获取相关推荐产品列表
     *
     * @return 产品列表，没有时返回 null
     */
    public static List getSystemAdProducts() {
        // Scans the system ads in order and returns the related products of the first ad with type
        // 3 whose first content entry has them. It returns null when there is no app info, no ads,
        // or no match.
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        if (appInfo != null && appInfo.getSystemAd() != null) {
            for (AppInfo.SystemAd ad : appInfo.getSystemAd()) {
                // Only the first AdContent of a matching ad is looked at. An ad of type 3 with
                // empty content is skipped, and the scan moves on to the next ad.
                if (ad.getAdType() == 3 && ad.getAdContent() != null && !ad.getAdContent().isEmpty()) {
                    AppInfo.AdContent adContent = ad.getAdContent().get(0);
                    if (adContent.getRelatedRecommend() != null && adContent.getRelatedRecommend().getProducts() != null) {
                        return adContent.getRelatedRecommend().getProducts();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 推荐位或热门列表产品点击访问
     * 如果 isSkipDetail=1，直接跳转下载/外链；否则进入详情页
     *
     * @param context        上下文
     * @param product 产品对象
     * @param columnName     导航栏目名称
     */
    public static void startDetail(Activity context, Product product, String columnName) {
        // product must be non-null here. A skip flag of 1 bypasses the detail page; any other
        // value opens this activity with the product id and column name.
        if (product.getIsSkipDetail() == 1) {
            // 直接跳转下载/外链
            openProductOrDownload(context, product);
        } else {
            Intent intent = new Intent(context, AppDetailActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("column_name", columnName);
            context.startActivity(intent);
        }
    }

    /**
     * 下载或访问
     *
     * @param context 上下文
     * @param product 产品对象
     */
    public static void openProductOrDownload(Activity context, Product product) {
        // Guards the window before the detail has loaded, when the buttons pass a null product.
        if (product == null) {
            Toast.makeText(context, "产品信息加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        // 上报点击事件
        Integer pid = product.getId();
        HashMap eventParams = new HashMap();
        eventParams.put("event_code", 20002);
        eventParams.put("pid", pid);
        AppController.getInstance().reportEvent(eventParams);

        // 跳转外部链接
        String jumpUrl = product.getJumpUrl();
        if (jumpUrl != null && !jumpUrl.isEmpty()) {
            // startActivity throws when no installed app can handle the URI. That case is caught
            // and shown as a toast instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl));
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "无法打开下载链接", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "暂无下载链接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 安全检查：Activity 是否存活
     *
     * @return true 表示可以安全更新 UI
     */
    public final boolean isAlive() {
        // True only while the activity is neither finishing nor destroyed and onDestroy has not
        // yet cleared binding.
        return !isFinishing() && !isDestroyed() && binding != null;
    }

    /**
     * 更新热门应用推荐列表
     *
     * @param products 产品列表
     */
    public final void showHotProducts(List<Product> products) {
        // The liveness check comes first because binding may already be null after onDestroy.
        if (!isAlive()) return;
        if (products != null && !products.isEmpty()) {
            binding.rvHotRecommend.setVisibility(View.VISIBLE);
            items.clear();

            NavInfo.NavItem navItem = new NavInfo.NavItem();
            navItem.setLayout(5);
            navItem.setColumnName("热门推荐");
            // One header item of span 60 takes the full first row. The products below it carry the
            // same navItem, whose layout value is 5.
            items.add(new MultiTypeItem(MultiTypeItem.TYPE_NAV, 60, navItem));

            for (Product product : products) {
                // Products with no cover get their icon copied into the cover field. This changes
                // the Product objects themselves, including those in the list held on
                // MyApplication.
                if (TextUtils.isEmpty(product.getCover())) {
                    product.setCover(product.getIcon());
                }
                items.add(new MultiTypeItem(MultiTypeItem.TYPE_PRODUCT_FIVE, 12, product, navItem));
            }

            // A new adapter is set on every call over the shared items list.
            MultiTypeAdapter adapter = new MultiTypeAdapter(items);
            adapter.onItemClickListener = (product, clickedNavItem) -> {
                // The product id is reported before navigating. Products whose skip flag is 1 then
                // go straight to their link instead of another detail page.
                AppController.reportPid(product.getId());
                startDetail(this, product, "热门推荐");
            };
            binding.rvHotRecommend.setAdapter(adapter);
        } else {
            // A null or empty list hides the whole recommendation section.
            binding.rvHotRecommend.setVisibility(View.GONE);
        }
    }

}
