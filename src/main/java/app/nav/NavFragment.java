package app.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MultiTypeAdapter;
import app.binding.HomeFragmentBinding;
import app.store.AppStore;

import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.MultiTypeItem;
import com.telnolio.app.model.NavInfo;
import com.telnolio.app.model.Product;

import java.util.ArrayList;

// 导航页基类：先显示缓存数据，再从接口刷新
public abstract class NavFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Null after t(); isViewReady() checks it, so callbacks that land after that touch no views.
     */
    public HomeFragmentBinding binding;
    public MultiTypeAdapter multiTypeAdapter;
    /**
     * The backing list that NavSpanSizeLookup reads; bindNavInfo rebuilds it in full.
     */
    public final ArrayList<MultiTypeItem> items = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.post(new androidx.activity.d_2(7, this));
    }

    /**
     * Guard for every entry point, since network callbacks can arrive after the view or its
     * activity is gone.
     */
    public final boolean isViewReady() {
        return !A && !m && e() != null && !e().isFinishing() && !e().isDestroyed() && binding != null;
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
            String cachedNavInfo = AppStore.preferences.getString(getNavKey(), null);
            NavInfo navInfo = cachedNavInfo != null ? AppStore.gson.fromJson(cachedNavInfo, NavInfo.class) : null;
            if (navInfo != null) {
                bindNavInfo(navInfo);
                localCacheSuccess = true;
            }
        }

        // The progress bar appears only on a forced refresh; NavLoadTask hides it again.
        if (forceRefresh && !binding.refreshLayout.d)
            binding.progressBar.setVisibility(View.VISIBLE);

        // [2] 加载 API 并缓存(缓存是为了下次首次加载)
        boolean hadCache = localCacheSuccess;
        AppController.getInstance().fetchNavProducts(getNavType(), new AppController.NavProductsCallback() {
            @Override
            public final void onSuccess(final NavInfo navInfo) {
                // Readiness is checked again because the view may have been destroyed while the
                // request ran.
                if (isViewReady())
                    e().runOnUiThread(new NavLoadTask(NavFragment.this, navInfo, forceRefresh, hadCache));
            }

            @Override
            public final void onError(final String message) {
                // Errors show only on a forced refresh or when no cached data was displayed, so a
                // failed background refresh keeps the cached list quietly.
                if (isViewReady() && (forceRefresh || !hadCache))
                    e().runOnUiThread(new androidx.lifecycle.b_2(this, 2, message));
            }
        });
    }

    public void onNavInfoLoaded(final NavInfo navInfo) {
        // 子类可实现此方法来处理数据加载完成后的逻辑
    }

    public abstract void setupViews();

    public final void bindNavInfo(final NavInfo navInfo) {
        // A null response or item list leaves the previous items on screen.
        if (!isViewReady() || navInfo == null || navInfo.getItems() == null)
            return;

        items.clear();
        for (NavInfo.NavItem navItem : navInfo.getItems()) {
            // getLayout() must be non-zero. Layout 3 gives a span of 20, a third of the header's
            // 60. Layout 4 gives span 15 but view type 1.
            int span = 60 / navItem.getLayout();
            // Section 标题项
            items.add(new MultiTypeItem(0, 60, navItem));
            // 产品项
            if (navItem.getProducts() != null) {
                for (Product product : navItem.getProducts()) {
                    // 仅支持 1、2、3、5 列布局，其余按 1 处理
                    int type = 1;
                    switch (navItem.getLayout()) {
                        case 2 -> type = 2;
                        case 3 -> type = 3;
                        case 5 -> type = 5;
                    }
                    items.add(new MultiTypeItem(type, span, product, navItem));
                }
            }
        }
        multiTypeAdapter.a_5.b();

        // 回调给子类
        onNavInfoLoaded(navInfo);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return (binding = HomeFragmentBinding.inflate(inflater, container, false)).root;
    }

    @Override
    public final void t() {
        D = true;
        binding = null;
    }
}
