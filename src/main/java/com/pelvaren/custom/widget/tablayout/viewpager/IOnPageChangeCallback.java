/*
 * Receives page scroll progress, page selection and scroll-state changes, with the state limited
 * to the ScrollState values.
 */
package com.pelvaren.custom.widget.tablayout.viewpager;

import androidx.annotation.Px;

public interface IOnPageChangeCallback {

    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(@ScrollState int state);

}
