/*
 * A plain class with only an empty constructor; it extends nothing and holds no state.
 */
package com.pelvaren.camera.ui;

public class TestActivity {
    public TestActivity() {
    }
}
