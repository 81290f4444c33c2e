// Starts the manyoubang app under Robolectric (which stands in for Android here) against the
// stand-in server: launches MainActivity as Android would, follows the screens the app opens by
// itself, prints what each one shows and writes a screenshot of the last one to target/.
// -Dmyb.start=first (default): a first start, which ends on the welcome screen.
// -Dmyb.start=login: a saved login of a user the server knows (the user table as a login leaves
// it, the guide already seen), which ends on the home tabs.
// Run it with: mvn -q -pl manyoubang test -Dtest=MybStart -Dsurefire.failIfNoSpecifiedTests=false
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lansano.app.android.manyoubang.ApiConfig;
import com.lansano.app.android.manyoubang.MainActivity;
import com.lansano.app.android.manyoubang.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MybStart {

    @Test
    public void start() throws Exception {
        MybServer server = MybServer.shared();
        System.setProperty(ApiConfig.SERVER_SETTING, server.baseUrl());
        System.setProperty(ApiConfig.CHAT_SETTING, server.chat.address());
        if ("login".equals(System.getProperty("myb.start"))) {
            server.addUser("1001", "小李", "123456");
            Context app = RuntimeEnvironment.getApplication();
            saveLogin(app, "1001", "小李", "123456");
            app.getSharedPreferences("myb_prefs", Context.MODE_PRIVATE).edit().putInt("show_guide_key", 1).commit();
        }
        Activity activity = StartRun.follow(Robolectric.buildActivity(MainActivity.class).setup().get(), MybStart::settle);
        StartRun.screenshot(activity, "target/manyoubang-start.png");
    }

    /** The user table as a login leaves it: the user's row with islogin 1. */
    public static void saveLogin(Context context, String userid, String name, String password) throws Exception {
        File db = new File(ApiConfig.getUserDbPath(context));
        db.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.raw.userinfo)) {
            Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        sql.execSQL("INSERT INTO user(mid, isfirst, userid, username, pwd, islogin) VALUES('0', '0', ?, ?, ?, '1')",
                new Object[]{userid, name, password});
        sql.close();
    }

    /** Runs the main looper for 5 s of app time (the splash counts down 3 s) while the server answers. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
