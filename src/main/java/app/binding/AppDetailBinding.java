/*
 * Binds the detail-screen layout to typed view references. inflate builds the layout, looks up
 * each required child by id under the root, and hands the found views to the constructor, which
 * stores them in public final fields. A missing child ends the build with a NullPointerException
 * that names it, so a binding returned by inflate holds a view for each field. getRoot returns the
 * outer FrameLayout for callers to put on screen. The one-argument inflate does the same build
 * with no parent and no attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telnolio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppDetailBinding implements ViewBinding {
    /**
     * Each field is set once, in the constructor; app_bar, bottom_bar, toolbar_layout and tv_title
     * are only checked for presence by inflate and get no field.
     */
    public final ImageView btnBack;
    public final TextView btnDownload;
    public final TextView btnDownloadTop;
    public final LinearLayout descCard;
    public final FrameLayout flProgress;
    public final LinearLayout gridImages;
    public final ImageFilterView ivAppLogo;
    public final RecyclerView rvHotRecommend;
    public final FrameLayout root;
    public final Toolbar toolbar;
    public final TextView tvDescription;
    public final TextView tvDownloadCount;
    public final TextView tvProductName;

    /**
     * Arguments are stored by position, and five of them are TextViews, so a call that swaps two
     * of them still compiles but binds the wrong views; the call in inflate must keep this order.
     */
    public AppDetailBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout2, @NonNull ImageFilterView imageFilterView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.root = frameLayout;
        this.btnBack = imageView;
        this.btnDownload = textView;
        this.btnDownloadTop = textView2;
        this.descCard = linearLayout;
        this.flProgress = frameLayout2;
        this.gridImages = linearLayout2;
        this.ivAppLogo = imageFilterView;
        this.rvHotRecommend = recyclerView;
        this.toolbar = toolbar;
        this.tvDescription = textView3;
        this.tvDownloadCount = textView4;
        this.tvProductName = textView5;
    }

    @NonNull
    public static AppDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a parent and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the view that inflate created and passed as the first constructor argument.
        return root;
    }

    // Every required child must be present; the first missing one is reported by name.
    @NonNull
    public static AppDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never asked to attach, even when attachToParent is true, so it returns
        // the layout's own root rather than the parent; a given parent only supplies layout
        // parameters here.
        View inflate = layoutInflater.inflate(R.layout.activity_app_detail, viewGroup, false);
        // missingId holds the id of the lookup in progress, so whichever check fails, the throw at
        // the end names that view; it starts at app_bar because that is looked up first.
        int missingId = R.id.app_bar;
        if (attachToParent) {
            // The view is added before any child is checked, so a missing child throws with the
            // view already in the parent. A non-null parent is required when attachToParent is true.
            viewGroup.addView(inflate);
        }
        // Lookups run in a fixed order and stop at the first null, so with both btn_download and
        // tv_description missing, only btn_download is reported.
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.app_bar)) != null) {
            missingId = R.id.bottom_bar;
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_bar)) != null) {
                missingId = R.id.btn_back;
                // Each found view is cast; a view with the right id but another type fails with
                // ClassCastException rather than the missing-view error.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_back);
                if (imageView != null) {
                    missingId = R.id.btn_download;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_download);
                    if (textView != null) {
                        missingId = R.id.btn_download_top;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_download_top);
                        if (textView2 != null) {
                            missingId = R.id.desc_card;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.desc_card);
                            if (linearLayout != null) {
                                missingId = R.id.flProgress;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flProgress);
                                if (frameLayout != null) {
                                    missingId = R.id.grid_images;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.grid_images);
                                    if (linearLayout2 != null) {
                                        missingId = R.id.iv_app_logo;
                                        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(inflate, R.id.iv_app_logo);
                                        if (imageFilterView != null) {
                                            missingId = R.id.rv_hot_recommend;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_hot_recommend);
                                            if (recyclerView != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                if (toolbar != null) {
                                                    missingId = R.id.toolbar_layout;
                                                    if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar_layout)) != null) {
                                                        missingId = R.id.tv_description;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
                                                        if (textView3 != null) {
                                                            missingId = R.id.tv_download_count;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_download_count);
                                                            if (textView4 != null) {
                                                                missingId = R.id.tv_product_name;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_product_name);
                                                                if (textView5 != null) {
                                                                    // Unlike the other checks, tv_title is put into
                                                                    // missingId only after its lookup fails, which gives
                                                                    // the same report.
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title)) != null) {
                                                                        // The inflated view is cast to FrameLayout because
                                                                        // the root field is a FrameLayout; a layout with
                                                                        // another root type fails here, after every child
                                                                        // was found.
                                                                        return new AppDetailBinding((FrameLayout) inflate, imageView, textView, textView2, linearLayout, frameLayout, linearLayout2, imageFilterView, recyclerView, toolbar, textView3, textView4, textView5);
                                                                    }
                                                                    missingId = R.id.tv_title;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so a missing btn_back yields the
        // prefix followed by the package name and :id/btn_back.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
