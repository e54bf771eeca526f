package cn.honey.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import common.net.client.HttpClient;
import core.module.app.account.FeatureFlags;
import stubs.backend.StubBackend;

/**
 * The README's start command: starts the launcher activity, or the one named by -Dstart.activity with the extras of
 * -Dstart.extras (key=int:1;key=str:text;key=bool:true;key=long:2;key=json:some.Class:{...}), prints the texts the
 * screen shows and saves a PNG of it (target/screen.png, and target/dialog.png for a dialog it shows). The stand-in
 * backend runs on a free loopback port for the screen's calls. A named screen other than the launcher starts for the
 * signed-in seed user: the session is loaded first, as the launcher would have left it on the device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        StubBackend backend = new StubBackend(0).start();
        System.setProperty(HttpClient.BASE_URL_SETTING, backend.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String launcher = found.isEmpty() ? "" : found.get(0).activityInfo.name;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) name = launcher;
        if (name.isEmpty()) {
            throw new IllegalStateException("no launcher activity: name one with -Dstart.activity");
        }
        if (!name.equals(launcher)) {
            // Another screen is reached on a phone only after the launcher has loaded and stored the session.
            FeatureFlags.refresh(null);
            BackendRule.await(() -> FeatureFlags.getUserInfo() != null);
        }
        Intent intent = new Intent();
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            if (pair.isEmpty()) continue;
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            String type = value.substring(0, value.indexOf(':'));
            value = value.substring(value.indexOf(':') + 1);
            switch (type) {
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case "json":
                    Object o = new Gson().fromJson(value.substring(value.indexOf(':') + 1),
                            Class.forName(value.substring(0, value.indexOf(':'))));
                    if (o instanceof Parcelable) intent.putExtra(key, (Parcelable) o);
                    else intent.putExtra(key, (Serializable) o);
                    break;
                default: intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        // Frames come only as the clock is moved on, 2 s in all, so a screen with an endless animation stops too.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        save(root, "target/screen.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), "target/dialog.png");
        }
        backend.stop();
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void save(View root, String path) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("saved " + path);
    }
}
