/*
 * Base for the Robolectric tests. Once per class it starts Backend at the base URL read from
 * strings.xml. Before each test it resets static singletons and waits until the app has cached its
 * config. Subclasses call launch, or set activity themselves, before click, text, visibility or
 * started, which all read the activity field. Permission flows go prompt, confirm, then
 * answerPermissions, and each step idles the main looper so posted work runs before the next
 * assertion.
 */
package com.obtelin.cgjj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtelin.backend.Backend;
import com.obtelin.cgjj.ui.activity.MainActivity;
import com.obtelin.cgjj.view.dialog.PermissionHelper;
import com.obtelin.net.net.CacheUtils;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Order matters: answerPermissions compares the request's names with this array as ordered
     * lists.
     */
    protected static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    protected Application app;
    protected ActivityController<? extends Activity> controller;
    protected Activity activity;

    // Up before the app, at the app's base URL.
    @BeforeClass
    public static void startBackend() throws Exception {
        // The group is greedy up to the last < on the same line, since . stops at line breaks.
        Matcher url = Pattern.compile("api_base_url\">(.*)<")
                .matcher(Files.readString(Paths.get("src/main/res/values/strings.xml")));
        // If the entry is missing, find returns false and group(1) throws IllegalStateException.
        url.find();
        Backend.start(url.group(1));
    }

    // Each test has a new app; the event bus and Glide, kept statically, start anew too.
    @Before
    public void waitForConfig() throws Exception {
        // With the static default cleared, EventBus.getDefault builds a fresh bus, so subscribers
        // left by an earlier test's activities get no events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Glide.tearDown();
        app = RuntimeEnvironment.getApplication();
        // Blocks until a need_pay entry is cached, up to waitFor's limit.
        waitFor(() -> CacheUtils.getConfig("need_pay", null) != null);
    }

    // Runs the main looper and the clock until the condition holds.
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds. Each round sleeps 10 ms of real time, which lets background
        // threads run, and advances the looper clock 10 ms, so the limit is about 5 s of each. A
        // condition that already holds returns at once.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    protected void launch(int tab) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(tab);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Consumes the most recent recorded start; if nothing was started, intent is null and
     * getComponent throws.
     */
    protected Intent started(int id, Class<?> type) {
        click(id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static PermissionHelper prompt() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first; if no PermissionHelper was shown, i drops below 0 and get throws.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof PermissionHelper) {
                return (PermissionHelper) shown.get(i);
            }
        }
    }

    protected static void confirm() {
        prompt().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Answers the pending request, which must be for both location permissions.
    protected void answerPermissions(boolean grant) {
        Intent request = shadowOf(app).getNextStartedActivity();
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertEquals(List.of(LOCATION), List.of(request.getStringArrayExtra(names)));
        if (grant) {
            shadowOf(app).grantPermissions(LOCATION);
        }
        // Result codes 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, one per name.
        // Granting first makes the app's own permission check agree with the result.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(names, LOCATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1, grant ? 0 : -1}));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
