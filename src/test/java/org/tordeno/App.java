package org.tordeno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.EventBus;

import backend.BackendServer;
import org.tordeno.common.util.SharedPreUtil;
import org.tordeno.volunteer.ui.activity.LoginActivity;

/** Test helper: runs the app under Robolectric the way a user does, against the backend stand-in. */
public final class App {
    private static BackendServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static Object lastApplication;
    private static int accounts;

    private App() {
    }

    /**
     * Starts the backend stand-in once on a free loopback port and points the app at it. Each
     * Robolectric sandbox (e.g. another GraphicsMode) has its own; the setting is JVM-wide, so it is
     * pointed at this sandbox's server again at each call.
     */
    public static synchronized BackendServer server() {
        endPreviousTest();
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("tordeno.server", server.url());
        return server;
    }

    /** Opens an activity as the system does: created, started, resumed and shown. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        server();
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * Robolectric keeps one class loader, and so one EventBus, for many tests: at the first call of a
     * new test (a new Application), the screens of the previous test are closed as the system closes
     * them, which unregisters them, and its sticky events are dropped. MainActivity can't be closed so
     * once the Application is new (its receiver is no longer known there, and onDestroy stops before
     * it drops its network observer), so a test class that opens it closes its screens in an @After.
     */
    private static void endPreviousTest() {
        if (lastApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        closeScreens();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Closes the screens opened so far as the system closes them. Run at the end of a test, it takes
     * their windows down, so a reply that arrives late lays out nothing while the next test is set up.
     */
    public static void closeScreens() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                try {
                    controller.destroy();
                } catch (RuntimeException ignored) {
                    // finished and destroyed by the app itself
                }
            }
        }
        opened.clear();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Opens the activity that {@code from} started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Runs what is due on the main thread now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets {@code millis} of main-thread time pass. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits (up to 10 s) until the condition holds, running main-thread work such as HTTP callbacks meanwhile. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the action with the server out of reach (a closed loopback port) and waits until the condition holds. */
    public static void offline(Runnable action, Callable<Boolean> until) throws Exception {
        String server = System.getProperty("tordeno.server");
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("tordeno.server", "http://localhost:" + closed.getLocalPort());
        try {
            action.run();
            waitUntil(until);
        } finally {
            System.setProperty("tordeno.server", server);
        }
    }

    /** Types into the EditText with that id, or into the first EditText inside it (e.g. an EditLayout). */
    public static void type(Activity activity, int id, String text) {
        firstEditText(activity.findViewById(id)).setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with that id. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Pulls the list inside that refresh layout up with a finger, past what starts a load more, and lets go. */
    public static void pullUp(View layout) {
        idleFor(1000); // what is under way settles first
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 3 / 4f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            idleFor(16);
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 600, 0));
        idleFor(1000);
    }

    /** Logs in through LoginActivity as a user does; returns the screen once it has finished. */
    public static LoginActivity login(String account, String password) throws Exception {
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.el_username, account);
        type(login, R.id.el_password, password);
        click(login, R.id.tv_login);
        waitUntil(() -> login.isFinishing());
        return login;
    }

    /** The seeded volunteer (see stubs/server/seed.json). */
    public static LoginActivity login() throws Exception {
        return login("13800138000", "123456");
    }

    /** A form post straight to the stand-in server, as another device or client would send it: name, value, name, value... */
    public static String post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }

    /** Registers a new account straight at the server (the SMS code from its log); returns its phone number. */
    public static String newUser(String nickname, String password) throws Exception {
        String mobile = String.format("137%08d", (System.nanoTime() / 1000 + ++accounts) % 100000000L);
        post("/account/app/sendCaptcha.do", "mobile", mobile);
        post("/account/app/register.do", "mobile", mobile, "password", password, "captcha", server().lastCode(),
                "nickname", nickname);
        return mobile;
    }

    public static String pref(String key) {
        return SharedPreUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080;
        int h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
