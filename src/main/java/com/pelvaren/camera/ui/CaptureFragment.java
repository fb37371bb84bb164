/*
 * An empty Fragment subclass that adds no behavior of its own.
 */
package com.pelvaren.camera.ui;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
}
