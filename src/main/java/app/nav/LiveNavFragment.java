/*
 * Tab for nav type 3 that shows only the shared product list. It caches under "nav-live", shows
 * the live title image, and hides the banner and bulletin.
 */
package app.nav;

import android.view.View;

import com.telnolio.app.R;

public class LiveNavFragment extends NavFragment {
    @Override
    public final int getNavType() {
        return 3;
    }

    @Override
    public final String getNavKey() {
        return "nav-live";
    }

    @Override
    public final int getNavIcon() {
        return R.drawable.nav_live;
    }

    @Override
    public final void setupViews() {
        binding.bannerViewPager.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.GONE);
    }
}
