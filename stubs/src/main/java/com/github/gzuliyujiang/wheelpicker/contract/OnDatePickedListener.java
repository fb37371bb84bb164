// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served): the date confirmed in a DatePicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    void onDatePicked(int year, int month, int day);
}
