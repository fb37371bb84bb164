/*
 * Looks up stored customers for the user key returned by StorageUtils.getYuid and shows them in
 * list and detail views. getCustomerByMobile and searchCustomers read the customer and group
 * tables of AppDatabase, copy each group's name, type and color onto the customer rows, and
 * convert the rows to CustomerEntity. bindCustomerInfo passes a lookup to applyCustomerView, which
 * chooses between renderCustomerView with a remark and renderCustomerDefault without one.
 * renderCustomerView then sets the tag icon, group badge and nickname views. The remaining methods
 * format a mobile number, tags or a group badge into the views they are given, and no state is
 * shared between calls.
 */
package com.renrobex.home.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrobex.base.db.AppDatabase;
import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.utils.RegexUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.pelvaren.custom.utils.CollectionUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerUtils {
    /**
     * Returns null when the mobile is empty or masked with '*', when no user key is stored, or
     * when no row matches. The group fields are copied onto the database row before conversion. A
     * row whose color is still empty gets the fixed color, so Color.parseColor in
     * renderCustomerView has a value to parse.
     */
    public static CustomerEntity getCustomerByMobile(String mobile) {
        String yuid = StorageUtils.getYuid();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(yuid) || mobile.contains("*")) {
            return null;
        }
        CustomerInfoDbEntity customer = AppDatabase.getInstance().getCustomerInfoDao().queryByMobile(yuid, mobile);
        if (customer == null) {
            return null;
        }
        CustomerGroupDbEntity customerGroup = AppDatabase.getInstance().getCustomerGroupDao().queryByGid(customer.getGroupId());
        if (customerGroup != null) {
            customer.setGroupColor(customerGroup.getGroupColor());
            customer.setGroupName(customerGroup.getGroupName());
            customer.setGroupType(customerGroup.getType());
        }
        if (TextUtils.isEmpty(customer.getGroupColor())) {
            customer.setGroupColor("#5879F2");
        }
        return CustomerEntity.copyEntityFrom(customer);
    }

    /**
     * For a mobile search the key must have at least 11 characters. Each '*' in it becomes '_',
     * the single-character wildcard of SQL LIKE, so a masked key such as 138****5678 matches any
     * digits in those places. Any other key is wrapped as %key% so it matches anywhere. Returns
     * null on an empty key or a missing user key; otherwise it returns a list.
     */
    public static List<CustomerEntity> searchCustomers(String key, boolean isMobileSearch) {
        String yuid = StorageUtils.getYuid();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(yuid)) {
            return null;
        }
        if (isMobileSearch && key.length() < 11) {
            return null;
        }
        String condition = isMobileSearch ?
                key.replaceAll("\\*", "_") : String.format("%%%s%%", key);
        List<CustomerInfoDbEntity> customers = AppDatabase.getInstance()
                .getCustomerInfoDao()
                .queryAllSync(yuid, condition);
        // Stored rows whose own mobile is masked are dropped, so only full numbers appear in the
        // results.
        CollectionUtils.removeMatching(customers, new CollectionUtils.IteratorListener<CustomerInfoDbEntity>() {
            @Override
            public boolean shouldRemove(CustomerInfoDbEntity item) {
                return !TextUtils.isEmpty(item.getMobile()) && item.getMobile().contains("*");
            }
        });

        List<CustomerGroupDbEntity> customerGroups = AppDatabase.getInstance().getCustomerGroupDao().queryAllSync(yuid);
        // Groups are indexed by id once, so no further query is needed per customer. A customer
        // whose group id is not in the map keeps its own group fields.
        Map<Integer, CustomerGroupDbEntity> groupMap = new HashMap<>();
        for (CustomerGroupDbEntity group : customerGroups) {
            groupMap.put(group.getGroupId(), group);
        }
        List<CustomerEntity> existsData = new ArrayList<>();
        List<CustomerEntity> notExists = new ArrayList<>();
        for (CustomerInfoDbEntity customer : customers) {
            if (groupMap.containsKey(customer.getGroupId())) {
                CustomerGroupDbEntity customerGroup = groupMap.get(customer.getGroupId());
                if (customerGroup != null) {
                    customer.setGroupName(customerGroup.getGroupName());
                    customer.setGroupType(customerGroup.getType());
                    customer.setGroupColor(customerGroup.getGroupColor());
                }
            }
            // Customers with a nickname come first and those without follow, and each part keeps
            // the order of the query.
            if (TextUtils.isEmpty(customer.getNickName())) {
                notExists.add(CustomerEntity.copyEntityFrom(customer));
            } else {
                existsData.add(CustomerEntity.copyEntityFrom(customer));
            }
        }
        existsData.addAll(notExists);
        // A mobile search also puts an entry at index 0 that holds only the typed key and cid 0,
        // so the typed number can be picked even when no stored customer matches.
        if (isMobileSearch) {
            CustomerEntity customer = new CustomerEntity();
            customer.setMobile(key);
            customer.setCid(0);
            existsData.add(0, customer);
        }
        return existsData;
    }

    /**
     * The database is queried only when RegexUtils.isMobile accepts the number. Otherwise a null
     * customer is passed on, and the views render with no stored customer.
     */
    public static CustomerEntity bindCustomerInfo(Context context, ViewGroup layoutCustomer, ImageView ivCustomerTag, TextView tvCustomerZoom,
                                                  TextView tvCustomerGroup, String mobile, String remarkCustomer) {
        if (context == null) {
            return null;
        }
        CustomerEntity customer = RegexUtils.isMobile(mobile) ?
                getCustomerByMobile(mobile) : null;
        return applyCustomerView(context, layoutCustomer, ivCustomerTag, tvCustomerZoom, tvCustomerGroup, mobile, remarkCustomer, customer);
    }

    /**
     * Returns the given customer unchanged on every branch, including the branch that renders
     * without it. Returns null only when the context is null.
     */
    public static CustomerEntity applyCustomerView(Context context, ViewGroup layoutCustomer, ImageView ivCustomerTag, TextView tvCustomerZoom, TextView tvCustomerGroup,
                                                   String mobile, String remarkCustomer, CustomerEntity customer) {
        if (context == null) {
            return null;
        }
        // A remark is shown only when RegexUtils.isPrivacyMobile(mobile) holds; when it holds and there is no
        // remark, any found customer is ignored and the view renders as new.
        if (RegexUtils.isPrivacyMobile(mobile) && !TextUtils.isEmpty(remarkCustomer)) {
            renderCustomerView(context, mobile, customer, ivCustomerTag, tvCustomerZoom, tvCustomerGroup, remarkCustomer);
        } else if (!RegexUtils.isPrivacyMobile(mobile)) {
            // The outer layout is made visible only for a non-privacy number; the other branches
            // leave its visibility as it was.
            if (layoutCustomer != null) {
                layoutCustomer.setVisibility(View.VISIBLE);
            }
            renderCustomerDefault(context, mobile, customer, ivCustomerTag, tvCustomerZoom, tvCustomerGroup);
        } else {
            renderCustomerDefault(context, mobile, null, ivCustomerTag, tvCustomerZoom, tvCustomerGroup);
        }
        return customer;
    }

    /**
     * Same as renderCustomerView with no remark, so the customer and the mobile alone decide the
     * state.
     */
    public static void renderCustomerDefault(Context context, String mobile, CustomerEntity customer, ImageView ivCustomerTag, TextView tvCustomerZoom, TextView tvCustomerGroup) {
        renderCustomerView(context, mobile, customer, ivCustomerTag, tvCustomerZoom, tvCustomerGroup, null);
    }

    /**
     * Chooses one of four states in priority order. A remark hides the icon and badge and shows
     * the remark. With no customer, an empty mobile hides all three views and a non-empty one
     * shows the new-user icon. A customer without a nickname shows the old-user icon. Otherwise
     * the nickname and a group badge are shown. Nothing is changed when the context or any of the
     * three views is null.
     */
    public static void renderCustomerView(Context context, String mobile, CustomerEntity customer, ImageView ivCustomerTag, TextView tvCustomerZoom, TextView tvCustomerGroup, String remarkCustomer) {
        if (context == null || ivCustomerTag == null || tvCustomerZoom == null || tvCustomerGroup == null) {
            return;
        }
        if (!TextUtils.isEmpty(remarkCustomer)) {
            ivCustomerTag.setVisibility(View.GONE);
            tvCustomerZoom.setVisibility(View.GONE);
            tvCustomerGroup.setVisibility(View.VISIBLE);
            tvCustomerGroup.setText(remarkCustomer);
        } else if (customer == null) {
            if (TextUtils.isEmpty(mobile)) {
                ivCustomerTag.setVisibility(View.GONE);
                tvCustomerZoom.setVisibility(View.GONE);
                tvCustomerGroup.setVisibility(View.GONE);
            } else {
                ivCustomerTag.setVisibility(View.VISIBLE);
                ivCustomerTag.setBackgroundResource(R.drawable.icon_user_new);
                tvCustomerZoom.setVisibility(View.GONE);
                tvCustomerGroup.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(customer.getNickName())) {
            ivCustomerTag.setVisibility(View.VISIBLE);
            ivCustomerTag.setBackgroundResource(R.drawable.icon_user_old);
            tvCustomerZoom.setVisibility(View.GONE);
            tvCustomerGroup.setVisibility(View.GONE);
        } else {
            ivCustomerTag.setVisibility(View.GONE);
            tvCustomerZoom.setVisibility(View.VISIBLE);
            tvCustomerGroup.setVisibility(View.VISIBLE);
            tvCustomerGroup.setText(customer.getNickName());
            // Type 0 shows the first character of the group name, and types 1 to 4 each show a
            // fixed character. Any other type sets no text, so the view keeps what it showed
            // before.
            switch (customer.getGroupType()) {
                case 0:
                    tvCustomerZoom.setText(customer.getGroupName().substring(0, 1));
                    break;
                case 1:
                    tvCustomerZoom.setText("通");
                    break;
                case 2:
                    tvCustomerZoom.setText("白");
                    break;
                case 3:
                    tvCustomerZoom.setText("黑");
                    break;
                case 4:
                    tvCustomerZoom.setText("未");
                    break;
            }
            // The badge text and its border share the group color, drawn on a white stroked shape
            // with m_dp_10 corners and an m_dp_1 stroke.
            int radius = (int) context.getResources().getDimension(R.dimen.m_dp_10);
            int color = Color.parseColor(customer.getGroupColor());
            tvCustomerZoom.setTextColor(color);
            tvCustomerZoom.setBackground(DrawableUtils.createStrokedDrawable(Color.WHITE,
                    radius, (int) context.getResources().getDimension(R.dimen.m_dp_1), color));
        }
    }

    /**
     * Splits a masked number across three views: the text before the first '*', the span from the
     * first to the last '*' spaced out, and the rest. For 138****5678, startIndex 3 and endIndex 6
     * give 138, * * * * and 5678. Nothing is set when the number is shorter than 11, has no '*'
     * (indexOf returns -1) or starts with '*'.
     */
    public static void showMaskedMobile(Context context, String mobile, TextView start, TextView middle, TextView end) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return;
        }
        if (start == null || middle == null || end == null) {
            return;
        }
        int startIndex = mobile.indexOf("*");
        int endIndex = mobile.lastIndexOf("*");
        if (startIndex <= 0 || endIndex <= 0 || startIndex > endIndex) {
            return;
        }
        start.setText(mobile.substring(0, startIndex));

        // Every character between the first and the last '*' is spaced out, including any digit
        // among them.
        String middleMobile = mobile.substring(startIndex, endIndex + 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < middleMobile.length(); i++) {
            sb.append(middleMobile.charAt(i)).append(" ");
        }
        middle.setText(sb.toString().trim());

        end.setText(mobile.substring(endIndex + 1));
    }

    /**
     * Shows at most the first two comma-separated tags; any third or later tag is ignored. A tag
     * string of only "," splits into an empty array, which hides both views just as an empty
     * string does.
     */
    @Deprecated
    public static void showTags(Context context, CustomerEntity customer, TextView tvTag1, TextView tvTag2) {
        if (context == null) {
            return;
        }
        if (tvTag1 == null || tvTag2 == null) {
            return;
        }
        if (customer == null || TextUtils.isEmpty(customer.getTagsName())) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            return;
        }
        String[] tags = customer.getTagsName().split(",");
        if (tags.length >= 2) {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setText(tags[0]);
            tvTag2.setVisibility(View.VISIBLE);
            tvTag2.setText(tags[1]);
        } else if (tags.length == 1) {
            tvTag1.setVisibility(View.VISIBLE);
            tvTag1.setText(tags[0]);
            tvTag2.setVisibility(View.GONE);
        } else {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the number as three groups of 3 digits, 4 digits and the rest, joined by two spaces
     * each. Index 11 equals 3 + 2 + 4 + 2. So for 13812345678 the text 138  1234  5678 gets the
     * default color on 138  1234 and its trailing spaces, and the primary color on 5678. A shorter
     * or empty number leaves the view as it was.
     */
    public static void showFormattedMobile(Context context, String mobile, TextView textView) {
        if (context == null) {
            return;
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return;
        }
        String formattedMobile = String.format("%s  %s  %s", mobile.substring(0, 3),
                mobile.substring(3, 7), mobile.substring(7));
        SpannableString spannableString = new SpannableString(formattedMobile);
        ForegroundColorSpan span1 = new ForegroundColorSpan(CompatUtils
                .getColorSafe(context, R.color.text_default_545C6A));
        spannableString.setSpan(span1, 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(CompatUtils.getColorSafe(context, R.color.colorPrimary));
        spannableString.setSpan(span2, 11, formattedMobile.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Type 0 shows the first character of the group name on a white shape with m_dp_11 corners,
     * stroked in the group color. Types 1 to 4 each show a fixed icon and hide the text. Any other
     * type changes nothing.
     */
    public static void showGroupBadge(Context context, ImageView ivIcon, TextView tvText, CustomerGroupEntity customerGroup) {
        if (context == null) {
            return;
        }
        if (ivIcon == null || tvText == null || customerGroup == null) {
            return;
        }
        switch (customerGroup.getType()) {
            case 0:
                ivIcon.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                int radius = (int) context.getResources().getDimension(R.dimen.m_dp_11);
                int strokeWidth = (int) context.getResources().getDimension(R.dimen.m_dp_1);
                tvText.setText(customerGroup.getGroupName().substring(0, 1));
                int strokeColor = Color.parseColor(customerGroup.getGroupColor());
                tvText.setTextColor(strokeColor);
                tvText.setBackground(DrawableUtils.createStrokedDrawable(Color.WHITE,
                        radius, strokeWidth, strokeColor));
                break;
            case 1:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setBackgroundResource(R.drawable.icon_customer_contactlist);
                tvText.setVisibility(View.GONE);
                break;
            case 2:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setBackgroundResource(R.drawable.icon_customer_whitelist);
                tvText.setVisibility(View.GONE);
                break;
            case 3:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setBackgroundResource(R.drawable.icon_customer_blacklist);
                tvText.setVisibility(View.GONE);
                break;
            case 4:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setBackgroundResource(R.drawable.icon_customer_unknown);
                tvText.setVisibility(View.GONE);
                break;
        }
    }
}
