package ui;

import android.os.CountDownTimer;

import com.telnolio.app.view.SplashActivity;

/**
 * Counts the splash ad's seconds down once a second, then goes on to the main screen.
 */
public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDownTimer(final SplashActivity splashActivity) {
        super(splashActivity.countdownSeconds * 1000L, 1000);
        activity = splashActivity;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Rounded up, so the first tick shows the full count.
        activity.countdownSeconds = (int) ((millisUntilFinished + 999) / 1000);
        activity.updateSkipText();
    }

    @Override
    public final void onFinish() {
        activity.goToMain();
    }
}
