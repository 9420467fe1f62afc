/*
 * Binds the common detail layout, which has a ConstraintLayout root, to typed view references.
 * inflate builds the layout, looks up each required child by id in a fixed order, and passes the
 * found views to the constructor, which keeps them in public final fields. The first child not
 * found ends the build with a NullPointerException. getRoot gives callers the root to put on
 * screen, and the one-argument inflate does the same build with no parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnolio.app.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDetailBinding implements ViewBinding {
    /**
     * Fields are set only in the constructor; content_container, location_container and
     * title_container are checked by inflate but not stored.
     */
    public final BannerViewPager bannerViewPager;
    public final ImageView btnBack;
    public final TextView btnDownload;
    public final LinearLayout descCard;
    public final FrameLayout flProgress;
    public final ConstraintLayout root;
    public final TextView tvDescription;
    public final TextView tvLocation;
    public final TextView tvTitle;

    /**
     * Parameters are stored by position; four are TextViews, so the order used by inflate must
     * match this list or views land in the wrong fields.
     */
    public CommonDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BannerViewPager bannerViewPager2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.bannerViewPager = bannerViewPager2;
        this.btnBack = imageView;
        this.btnDownload = textView;
        this.descCard = linearLayout;
        this.flProgress = frameLayout;
        this.tvDescription = textView2;
        this.tvLocation = textView3;
        this.tvTitle = textView4;
    }

    @NonNull
    public static CommonDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    // Every required child must be present; the first missing one is reported by name.
    @NonNull
    public static CommonDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false in this call, so the layout's root is returned; the
        // optional parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.activity_common_detail, viewGroup, false);
        // missingId is updated before each lookup to the id about to be checked, starting with
        // banner_view_pager because it is checked first.
        int missingId = R.id.banner_view_pager;
        if (attachToParent) {
            // This is done before the children are checked, so a missing child throws with the
            // view already in the parent. When attachToParent is true, a non-null parent is needed.
            viewGroup.addView(inflate);
        }
        BannerViewPager bannerViewPager2 = (BannerViewPager) ViewBindings.findChildViewById(inflate, R.id.banner_view_pager);
        if (bannerViewPager2 != null) {
            missingId = R.id.btn_back;
            // A child with the right id but the wrong type throws ClassCastException from the cast
            // instead of the missing-view error.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_back);
            if (imageView != null) {
                missingId = R.id.btn_download;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_download);
                if (textView != null) {
                    missingId = R.id.content_container;
                    // This lookup and the two other container checks only test for presence; the
                    // found view is dropped.
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content_container)) != null) {
                        missingId = R.id.desc_card;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.desc_card);
                        if (linearLayout != null) {
                            missingId = R.id.flProgress;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flProgress);
                            if (frameLayout != null) {
                                missingId = R.id.location_container;
                                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.location_container)) != null) {
                                    missingId = R.id.title_container;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.title_container)) != null) {
                                        missingId = R.id.tv_description;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
                                        if (textView2 != null) {
                                            missingId = R.id.tv_location;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_location);
                                            if (textView3 != null) {
                                                missingId = R.id.tv_title;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                                if (textView4 != null) {
                                                    // Reached only when all eleven lookups found a view;
                                                    // the root is cast to ConstraintLayout, so a layout
                                                    // with another root type fails here with
                                                    // ClassCastException.
                                                    return new CommonDetailBinding((ConstraintLayout) inflate, bannerViewPager2, imageView, textView, linearLayout, frameLayout, textView2, textView3, textView4);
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
        // With tv_location missing, for example, missingId is R.id.tv_location and the message
        // ends with its full resource name, the package followed by :id/tv_location.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
