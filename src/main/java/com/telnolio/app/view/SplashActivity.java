package com.telnolio.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SplashBinding;
import ui.SplashCountDownTimer;

/**
 * 开屏页，结束后跳转到主页
 */
public class SplashActivity extends AppCompatActivity {

    public static final int UNSET;

    public SplashBinding binding;
    public SplashCountDownTimer countDownTimer;
    /**
     * With this starting value, updateSkipText shows "跳过 3".
     */
    public int countdownSeconds = 3;

    static {
        UNSET = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater()); // 初始化 ViewBinding
        setContentView(binding.root);
        // 延迟 500 毫秒执行
        binding.root.postDelayed(new androidx.activity.h_2(8, this), 500);
        // 跳过按钮点击事件
        binding.btnSkip.setOnClickListener(v -> goToMain());
        binding.btnSkip.setVisibility(View.GONE);
        binding.ivSplash.setVisibility(View.GONE);
    }

    /**
     * 清理资源
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no ticks run against a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        binding = null;
    }

    /**
     * 跳转到主页
     */
    public final void goToMain() {
        // After the first call, finish() makes isFinishing() true. A second skip click or the end
        // of the timer then does nothing, so MainActivity starts only once.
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
        binding.btnSkip.setText("跳过 " + countdownSeconds);
    }
}
