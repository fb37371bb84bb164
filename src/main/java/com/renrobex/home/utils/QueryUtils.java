/*
 * Configures a search EditText for the chosen query mode by setting its hint, a maximum length, an
 * optional character filter built from a string resource, and the keyboard input type. Both
 * methods follow the same steps: they return early on any null argument, build a fresh filter list
 * per call, install it with setFilters, then set the input type. The two variants differ only in
 * the hint text for the mobile, pickup-code and waybill modes. Length limits, filters and input
 * types are identical across both variants.
 */
package com.renrobex.home.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.renrobex.base.constant.Enums;
import com.renrobex.home.R;
import com.pelvaren.custom.helper.DigitsInputFilter;

import java.util.ArrayList;
import java.util.List;

public class QueryUtils {
    /**
     * Sets up the field for partial matching, where the hint asks for only a few leading
     * characters. Any earlier hint and filters on the EditText are replaced.
     */
    public static void setupPartialQueryInput(Context context, Enums.QueryUiMode uiMode, EditText editText) {
        // Does nothing when any argument is null, so the field keeps whatever setup it had.
        if (context == null || uiMode == null || editText == null) {
            return;
        }

        // setFilters replaces the whole filter array, so every branch lists all the filters it
        // needs: the length cap and, for most modes, the character filter.
        List<InputFilter> filterList = new ArrayList<>();
        switch (uiMode) {
            case MOBILE_MIXED:
                // The hint states a minimum of 3 digits, but nothing here checks it; the filters
                // cap only the maximum, which is 11 characters.
                editText.setHint("请至少输入3位手机号");
                filterList.add(new InputFilter.LengthFilter(11));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_number)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                // Asks the keyboard for digits only; the filter on the line above applies
                // separately.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case SEND_NO:
                editText.setHint("请至少输入2位取件码");
                filterList.add(new InputFilter.LengthFilter(12));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                // CAP_CHARACTERS only asks the keyboard for upper case; which characters are
                // accepted is decided by the filter built from input_send_no.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case WAYBILL_NO_MIXED:
                editText.setHint("请至少输入3位运单号");
                // Waybill numbers allow up to 24 characters, twice the 12 used by the pickup-code
                // and shelf modes, with the same character filter.
                filterList.add(new InputFilter.LengthFilter(24));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            // The name mode has no character filter, only the 12-character cap, so any characters
            // are accepted. Suggestions are turned off.
            case NAME:
                editText.setHint("请输入姓名");
                filterList.add(new InputFilter.LengthFilter(12));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case SHELF_NO:
                editText.setHint("请输入完整货架号");
                filterList.add(new InputFilter.LengthFilter(12));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            // This branch never sets an input type, so the field keeps the one it already had.
            default:
                editText.setHint("输入搜索关键字");
                filterList.add(new InputFilter.LengthFilter(0));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                break;
        }
    }

    /**
     * Same setup as the partial variant, but the hints ask for the full value, or the last four
     * characters in the mobile and waybill modes.
     */
    public static void setupFullQueryInput(Context context, Enums.QueryUiMode uiMode, EditText editText) {
        if (context == null || uiMode == null || editText == null) {
            return;
        }

        List<InputFilter> filterList = new ArrayList<>();
        switch (uiMode) {
            case MOBILE_MIXED:
                // The 11-character cap still lets in both a full number and a last-four query, so
                // one configuration covers both inputs.
                editText.setHint("请输入手机号/后四位");
                filterList.add(new InputFilter.LengthFilter(11));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_number)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case SEND_NO:
                editText.setHint("请输入完整取件码");
                filterList.add(new InputFilter.LengthFilter(12));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case WAYBILL_NO_MIXED:
                editText.setHint("请输入单号/后四位");
                filterList.add(new InputFilter.LengthFilter(24));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
            case NAME:
                editText.setHint("请输入姓名");
                filterList.add(new InputFilter.LengthFilter(12));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case SHELF_NO:
                editText.setHint("请输入完整货架号");
                filterList.add(new InputFilter.LengthFilter(12));
                filterList.add(new DigitsInputFilter(context.getResources().getString(R.string.input_send_no)));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            default:
                editText.setHint("输入搜索关键字");
                filterList.add(new InputFilter.LengthFilter(0));
                editText.setFilters(filterList.toArray(new InputFilter[0]));
                break;
        }
    }
}
