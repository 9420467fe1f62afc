/*
 * Tab for nav type 5 that shows only the shared product list. It caches under "nav-money", shows
 * the money title image, and hides the banner and bulletin.
 */
package app.nav;

import android.view.View;

import com.telnolio.app.R;

public class MoneyNavFragment extends NavFragment {
    @Override
    public final int getNavType() {
        return 5;
    }

    @Override
    public final String getNavKey() {
        return "nav-money";
    }

    @Override
    public final int getNavIcon() {
        return R.drawable.nav_money;
    }

    @Override
    public final void setupViews() {
        binding.bannerViewPager.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.GONE);
    }
}
