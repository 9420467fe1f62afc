/*
 * Base fragment for each tab. It inflates HomeFragmentBinding, posts setupList once the view
 * exists, and then builds a 60-span grid whose items come from bindNavInfo. loadNavInfo reads JSON
 * stored in AppStore.prefs under getNavKey, then asks AppController for the data of getNavType. A
 * successful fetch runs NavLoadTask on the UI thread, which saves the JSON and may rebind.
 * Subclasses supply the type, key, icon and setupViews, and may override onNavInfoLoaded.
 */
package app.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.binding.HomeFragmentBinding;
import app.store.AppStore;

import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.MultiTypeItem;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.model.Product;
import com.telnolio.app.view.AppDetailActivity;
import com.telnolio.app.view.CommonDetailActivity;

import java.util.ArrayList;

// 导航页基类：先显示缓存数据，再从接口刷新
public abstract class NavFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null after onDestroyView(); isViewReady() checks it, so callbacks that land after that touch no views.
     */
    public HomeFragmentBinding binding;
    /**
     * Null until setupList creates it; bindNavInfo notifies it and is reached only through loads
     * that setupList or its refresh listener start.
     */
    public MultiTypeAdapter multiTypeAdapter;
    /**
     * The adapter and the span lookup share this list by reference, so when bindNavInfo clears and
     * refills it, both see the change.
     */
    public final ArrayList<MultiTypeItem> items = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Posting defers list setup until after onViewCreated returns, including any subclass code
        // that follows the super call.
        view.post(this::setupList);
    }

    public final boolean isViewReady() {
        return !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && binding != null;
    }

    /**
     * 初始化列表：适配器、60 列网格、下拉刷新和标题图片，然后加载数据
     */
    public final void setupList() {
        if (!isViewReady())
            return;
        multiTypeAdapter = new MultiTypeAdapter(items);
        multiTypeAdapter.onItemClickListener = this::onProductClick;
        // 60 divides evenly by 1, 2, 3 and 5, so each layout's column count gives a whole span;
        // layout 3, for example, gives 20 spans per product and three products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 60);
        layoutManager.setSpanSizeLookup(new NavSpanSizeLookup(items));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(multiTypeAdapter);
        binding.refreshLayout.setOnRefreshListener(this);
        if (getNavIcon() == 0)
            binding.titleBar.setVisibility(View.GONE);
        else
            binding.titleImage.setImageResource(getNavIcon());
        setupViews();
        // Not forced, so any cached JSON is shown before the network answer arrives.
        loadNavInfo(false);
    }

    @Override
    public final void onRefresh() {
        loadNavInfo(true);
    }

    /**
     * 上报点击；应用行（布局 5）进入应用详情，其它布局进入通用详情
     */
    public final void onProductClick(final Product product, final NavInfo.NavItem navItem) {
        AppController.reportPid(product.getId());
        if (navItem.getLayout() == 5) {
            AppDetailActivity.startDetail(getActivity(), product, navItem.getColumnName());
        } else {
            Intent intent = new Intent(getActivity(), CommonDetailActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("column_name", navItem.getColumnName());
            startActivity(intent);
        }
    }

    public abstract int getNavType();

    public abstract String getNavKey();

    public abstract int getNavIcon();

    public final void loadNavInfo(final boolean forceRefresh) {
        if (!isViewReady())
            return;

        // [1] 加载 Local Cache
        boolean localCacheSuccess = false;
        if (!forceRefresh) {
            String cachedNavInfo = AppStore.prefs.getString(getNavKey(), null);
            NavInfo navInfo = cachedNavInfo != null ? AppStore.gson.fromJson(cachedNavInfo, NavInfo.class) : null;
            if (navInfo != null) {
                bindNavInfo(navInfo);
                localCacheSuccess = true;
            }
        }

        // The progress bar is shown only for a forced load that the swipe gesture did not start,
        // because the swipe already shows its own spinner.
        if (forceRefresh && !binding.refreshLayout.isRefreshing())
            binding.progressBar.setVisibility(View.VISIBLE);

        // [2] 加载 API 并缓存(缓存是为了下次首次加载)
        boolean hadCache = localCacheSuccess;
        AppController.getInstance().fetchNavProducts(getNavType(), new AppController.NavProductsCallback() {
            @Override
            public final void onSuccess(final NavInfo navInfo) {
                // The result is handed to the UI thread as a NavLoadTask, which checks isViewReady
                // again before touching views.
                if (isViewReady())
                    getActivity().runOnUiThread(new NavLoadTask(NavFragment.this, navInfo, forceRefresh, hadCache));
            }

            @Override
            public final void onError(final String message) {
                // Errors stay silent when cached data is on screen and the load was not forced;
                // otherwise the spinners are cleared and the message is shown.
                if (isViewReady() && (forceRefresh || !hadCache))
                    getActivity().runOnUiThread(() -> {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.refreshLayout.setRefreshing(false);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    });
            }
        });
    }

    public void onNavInfoLoaded(final NavInfo navInfo) {
        // 子类可实现此方法来处理数据加载完成后的逻辑
    }

    public abstract void setupViews();

    public final void bindNavInfo(final NavInfo navInfo) {
        if (!isViewReady() || navInfo == null || navInfo.getItems() == null)
            return;

        items.clear();
        for (NavInfo.NavItem navItem : navInfo.getItems()) {
            // Each product takes 60 / layout spans; layout 2 gives 30. Any other value still uses
            // this division, so layout 4 gives 15 spans while its view type falls back to one
            // column.
            int span = 60 / navItem.getLayout();
            // Section 标题项
            items.add(new MultiTypeItem(MultiTypeItem.TYPE_NAV, 60, navItem));
            // 产品项
            if (navItem.getProducts() != null) {
                for (Product product : navItem.getProducts()) {
                    // 仅支持 1、2、3、5 列布局，其余按 1 处理
                    int type = MultiTypeItem.TYPE_PRODUCT_ONE;
                    switch (navItem.getLayout()) {
                        case 2 -> type = MultiTypeItem.TYPE_PRODUCT_TWO;
                        case 3 -> type = MultiTypeItem.TYPE_PRODUCT_THREE;
                        case 5 -> type = MultiTypeItem.TYPE_PRODUCT_FIVE;
                    }
                    items.add(new MultiTypeItem(type, span, product, navItem));
                }
            }
        }
        // The whole list was replaced, so the adapter is told that everything changed.
        multiTypeAdapter.notifyDataSetChanged();

        // 回调给子类
        onNavInfoLoaded(navInfo);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The binding is kept for the lifetime of the view and released in onDestroyView.
        return (binding = HomeFragmentBinding.inflate(inflater, container, false)).root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
