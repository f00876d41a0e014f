// The start: does the host's part under Robolectric, as a device would. It serves stubs/config.json
// with the config server stand-in, registers the media store stand-in, tells the host each sound's
// length, starts the manifest's launcher activity, idles the main looper, prints the tab titles and
// the buttons of the page shown, and writes the screen to target/screen.png.
// Run: mvn -B -ntp test -Dtest=Start
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpsServer;

import host.ConfigServer;
import host.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * NATIVE graphics mode draws real pixels, so the bitmap written below shows the actual screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Serves stubs/config.json through the config server, so the app's version check receives
        // that config; the finally block stops the server.
        HttpsServer server = ConfigServer.start(new String(Files.readAllBytes(Paths.get("stubs/config.json"))));
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Any media source reports 1000 ms and no preparation delay, so sounds can be played
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The activity comes from the manifest's launch intent rather than a named class, and
            // is built with that same intent.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Twenty idles, 100 ms apart (about two seconds), give answers from background
            // threads, such as the config request, time to be delivered on the main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The id is looked up by name because this class, outside the app package, does not
            // use the app's R.
            TabLayout tabs = activity.findViewById(context.getResources().getIdentifier("tab_layout", "id", context.getPackageName()));
            StringBuilder titles = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                CharSequence title = tabs.getTabAt(i).getText();
                // Tabs with empty titles carry only icons and are printed as [icon].
                titles.append(" [").append(title.length() == 0 ? "icon" : title).append(']');
            }
            System.out.println(titles);
            for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only the current pager page has its menu visible, so exactly the shown page's
                // buttons are printed.
                if (page.isMenuVisible()) {
                    System.out.println("Page shown: " + page.getClass().getSimpleName());
                    printButtons(page.getView());
                }
            }

            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the whole window is captured.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to target/screen.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Same depth-first walk as the tests' buttons(): a visible TextView is printed, and other
     * ViewGroups are walked in layout order.
     */
    private static void printButtons(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  button: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
