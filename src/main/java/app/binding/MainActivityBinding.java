package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnolio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only the root. bottom_navigation and fragment_container are required by inflate but not
 * kept.
 */
public final class MainActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public MainActivityBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    // Both required children must be present; the first missing one is reported by name.
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        // This starts at the first child. It changes only when bottom_navigation is found and
        // fragment_container is not.
        int missingId = R.id.bottom_navigation;
        if (attachToParent) {
            // The view is added before the checks, so it stays in the parent if a child is
            // missing. A non-null parent is needed when attachToParent is true.
            viewGroup.addView(inflate);
        }
        if (((BottomNavigationView) ViewBindings.findChildViewById(inflate, R.id.bottom_navigation)) != null) {
            if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fragment_container)) != null) {
                return new MainActivityBinding((RelativeLayout) inflate);
            }
            missingId = R.id.fragment_container;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
