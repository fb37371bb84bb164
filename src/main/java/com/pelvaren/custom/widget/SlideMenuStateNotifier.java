/*
 * Groups static hooks for the four SlideMenuScrollView menu transitions, each taking the listener
 * and the view; as written, every body is empty, so a call has no effect.
 */
package com.pelvaren.custom.widget;

public final class SlideMenuStateNotifier {

    public static void notifyMenuOpened(SlideMenuScrollView.OnMenuStateChangeListener listener, SlideMenuScrollView view) {
    }

    public static void notifyMenuClosed(SlideMenuScrollView.OnMenuStateChangeListener listener, SlideMenuScrollView view) {
    }

    public static void notifyMenuOpening(SlideMenuScrollView.OnMenuStateChangeListener listener, SlideMenuScrollView view) {
    }

    public static void notifyMenuClosing(SlideMenuScrollView.OnMenuStateChangeListener listener, SlideMenuScrollView view) {
    }

}
