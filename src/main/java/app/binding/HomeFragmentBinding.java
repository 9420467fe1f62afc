/*
 * Binds the home fragment layout to typed view references, with a SwipeRefreshLayout as the root.
 * inflate builds the layout, checks its children by id in a fixed order and passes them to the
 * constructor; the first one not found ends the build with a NullPointerException naming it.
 * getRoot returns that root for callers to put on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnolio.app.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
    public final BannerViewPager bannerViewPager;
    public final LinearLayout noticeLayout;
    public final TextView noticeText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout root;
    public final LinearLayout titleBar;
    public final ImageView titleImage;

    /**
     * root and refreshLayout come from the first and seventh arguments, and inflate passes the
     * same object in both places.
     */
    public HomeFragmentBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BannerViewPager bannerViewPager2, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerView2, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView) {
        this.root = swipeRefreshLayout;
        this.bannerViewPager = bannerViewPager2;
        this.noticeLayout = linearLayout;
        this.noticeText = textView;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = swipeRefreshLayout2;
        this.titleBar = linearLayout2;
        this.titleImage = imageView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same SwipeRefreshLayout object that refreshLayout refers to.
        return root;
    }

    // Every required child must be present; the first missing one is reported by name.
    // The root view doubles as the refresh layout.
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is not asked to attach, so it returns the layout root; a given parent only
        // lends layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // missingId starts at banner_view_pager, so a missing banner needs no further assignment
        // before the throw.
        int missingId = R.id.banner_view_pager;
        if (attachToParent) {
            // The view is attached before the checks, so a missing child throws with the view
            // already in the parent. When attachToParent is true, a non-null parent is needed.
            viewGroup.addView(inflate);
        }
        BannerViewPager bannerViewPager2 = (BannerViewPager) ViewBindings.findChildViewById(inflate, R.id.banner_view_pager);
        if (bannerViewPager2 != null) {
            // No id is set before this lookup; the else branch sets notice_layout after a failed
            // lookup, which gives the same report.
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.notice_layout);
            if (linearLayout != null) {
                missingId = R.id.notice_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.notice_text);
                if (textView != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                    if (progressBar2 != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                        if (recyclerView2 != null) {
                            // No lookup is made for the refresh layout: the root itself is cast,
                            // which throws ClassCastException if the layout's root is another
                            // type, even after four children were found.
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
                            missingId = R.id.title_bar;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.title_bar);
                            if (linearLayout2 != null) {
                                missingId = R.id.title_image;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.title_image);
                                if (imageView != null) {
                                    return new HomeFragmentBinding(swipeRefreshLayout, bannerViewPager2, linearLayout, textView, progressBar2, recyclerView2, swipeRefreshLayout, linearLayout2, imageView);
                                }
                            }
                        }
                    }
                }
            } else {
                missingId = R.id.notice_layout;
            }
        }
        // With progress_bar missing, for instance, the message is the prefix followed by the full
        // resource name, the package and :id/progress_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
