package com.renrobex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.base.request.api.LoginRegApiRepository;
import com.renrobex.base.request.entity.sendno.NumberConfigEntity;
import com.renrobex.base.utils.StorageUtils;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Home tab of a station that can stock in: registered, its info complete, a pick-up code rule (shelf A) kept. */
final class Station {

    static MainActivity open() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Server.await(LoginRegApiRepository.completeStationInfo(Map.of("stationName", "幸福驿站"), StorageUtils.getUserTokenApi()));
        MainActivity main = Screens.main();
        // The rule is kept per account, as the pick-up code settings save it once the user is known.
        Server.idleUntil(() -> !TextUtils.isEmpty(StorageUtils.getUid()));
        NumberConfigEntity rule = NumberConfigEntity.getDefault();
        rule.setShelfNo("A-");
        StorageUtils.saveNumberConfig(rule);
        return main;
    }

    /** Taps the word and opens the screen the app starts for it once its answers are in. */
    static <T extends Activity> T open(Activity on, String word, Class<T> type) throws Exception {
        Screens.tap(on.getWindow().getDecorView(), word);
        Server.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(type);
    }

    /** Opens a function that is not on the Home grid: 更多, then a tap on its name (outside edit mode). */
    static <T extends Activity> T openFromMore(Activity main, String function, Class<T> type) throws Exception {
        Activity more = open(main, "更多", com.renrobex.home.ui.other.FunctionManagerActivity.class);
        touch(Screens.find(more.getWindow().getDecorView(), function));
        shadowOf(main).receiveResult(more.getIntent(), Activity.RESULT_OK, shadowOf(more).getResultIntent());
        Screens.idle();
        return Screens.next(type);
    }

    /** Hands the result of a screen that finished back to the screen that opened it. */
    static void returnTo(Activity opener, Activity done) {
        shadowOf(opener).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Screens.idle();
    }

    /** A finger's tap on the view (for lists that take taps as touches rather than clicks). */
    static void touch(View view) {
        Screens.assertSeen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /** Answers the picker the screen opened for the word, as that screen returns its choice. */
    static void choose(Activity on, String word, android.content.Intent answer) {
        Screens.tap(on.getWindow().getDecorView(), word);
        android.content.Intent asked = shadowOf(on).getNextStartedActivityForResult().intent;
        shadowOf(on).receiveResult(asked, Activity.RESULT_OK, answer);
        Screens.idle();
    }

    /** Types into a field and leaves it, as the keyboard's OK key does. */
    static void type(android.widget.EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        Screens.idle();
    }

    static void dump(Activity a, String name) throws Exception {
        Screens.shot(a, name);
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        System.out.println("TOAST " + (t == null ? null : Server.text(t.getView())));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + (d != null ? Server.text(d.getWindow().getDecorView()) + " showing " + d.isShowing() : ""));
        if (d != null) Screens.shot(d.getWindow().getDecorView(), name + "-dialog");
    }
}
