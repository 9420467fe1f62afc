/*
 * Hosts the five bottom-navigation tabs, each backed by its own NavFragment subclass kept in a
 * field and tagged in the FragmentManager by its class name. On a cold start it adds the home tab
 * and, one second later, may show an update prompt. After recreation it looks the fragments up by
 * tag, restores the saved tab, and hides the others. Visible fragments are capped at RESUMED and
 * hidden ones at STARTED. The tab index is saved in onSaveInstanceState. Navigation taps map a
 * menu id to an index and call selectTab, which posts a SelectTabRunnable unless that tab is
 * already current.
 */
package com.telnolio.app.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnolio.app.R;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;

import app.binding.MainActivityBinding;
import app.nav.HomeNavFragment;
import app.nav.HotNavFragment;
import app.nav.LiveNavFragment;
import app.nav.MoneyNavFragment;
import app.nav.NavFragment;
import app.nav.VideoNavFragment;
import task.SelectTabRunnable;

/**
 * 主活动入口
 * 职责：初始化 UI、绑定事件、管理 Fragment 切换、处理生命周期。
 */
public class MainActivity extends AppCompatActivity {

    public MainActivityBinding binding;

    /**
     * Written to the saved state under "current_tab" and read back after recreation. Its values 0
     * to 4 follow the order used in getFragmentClassName and menuIds.
     */
    public int currentTab = 0; // 当前选中的 Tab 索引
    public FragmentManager fragmentManager; // FragmentManager 实例，用于 Fragment 管理
    public NavFragment currentFragment; // 当前显示的 Fragment 实例

    public HomeNavFragment homeFragment;
    public VideoNavFragment videoFragment;
    public LiveNavFragment liveFragment;
    public HotNavFragment hotFragment;
    public MoneyNavFragment moneyFragment;

