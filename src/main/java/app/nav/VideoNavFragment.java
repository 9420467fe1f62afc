/*
 * Tab for nav type 2 that shows only the shared product list. It caches under "nav-video", shows
 * the video title image, and hides the banner and bulletin.
 */
package app.nav;

import android.view.View;

import com.telnolio.app.R;

public class VideoNavFragment extends NavFragment {
    @Override
    public final int getNavType() {
        return 2;
    }

    @Override
    public final String getNavKey() {
        return "nav-video";
    }

    @Override
    public final int getNavIcon() {
        return R.drawable.nav_video;
    }

    @Override
    public final void setupViews() {
        binding.bannerViewPager.setVisibility(View.GONE);
        binding.noticeLayout.setVisibility(View.GONE);
    }
}
