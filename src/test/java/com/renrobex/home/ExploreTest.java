package com.renrobex.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renrobex.home.ui.other.FunctionManagerActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        MainActivity main = Screens.main();
        Screens.tap(main.getWindow().getDecorView(), "更多");
        FunctionManagerActivity fm = Screens.next(FunctionManagerActivity.class);
        Screens.shot(fm, "function");
        Screens.tap(fm.getWindow().getDecorView(), "编辑");
        Screens.shot(fm, "function-edit");
        Screens.tap(fm.getWindow().getDecorView(), "完成");
        View title = Screens.find(fm.getWindow().getDecorView(), "用户回复");
        int[] at = new int[2];
        title.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        fm.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        fm.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        Screens.idle();
        System.out.println("finishing " + fm.isFinishing() + " " + shadowOf(fm).getResultCode() + " " + shadowOf(fm).getResultIntent());
    }
}
