/*
 * Shows a launch screen before the main screen. Half a second after creation it looks for a splash
 * image in the stored app info. With no image it goes straight to MainActivity; otherwise it shows
 * the image and a skip button and starts a SplashCountDownTimer given this activity. Every UI step
 * first checks isAlive, which is false once the activity is finishing, destroyed, or has had its
 * binding cleared in onDestroy.
 */
package com.telnolio.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;

import app.binding.SplashBinding;
import ui.SplashCountDownTimer;

/**
 * 开屏页，结束后跳转到主页
 */
public class SplashActivity extends AppCompatActivity {

    public SplashBinding binding;
    public SplashCountDownTimer countDownTimer;
    /**
     * Starts at 3 and is shown in the skip button's label by updateSkipText.
     */
    public int countdownSeconds = 3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater()); // 初始化 ViewBinding
        setContentView(binding.root);
        // 延迟 500 毫秒执行
        binding.root.postDelayed(this::showSplashAd, 500);
        // 跳过按钮点击事件
        binding.btnSkip.setOnClickListener(v -> goToMain());
        // The image and skip button stay hidden unless showSplashAd finds a splash image.
        binding.btnSkip.setVisibility(View.GONE);
        binding.ivSplash.setVisibility(View.GONE);
    }

    /**
     * 清理资源
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and dropped so it cannot tick against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With binding null, isAlive returns false, so goToMain and updateSkipText do nothing
        // after destruction.
        binding = null;
    }

    /**
     * 有开屏广告图片时显示图片和倒计时，否则直接进入主页
     */
    public final void showSplashAd() {
        // Needed because this runs 500 ms after onCreate, by which time the page may already be
        // closing.
        if (!isAlive()) return;
        String splashImage = null;
        AppInfo appInfo = AppController.getInstance().getAppInfo();
        if (appInfo != null && appInfo.getSystemAd() != null) {
            for (AppInfo.SystemAd systemAd : appInfo.getSystemAd()) {
                if (systemAd.getAdContent() == null) continue;
                for (AppInfo.AdContent adContent : systemAd.getAdContent()) {
                    // The first non-empty splash image across all ads and their contents wins.
                    // Later matches are skipped because splashImage is no longer null.
                    if (splashImage == null && adContent.getSplashAdContent() != null
                            && !TextUtils.isEmpty(adContent.getSplashAdContent().getSplashImage()))
                        splashImage = adContent.getSplashAdContent().getSplashImage();
                }
            }
        }
        if (splashImage == null) {
            goToMain();
            return;
        }
        binding.ivSplash.setVisibility(View.VISIBLE);
        Glide.with(this).load(splashImage).into(binding.ivSplash);
        binding.btnSkip.setVisibility(View.VISIBLE);
        updateSkipText();
        // A new timer is created each time an image is shown, and onDestroy cancels it.
        countDownTimer = new SplashCountDownTimer(this);
        countDownTimer.start();
    }

    /**
     * 跳转到主页
     */
    public final void goToMain() {
        // finish() below makes isFinishing true, so a second call, such as a skip tap racing the
        // timer, is ignored and MainActivity is started only once from here.
        if (!isAlive()) return;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 安全检查：页面是否存活
     */
    public final boolean isAlive() {
        return !isFinishing() && !isDestroyed() && binding != null;
    }

    /**
     * 更新跳过按钮文字
     */
    public final void updateSkipText() {
        if (!isAlive()) return;
        // With countdownSeconds at 3 the button reads "跳过 3".
        binding.btnSkip.setText("跳过 " + countdownSeconds);
    }
}