    /**
     * 根据 Tab 索引获取对应的 Fragment 类名
     * @param index 标签索引
     * @return Fragment 类名，未知索引时为首页
     */
    public static String getFragmentClassName(int index) {
        // The returned name also serves as the fragment tag. Any index outside 1–4, including
        // negatives, maps to the home tab.
        switch (index) {
            case 1:
                return VideoNavFragment.class.getName();
            case 2:
                return LiveNavFragment.class.getName();
            case 3:
                return HotNavFragment.class.getName();
            case 4:
                return MoneyNavFragment.class.getName();
            default:
                return HomeNavFragment.class.getName();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater()); // 初始化 ViewBinding，并设置布局
        setContentView(binding.rootView);

        fragmentManager = getSupportFragmentManager(); // 获取 FragmentManager 实例

        // 1. 恢复或创建 Fragment 实例 (确保首页 fragment 变量不为 null)
        if (savedInstanceState != null) {
            // Tags equal class names, matching the tags used when the fragments are added. A tab
            // never opened before recreation comes back as null here.
            homeFragment = (HomeNavFragment) fragmentManager.findFragmentByTag(HomeNavFragment.class.getName());
            videoFragment = (VideoNavFragment) fragmentManager.findFragmentByTag(VideoNavFragment.class.getName());
            liveFragment = (LiveNavFragment) fragmentManager.findFragmentByTag(LiveNavFragment.class.getName());
            hotFragment = (HotNavFragment) fragmentManager.findFragmentByTag(HotNavFragment.class.getName());
            moneyFragment = (MoneyNavFragment) fragmentManager.findFragmentByTag(MoneyNavFragment.class.getName());
            
            // The home field must be non-null after this block because findFragment falls back to
            // it for unknown names.
            if (homeFragment == null) {
                homeFragment = new HomeNavFragment();
            }
        } else {
            homeFragment = new HomeNavFragment();
            // 冷启动时延迟 1 秒执行
            binding.rootView.postDelayed(this::showUpdatePrompt, 1000);
        }

        // 2. 根据状态恢复或默认显示
        if (savedInstanceState != null) {
            // 进程重启/配置变更：恢复上次的 Tab (没有保存时默认为第一个 Tab 首页)
            currentTab = savedInstanceState.getInt("current_tab", 0);
            // findFragment creates a fresh instance when no tagged fragment was restored, so such
            // a tab takes the add branch below.
            NavFragment targetFragment = findFragment(getFragmentClassName(currentTab));
            if (targetFragment != null) {
                if (targetFragment.isAdded()) {
                    // Fragment 已经添加：隐藏其他 Fragment 后显示
                    currentFragment = targetFragment;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // Every other added tab is hidden and capped at STARTED in the same
                    // transaction that raises the target to RESUMED.
                    hideAllFragments(transaction);

                    // 最大生命周期设为 RESUMED
                    transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
                    transaction.show(targetFragment);
                    transaction.commit();
                } else {
                    // Fragment 未添加，执行添加
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    hideAllFragments(transaction);

                    // The class name is used as the tag so findFragmentByTag can find this
                    // fragment after the next recreation.
                    transaction.add(R.id.fragment_container, targetFragment, targetFragment.getClass().getName());
                    // 最大生命周期设为 RESUMED
                    transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
                    // A failed commit is only logged. currentFragment is still set to the target
                    // afterwards.
                    try {
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentFragment = targetFragment;
                }
            }
            // 恢复 BottomNavigationView 的选中状态（不触发点击事件）
            BottomNavigationView navView = findViewById(R.id.bottom_navigation);
            // The order must match getFragmentClassName. For example, a saved tab of 3 selects
            // nav_hot and corresponds to HotNavFragment.
            int[] menuIds = {
                    R.id.nav_home,    // index=0
                    R.id.nav_video,   // index=1
                    R.id.nav_live,    // index=2
                    R.id.nav_hot,     // index=3
                    R.id.nav_money    // index=4
            };
            if (currentTab >= 0 && currentTab < menuIds.length) {
                // The item listener is attached only further down, so this selection does not call
                // selectTab.
                navView.setSelectedItemId(menuIds[currentTab]);
            }

        } else {
            // 冷启动：默认显示 HomeNavFragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // On a cold start only the home fragment is added. The other tabs are created on
            // demand by findFragment.
            transaction.add(R.id.fragment_container, homeFragment, HomeNavFragment.class.getName());
            transaction.setMaxLifecycle(homeFragment, Lifecycle.State.RESUMED);
            transaction.commit();
            currentFragment = homeFragment;
            currentTab = 0;
            BottomNavigationView navView = findViewById(R.id.bottom_navigation);
            // This happens before the listener is set, so marking Home selected does not trigger a
            // tab switch.
            navView.setSelectedItemId(R.id.nav_home);
        }

        // 设置底部导航监听器
        BottomNavigationView navView = findViewById(R.id.bottom_navigation);
        // Returning true lets the bottom bar show the tapped item as selected. An id missing from
        // menuIds selects no tab.
        navView.setOnNavigationItemSelectedListener(item -> {
            int[] menuIds = {R.id.nav_home, R.id.nav_video, R.id.nav_live, R.id.nav_hot, R.id.nav_money};
            for (int i = 0; i < menuIds.length; i++) {
                if (menuIds[i] == item.getItemId()) selectTab(i);
            }
            return true;
        });
    }

    /**
     * 冷启动后检查更新：保存的应用信息不是最新版本且有安装包地址时弹窗，强制更新时不可关闭
     */
    public final void showUpdatePrompt() {
        // Nothing is shown when the activity is going away, when there is no app info, when the
        // app is already the latest version, or when no package URL is given.
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        if (isFinishing() || isDestroyed() || appInfo == null || appInfo.isLatest()
                || TextUtils.isEmpty(appInfo.getPackageUrl())) return;
        // A forced update makes the dialog non-cancelable, so back presses and outside taps cannot
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage(appInfo.getUpdateDesc())
                .setCancelable(!appInfo.isForceUpdate())
                .setPositiveButton("立即更新", null)
                .show();
        // Set after show() so that a forced update's dialog stays open after the click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getPackageUrl())));
            // The dialog is dismissed only for optional updates. For a forced update it stays up
            // after the browser opens.
            if (!appInfo.isForceUpdate()) dialog.dismiss();
        });
    }

    /**
     * 保存当前 Tab 索引
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "current_tab" matches the one read in onCreate.
        outState.putInt("current_tab", currentTab);
    }

    /**
     * 根据 Tab 名称查找对应的 Fragment 实例
     * @param name 字符串名称，对应 Fragment 类名
     * @return NavFragment
     */
    public final NavFragment findFragment(String name) {
        // Each tab's fragment is created lazily on first lookup and then reused. Any name that
        // matches no tab returns the home fragment.
        if (HomeNavFragment.class.getName().equals(name)) {
            if (homeFragment == null) homeFragment = new HomeNavFragment();
            return homeFragment;
        } else if (VideoNavFragment.class.getName().equals(name)) {
            if (videoFragment == null) videoFragment = new VideoNavFragment();
            return videoFragment;
        } else if (LiveNavFragment.class.getName().equals(name)) {
            if (liveFragment == null) liveFragment = new LiveNavFragment();
            return liveFragment;
        } else if (HotNavFragment.class.getName().equals(name)) {
            if (hotFragment == null) hotFragment = new HotNavFragment();
            return hotFragment;
        } else if (MoneyNavFragment.class.getName().equals(name)) {
            if (moneyFragment == null) moneyFragment = new MoneyNavFragment();
            return moneyFragment;
        }
        return homeFragment;
    }

    /**
     * 隐藏所有已添加的 Fragment，并将其最大生命周期限制为 STARTED
     * 
     * @param transaction Fragment 事务对象
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments added to the manager are touched, since setMaxLifecycle rejects a
        // fragment that is not attached to this FragmentManager.
        if (homeFragment != null && homeFragment.isAdded()) {
            transaction.hide(homeFragment);
            transaction.setMaxLifecycle(homeFragment, Lifecycle.State.STARTED );
        }
        if (videoFragment != null && videoFragment.isAdded()) {
            transaction.hide(videoFragment);
            transaction.setMaxLifecycle(videoFragment, Lifecycle.State.STARTED );
        }
        if (liveFragment != null && liveFragment.isAdded()) {
            transaction.hide(liveFragment);
            transaction.setMaxLifecycle(liveFragment, Lifecycle.State.STARTED );
        }
        if (hotFragment != null && hotFragment.isAdded()) {
            transaction.hide(hotFragment);
            transaction.setMaxLifecycle(hotFragment, Lifecycle.State.STARTED );
        }
        if (moneyFragment != null && moneyFragment.isAdded()) {
            transaction.hide(moneyFragment);
            transaction.setMaxLifecycle(moneyFragment, Lifecycle.State.STARTED );
        }
    }

    /**
     * 选中指定 Tab
     * @param index 标签索引
     */
    public final void selectTab(int index) {
        // Tapping the current tab again does nothing. Any other index is handed to a
        // SelectTabRunnable posted to the root view, so the switch runs on a later main-thread
        // pass.
        if (currentTab == index) return;
        binding.rootView.post(new SelectTabRunnable(this, index));
    }
}
