package task;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.nav.NavFragment;

import com.telnolio.app.R;
import com.telnolio.app.view.MainActivity;

/**
 * Switches MainActivity to tab index: the added tabs are hidden and capped at STARTED, the target is
 * shown (or added under its class name) and resumed.
 */
public final class SelectTabRunnable implements Runnable {
    public final MainActivity activity;
    public final int index;

    public SelectTabRunnable(final MainActivity mainActivity, final int tabIndex) {
        activity = mainActivity;
        index = tabIndex;
    }

    @Override
    public final void run() {
        NavFragment targetFragment = activity.findFragment(MainActivity.getFragmentClassName(index));
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        activity.hideAllFragments(transaction);
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
        }
        transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
        transaction.commit();
        activity.currentFragment = targetFragment;
        activity.currentTab = index;
    }
}
