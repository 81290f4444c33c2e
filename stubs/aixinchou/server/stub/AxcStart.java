// Starts the aixinchou app under Robolectric (which stands in for Android here) against the
// stand-in server: launches MainActivity as Android would, follows the screens the app opens by
// itself, prints what each one shows and writes a screenshot of the last one to target/.
// Run it with: mvn -q -pl aixinchou test -Dtest=AxcStart -Dsurefire.failIfNoSpecifiedTests=false
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lansano.app.android.aixinchou.Constants;
import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxcStart {
    static AxcServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AxcServer().start();
        System.setProperty(NetModule.BASE_URL_SETTING, server.baseUrl());
        System.setProperty(Constants.WEB_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity activity = StartRun.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), AxcStart::settle);
        StartRun.screenshot(activity, "target/aixinchou-start.png");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }
}
