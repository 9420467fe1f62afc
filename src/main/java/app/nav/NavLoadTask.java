/*
 * Runnable that applies a fetched NavInfo on the UI thread. If the fragment's view is still ready,
 * it saves the JSON under the nav key for the next first load. Then, unless cached data is already
 * shown and the load was not forced, it clears both spinners and rebinds the list.
 */
package app.nav;

import android.view.View;

import app.store.AppStore;

import com.telnolio.app.model.NavInfo;

public final class NavLoadTask implements Runnable {
    public final NavFragment fragment;
    public final NavInfo navInfo;
    public final boolean forceRefresh;
    public final boolean hadCache;

    public NavLoadTask(
            final NavFragment navFragment,
            final NavInfo info,
            final boolean refresh,
            final boolean cacheShown
    ) {
        fragment = navFragment;
        navInfo = info;
        forceRefresh = refresh;
        hadCache = cacheShown;
    }

    @Override
    public final void run() {
        NavFragment navFragment = fragment;
        // When the view is gone, even the cache write is skipped.
        if (!navFragment.isViewReady())
            return;

        // 缓存API数据
        AppStore.prefs.edit()
                .putString(navFragment.getNavKey(), AppStore.gson.toJson(navInfo)).apply();
        // 已显示缓存且非强制刷新时不更新UI
        if (!forceRefresh && hadCache)
            return;

        navFragment.binding.progressBar.setVisibility(View.GONE);
        navFragment.binding.refreshLayout.setRefreshing(false);
        navFragment.bindNavInfo(navInfo);
    }
}
