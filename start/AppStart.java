/*
 * main starts the API server on fixed port 8080 and runs Host through JUnitCore so Robolectric
 * sets up Android. It prints each failure's trace, stops the server and exits 0 only if Host
 * passed. Host follows each started intent by class name and advances time with step until the
 * home list fills.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnolio.app.MyApplication;
import com.telnolio.app.R;
import com.telnolio.app.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a user does, with Robolectric as its Android host: the API server stand-in on
 * the port of the api_base_url setting, then the manifest's launcher activity, through the splash into
 * MainActivity. Prints what the main screen shows and saves a picture of it to target/start/main.png.
 */
public class AppStart {
    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(8080);
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part: what the Android system does when the user taps the launcher icon. */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = MyApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent names the launcher activity; start builds whatever class its
            // component names.
            Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("launched " + activity.getClass().getSimpleName());
            // Steps until the splash starts its next activity, which must be MainActivity.
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) == null) step();
            MainActivity main = (MainActivity) start(next);
            // At most 200 steps, 20 seconds of looper time, wait for the home list before the
            // image steps.
            for (int i = 0; i < 200 && main.homeFragment.items.isEmpty(); i++) step();
            for (int i = 0; i < 30; i++) step(); // images arrive from Glide's threads
            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            System.out.println("MainActivity, selected tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
            View root = main.getWindow().getDecorView();
            print(root);
            // The bitmap takes the decor view's laid-out size; native graphics mode makes draw
            // render real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start/main.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private static void step() throws InterruptedException {
            // The looper clock moves 100 ms, running delayed posts due by then. The real 30 ms
            // sleep lets background threads post results for the next step.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }

        /**
         * Depth first: a hidden view is skipped with all its children, and each shown TextView
         * with text prints in tree order.
         */
        private static void print(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
