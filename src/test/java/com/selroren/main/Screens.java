package com.selroren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selroren.main.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tests' hands on the app's screens: opens what the app starts, finds what a user sees, taps it
 * (a view that is hidden, 0 px or shows no word fails) and saves screenshots to target/screens.
 * Text sizes and screenshots need the test class to run with @GraphicsMode(NATIVE).
 */
public final class Screens {
    private static final Map<View, Long> lastTaps = new WeakHashMap<>();

    /** The main screen, as the launcher opens it for a user whose token is stored. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens the screen the app started last (by ARouter or startActivity), as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper (answers, posted work, layout). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that shows this text, or this hint, anywhere in the tree. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            if (text.contentEquals(view.getText()) || (view.getText().length() == 0 && view.getHint() != null && text.contentEquals(view.getHint()))) {
                return view;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the word a user sees: the touch goes to the word's view or the nearest parent that takes clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        assertSeen(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Taps a view, which must be shown with a size. The app's buttons take one tap per 800 ms of real
     * time (throttleFirst), and list rows one per 1000 ms (OnNoDoubleClickListener), so a second tap
     * on the same view waits that long, as a user would.
     */
    public static void tap(View view) {
        assertSeen(view);
        Long last = lastTaps.put(view, System.currentTimeMillis());
        if (last != null && System.currentTimeMillis() - last < 1050) {
            try {
                Thread.sleep(1050 - (System.currentTimeMillis() - last));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            lastTaps.put(view, System.currentTimeMillis());
        }
        assertTrue("nothing happens on a tap", view.performClick());
        idle();
    }

    /** Lets answers arrive and the app's clock run on until the screen shows the text; returns the screen's root. */
    public static View waitFor(Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        Server.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return find(root, text) != null;
        });
        return root;
    }

    /** The text of the toast shown last, or null. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : Server.text(ShadowToast.getLatestToast().getView());
    }

    /** A user can see the view: it and its parents are visible and it has a width and a height. */
    public static void assertSeen(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Saves what the screen shows to target/screens/{name}.png. */
    public static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    public static void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A plain grey photo, written as a camera or the gallery hands one over. */
    public static void photo(OutputStream out) {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}
