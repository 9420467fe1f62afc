/*
 * Tab for nav type 4 that shows only the shared product list. It caches under "nav-hot", shows the
 * hot title image, and hides the banner and bulletin.
 */
package app.nav;

import android.view.View;

import com.telnolio.app.R;

public class HotNavFragment extends NavFragment {
    @Override
    public final int getNavType() {
        return 4;
    }

    @Override
    public final String getNavKey() {
        return "nav-hot";
    }

    @Override
    public final int getNavIcon() {
        return R.drawable.nav_hot;
    }

    @Override
    public final void setupViews() {
        binding.bannerViewPager.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.GONE);
    }
}
