/*
 * Forwards every change from an observed source to the home fragment, which rebuilds its banner;
 * the delivered value itself is ignored.
 */
package app.nav;

import androidx.lifecycle.Observer;

public final class BannerRefreshObserver implements Observer {
    public final HomeNavFragment fragment;

    public BannerRefreshObserver(final HomeNavFragment navFragment) {
        fragment = navFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // 广播收到, 刷新首页Banner
        fragment.refreshBanner();
    }
}
