/*
 * Binds the splash layout to its skip text view and splash image. inflate builds the layout, looks
 * up btn_skip then iv_splash, and passes both with the RelativeLayout root to the constructor; if
 * either is absent it throws a NullPointerException naming that id. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnolio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
    public final TextView btnSkip;
    public final ImageView ivSplash;
    public final RelativeLayout root;

    /**
     * Parameters are stored by position: root, then the skip view, then the splash image.
     */
    public SplashBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView) {
        this.root = relativeLayout;
        this.btnSkip = textView;
        this.ivSplash = imageView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    // Both required children must be present; the first missing one is reported by name.
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        // missingId starts at btn_skip, the first lookup, and changes to iv_splash only after that
        // second lookup fails.
        int missingId = R.id.btn_skip;
        if (attachToParent) {
            // The view is attached before the checks, so a missing child throws with it already in
            // the parent. attachToParent true requires a non-null parent.
            viewGroup.addView(inflate);
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_skip);
        if (textView != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_splash);
            if (imageView != null) {
                // The root is cast to RelativeLayout, so a layout with another root type throws
                // ClassCastException here.
                return new SplashBinding((RelativeLayout) inflate, textView, imageView);
            }
            missingId = R.id.iv_splash;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
