package com.ixtalor.qingkcloud;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.helper.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as the README's run command runs it (not a test: its name keeps it out
 * of "mvn test"):
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DforkCount=0 -Drobolectric.usePreinstrumentedJars=false</pre>
 * Starts the stand-in backend on a loopback port, points AppConfig.REQUEST_URL at it, then
 * starts the app as Android does, under Robolectric: the manifest's Application, then the
 * activity of the manifest's launcher intent. It lets the requests finish, prints the texts on
 * the screen (the window and the dialogs over it) and writes a PNG of the screen to
 * target/startapp.png (-Dstartapp.png=PATH for another file).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        server.start(Integer.getInteger("backend.port", 0));
        AppConfig.REQUEST_URL = server.baseUrl();
        System.out.println("Stand-in backend: " + server.baseUrl());
        try {
            // The Application is created here, on first use, after the backend runs.
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Starting " + launch.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // Lets the requests finish: runs the main looper until no answer has come for 2 s
            // (10 s at most).
            int seen = -1;
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 10000;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2000) {
                shadowOf(Looper.getMainLooper()).idle();
                int now = screenTexts(activity).hashCode();
                if (now != seen) {
                    seen = now;
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(50);
            }

            System.out.println("On the screen:");
            for (String text : screenTexts(activity)) {
                System.out.println("  " + text);
            }
            File png = new File(System.getProperty("startapp.png", "target/startapp.png"));
            System.out.println(writePng(activity, png));
        } finally {
            server.stop();
        }
    }

    /** The visible texts of the activity's window, then of each dialog shown over it. */
    private static List<String> screenTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), "", out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.add("[dialog]");
                texts(dialog.getWindow().getDecorView(), "  ", out);
            }
        }
        return out;
    }

    private static void texts(View view, String indent, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(indent + text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent, out);
            }
        }
    }

    /**
     * Draws the window and the dialogs shown over it (centred, over a dimmed window) into a PNG.
     * Returns what was done, for the output.
     */
    private static String writePng(Activity activity, File file) {
        try {
            View decor = activity.getWindow().getDecorView();
            int width = decor.getWidth();
            int height = decor.getHeight();
            if (width <= 0 || height <= 0) {
                return "No PNG: the window has no size";
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) {
                    continue;
                }
                View d = dialog.getWindow().getDecorView();
                if (d.getWidth() <= 0 || d.getHeight() <= 0) {
                    continue;
                }
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((width - d.getWidth()) / 2f, (height - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return "Screen (" + width + "x" + height + "): " + file.getAbsolutePath();
        } catch (Throwable e) {
            return "No PNG: Robolectric's native graphics could not draw the screen here (" + e + ")";
        }
    }
}
