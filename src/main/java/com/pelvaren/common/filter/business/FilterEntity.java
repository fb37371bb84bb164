/*
 * Models a filter panel as an ordered list of groups, each holding selectable items, and turns the
 * current selection into request parameters and display labels. getFilterResult walks every group;
 * for each selected item that is not CALLBACK it merges the item's data into a parameter map
 * through putSelectedData, sets the item's display name through getSelectedDisplayName, and
 * collects the item in group order. Time items read their start and end keys and values from the
 * group's extra data and reformat them with patterns from the static
 * BaseFilterTreeView.timeHandler, or with defaults. getGroupDisplayName labels the whole filter
 * from the first selected item, and reset returns every group and item to its default state.
 */
package com.pelvaren.common.filter.business;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.filter.data.BaseFilterItem;
import com.pelvaren.common.filter.data.NodeActionType;
import com.pelvaren.common.filter.view.BaseFilterTreeView;
import com.pelvaren.custom.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选器实体
 */
public class FilterEntity implements Serializable {

    /**
     * Key into a group's extra data whose value is passed to timeHandler to choose custom input,
     * display and output patterns, but only for TIME_SELECT_CUSTOMER items.
     */
    public static final String KEY_TIME_CUSTOMER_TAG = "KEY_TIME_CUSTOMER_TAG";
    public static final String KEY_TIME_CUSTOMER_INTERVAL_START = "KEY_TIME_CUSTOMER_INTERVAL_START";
    public static final String KEY_TIME_CUSTOMER_INTERVAL_END = "KEY_TIME_CUSTOMER_INTERVAL_END";

    /**
     * START_KEY and END_KEY hold the parameter names that putSelectedData writes under, while
     * START_VALUE and END_VALUE hold the date strings themselves, parsed with the input pattern.
     */
    public static final String KEY_TIME_START_KEY = "KEY_TIME_START_KEY";
    public static final String KEY_TIME_START_VALUE = "KEY_TIME_START_VALUE";
    public static final String KEY_TIME_END_KEY = "KEY_TIME_END_KEY";
    public static final String KEY_TIME_END_VALUE = "KEY_TIME_END_VALUE";

    /**
     * 全量筛选列表
     */
    private final List<FilterGroupData> groupList = new ArrayList<>();

    /**
     * Fallback label returned by getSelectedDisplayName when the group or item is null or the
     * group is still in its init status.
     */
    private String title;

    private boolean isSelected;

    /**
     * Delegates with a null title, so labels then fall back to the item title or stay null.
     */
    public FilterEntity() {
        this(null);
    }

    /**
     * Builds one label for a selected item. Time items become "start-end" in the output pattern,
     * and any other item uses its title. If the result is empty, the item title is used whenever
     * an item is given.
     */
    public final String getSelectedDisplayName(FilterGroupData groupData, FilterItemData itemData) {
        String displayName = null;
        // A null group, a null item or a group in init status all use the entity title instead of
        // an item label.
        if (null != groupData && null != itemData && !groupData.isInitStatus()) {
            if (NodeActionType.TIME_SELECT == itemData.getActionType() ||
                NodeActionType.TIME_SELECT_CUSTOMER == itemData.getActionType()) {
                //时间筛选，则拼接一下数据
                String dateInputPattern = null;
                String dateOutputPattern = null;

                // Custom patterns are looked up only for TIME_SELECT_CUSTOMER and only when the
                // static handler is set. Plain TIME_SELECT always uses the defaults below.
                if (NodeActionType.TIME_SELECT_CUSTOMER == itemData.getActionType() &&
                    null != BaseFilterTreeView.timeHandler) {
                    //自定义时间格式
                    String timeCustomerTag = groupData.getStringExtraData(KEY_TIME_CUSTOMER_TAG);
                    dateInputPattern = BaseFilterTreeView.timeHandler.getInputPattern(timeCustomerTag);
                    dateOutputPattern = BaseFilterTreeView.timeHandler.getDisplayPattern(timeCustomerTag);
                }

                // An empty or null pattern from the handler falls back here. With the defaults, a
                // start and end stored as yyyy-MM-dd are shown as two MM.dd parts joined by a
                // hyphen.
                if (TextUtils.isEmpty(dateInputPattern)) {
                    dateInputPattern = "yyyy-MM-dd";
                }
                if (TextUtils.isEmpty(dateOutputPattern)) {
                    dateOutputPattern = "MM.dd";
                }

                String startValue = groupData.getStringExtraData(KEY_TIME_START_VALUE);
                String endValue = groupData.getStringExtraData(KEY_TIME_END_VALUE);

                long startTime = TimeUtils.string2Millis(startValue, dateInputPattern);
                long endTime = TimeUtils.string2Millis(endValue, dateInputPattern);

                // Both parsed times must be positive. If either one is not, the group keeps
                // showing the item title rather than a half-formatted range.
                if (startTime > 0 && endTime > 0) {
                    startValue = TimeUtils.millis2String(startTime, dateOutputPattern);
                    endValue = TimeUtils.millis2String(endTime, dateOutputPattern);
                    displayName = String.format("%s-%s", startValue, endValue);
                } else {
                    displayName = itemData.getTitle();
                }
            } else {
                displayName = itemData.getTitle();
            }
        } else {
            displayName = getTitle();
        }

        // Runs after every branch, so an empty entity title or time label is still replaced by the
        // item title whenever an item was given.
        if (TextUtils.isEmpty(displayName) && null != itemData) {
            displayName = itemData.getTitle();
        }

        return displayName;
    }

    /**
     * Valid indexes run from 0 to size inclusive, where size appends. A null group or an
     * out-of-range index is ignored silently instead of throwing.
     */
    public void addGroupDataToList(int index, FilterGroupData groupData) {
        if (null == groupData || index < 0 || index > groupList.size()) {
            return;
        }
        groupList.add(index, groupData);
    }

    /**
     * The parameter shadows the field. The elements are appended to the entity's own list, and a
     * null or empty list changes nothing.
     */
    public void addGroupList(List<FilterGroupData> groupList) {
        if ((null == groupList) || (groupList.isEmpty())) {
            return;
        }
        this.groupList.addAll(groupList);
    }

    /**
     * 获取筛选结果
     * <p>
     * 时间筛选的结果格式按照类中定义的一些字段进行样式化（如果自定义了时间格式，按照自定义的处理）
     */
    public Map<String, Object> getFilterResult() {
        // Convenience form that returns only the parameter map. Passing null skips building the
        // ordered item list.
        Map<String, Object> allResult = new HashMap<>();
        getFilterResult(allResult, null);

        return allResult;
    }

    /**
     * 获取筛选结果
     *
     * @param allResult  筛选结果，后台参数格式
     * @param resultList 筛选结果，从0到n排序 list
     *                   <p>
     *                   时间筛选的结果格式按照类中定义的一些字段进行样式化（如果自定义了时间格式，按照自定义的处理）
     */
    public void getFilterResult(@Nullable Map<String, Object> allResult, @Nullable List<FilterItemData> resultList) {
        // Results are built in local collections first and only then appended to the caller's map
        // and list, which are never cleared. A reused map or list therefore accumulates across
        // calls.
        Map<String, Object> params = new HashMap<>();
        List<FilterItemData> list = new ArrayList<>();
        List<FilterItemData> rightItems = new ArrayList<>();
        // Groups are visited in list order, so when two groups put the same key, the later group's
        // value wins.
        if (getGroupList() != null && !getGroupList().isEmpty()) {
            for (FilterGroupData groupData : getGroupList()) {
                //单个分组遍历
                if (null != groupData.getItemList() && !groupData.getItemList().isEmpty()) {
                    //节点下标从左(index=0)往右移动
                    int leftIndex = 0;
                    //节点下标从右往左移动
                    int rightIndex = groupData.getItemList().size() - 1;

                    // Two cursors meet in the middle. With five items the visit order is
                    // 0,4,1,3,2. list receives 0,1,2, and rightItems becomes [3,4], so the
                    // appended result is 0,1,2,3,4. Within one group, a key shared by several
                    // selected items takes the value of the one visited last, here index 2.
                    while (leftIndex <= rightIndex) {
                        //获取左边下标的元素
                        FilterItemData leftItem = groupData.getItemList().get(leftIndex);
                        putSelectedData(params, leftItem, groupData);
                        if (leftItem.isSelected() && NodeActionType.CALLBACK != leftItem.getActionType()) {
                            // Side effect: every collected item has its displayName overwritten
                            // with the label computed for its group.
                            leftItem.setDisplayName(getSelectedDisplayName(groupData, leftItem));
                            list.add(leftItem);
                        }

                        //获取右边下标的元素
                        FilterItemData rightItem = groupData.getItemList().get(rightIndex);
                        //下标相等的元素处理一次即可
                        if (leftIndex != rightIndex) {
                            putSelectedData(params, rightItem, groupData);
                            if (rightItem.isSelected() && NodeActionType.CALLBACK != rightItem.getActionType()) {
                                rightItem.setDisplayName(getSelectedDisplayName(groupData, rightItem));
                                // Right-side hits are inserted at the front of rightItems, so rightItems
                                // keeps left-to-right order. After the loop, list followed by
                                // rightItems gives group order from index 0 to n.
                                rightItems.add(0, rightItem);
                            }
                        }

                        //游标移动
                        ++leftIndex;
                        --rightIndex;
                    }
                    // Clearing rightItems is required because it is reused for the next group.
                    // Without the clear, earlier groups' right-side items would be added again.
                    list.addAll(rightItems);
                    rightItems.clear();
                }
            }
        }

        // Both outputs are optional. Passing null for either one skips it while still updating
        // item display names.
        if (null != allResult) {
            allResult.putAll(params);
        }

        if (null != resultList) {
            resultList.addAll(list);
        }
    }

    /**
     * Writes parameters only for selected items that are not CALLBACK. A Map in data is merged
     * first, so the time keys written below override any same-named keys from it.
     */
    public final void putSelectedData(@NonNull Map<String, Object> params, @NonNull FilterItemData itemData, @NonNull FilterGroupData groupData) {
        if (NodeActionType.CALLBACK != itemData.getActionType() && itemData.isSelected()) {
            if (itemData.getData() instanceof Map) {
                // Unchecked cast: the map's keys are assumed to be Strings. Data that is not a Map
                // adds no parameters.
                params.putAll((Map<String, Object>) itemData.getData());
            }

            if (NodeActionType.TIME_SELECT == itemData.getActionType() ||
                NodeActionType.TIME_SELECT_CUSTOMER == itemData.getActionType()) {
                //时间筛选，则拼接一下数据
                String dateInputPattern = null;
                String dateOutputPattern = null;

                if (NodeActionType.TIME_SELECT_CUSTOMER == itemData.getActionType() &&
                    null != BaseFilterTreeView.timeHandler) {
                    //自定义时间格式
                    String timeCustomerTag = groupData.getStringExtraData(KEY_TIME_CUSTOMER_TAG);
                    dateInputPattern = BaseFilterTreeView.timeHandler.getInputPattern(timeCustomerTag);
                    // Unlike the label path, this uses the handler's output pattern, which can
                    // differ from its display pattern for the same tag.
                    dateOutputPattern = BaseFilterTreeView.timeHandler.getOutputPattern(timeCustomerTag);
                }

                // Only the input pattern gets a default. With no custom output pattern, the raw
                // stored strings are sent unchanged.
                if (TextUtils.isEmpty(dateInputPattern)) {
                    dateInputPattern = "yyyy-MM-dd";
                }

                String startKey = groupData.getStringExtraData(KEY_TIME_START_KEY);
                // An empty start key means no start parameter is written. A present key with a
                // missing value is still put, with a null or empty value.
                if (!TextUtils.isEmpty(startKey)) {
                    String startValue = groupData.getStringExtraData(KEY_TIME_START_VALUE);
                    // Conversion runs only when both an output pattern and a value exist. The
                    // value is parsed with the input pattern and re-rendered with the output
                    // pattern.
                    if (!TextUtils.isEmpty(dateOutputPattern) && !TextUtils.isEmpty(startValue)) {
                        long startTime = TimeUtils.string2Millis(startValue, dateInputPattern);
                        startValue = TimeUtils.millis2String(startTime, dateOutputPattern);
                    }

                    params.put(startKey, startValue);
                }

                String endKey = groupData.getStringExtraData(KEY_TIME_END_KEY);
                // Mirrors the start branch for the end key and value.
                if (!TextUtils.isEmpty(endKey)) {
                    String endValue = groupData.getStringExtraData(KEY_TIME_END_VALUE);
                    if (!TextUtils.isEmpty(dateOutputPattern) && !TextUtils.isEmpty(endValue)) {
                        long endTime = TimeUtils.string2Millis(endValue, dateInputPattern);
                        endValue = TimeUtils.millis2String(endTime, dateOutputPattern);
                    }

                    params.put(endKey, endValue);
                }
            }
        }
    }

    /**
     * 重置当前筛选控件到默认状态
     */
    public void reset() {
        // Delegates to each group, which resets itself and its items. The entity's own title and
        // selected flag are left untouched.
        if (getGroupList() != null && !getGroupList().isEmpty()) {
            for (FilterGroupData groupData : getGroupList()) {
                groupData.resetGroup();
            }
        }
    }

    /**
     * 筛选节点类型
     */
    public enum FilterStyle {
        /**
         * 一级列表样式
         */
        NORMAL(0),

        /**
         * 一级列表样式包含时间卡片
         */
        NORMAL_WITH_TIME(1),

        /**
         * 一级列表样式带有icon
         */
        ITEM_WITH_ICON(2);

        private final int value;

        FilterStyle(int value) {
            this.value = value;
        }

        /**
         * default sits before case 0 and falls through to it, so any unknown value, such as 7 or
         * -1, maps to NORMAL.
         */
        public static FilterStyle styleOf(int value) {
            switch (value) {
                default:
                case 0:
                    return NORMAL;
                case 1:
                    return NORMAL_WITH_TIME;
                case 2:
                    return ITEM_WITH_ICON;
            }
        }

        /**
         * Builds a new array on each call, so callers may modify the result without affecting the
         * enum.
         */
        public static FilterStyle[] getAllStyles() {
            return new FilterStyle[]{
                NORMAL, NORMAL_WITH_TIME, ITEM_WITH_ICON
            };
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 筛选列表分组实体
     */
    public static class FilterGroupData extends BaseFilterItem {
        /**
         * 节点展示列表
         */
        private List<FilterItemData> itemList;

        /**
         * 筛选分组产生互斥的分组类型
         */
        private String mutexGroupType;

        /**
         * 用来区分互斥组的类型
         * 同一个分组标识的需要进行互斥处理.
         */
        private String groupType;

        /**
         * 分组展示列表样式
         */
        private int itemStyle;

        /**
         * 分组预留字段
         */
        private final Map<String, Object> mGroupExtraData = new HashMap<>();

        /**
         * Groups that share a groupType are meant to be handled as one mutually exclusive set.
         */
        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setItemList(List<FilterItemData> itemList) {
            this.itemList = itemList;
        }

        public void setItemStyle(int itemStyle) {
            this.itemStyle = itemStyle;
        }

        public void setMutexGroupType(String mutexGroupType) {
            this.mutexGroupType = mutexGroupType;
        }


        public String getGroupType() {
            return groupType;
        }

        public List<FilterItemData> getItemList() {
            return itemList;
        }

        public int getItemStyle() {
            return itemStyle;
        }

        public String getMutexGroupType() {
            return mutexGroupType;
        }

        public Map<String, Object> getGroupExtraData() {
            return mGroupExtraData;
        }

        /**
         * Resets the group's own state through BaseFilterItem.reset, then resets each item.
         */
        public void resetGroup() {
            super.reset();
            if (null != getItemList() && !getItemList().isEmpty()) {
                int leftIndex = 0;
                int rightIndex = getItemList().size() - 1;
                // For an odd count the cursors meet on the middle item, so its reset is called
                // twice. With five items the calls go to 0,4,1,3,2,2.
                while (leftIndex <= rightIndex) {
                    getItemList().get(leftIndex).reset();
                    getItemList().get(rightIndex).reset();

                    ++leftIndex;
                    --rightIndex;
                }
            }
        }
    }

    /**
     * 筛选项数据
     */
    public static class FilterItemData extends BaseFilterItem {

        /**
         * 显示名称
         */
        private String displayName;

        /**
         * 节点类型
         */
        private NodeActionType mActionType = NodeActionType.NONE;

        /**
         * 携带的数据
         */
        public transient Object data;

        private final Map<String, Object> mGroupExtraKey = new HashMap<>();

        public void setActionType(NodeActionType type) {
            mActionType = type;
        }

        public void setData(Object data) {
            this.data = data;
        }

        /**
         * Normally written by getFilterResult with the label from getSelectedDisplayName.
         */
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }


        public FilterItemData() {
            this(null, false);
        }

        public FilterItemData(String title) {
            this(title, false);
        }

        /**
         * Passes the default flag to BaseFilterItem and then stores the title there, and title is
         * what the label fallbacks read.
         */
        public FilterItemData(String title, boolean isDefault) {
            super(isDefault);
            super.setTitle(title);
        }

        public NodeActionType getActionType() {
            return mActionType;
        }

        public Object getData() {
            return data;
        }

        public String getDisplayName() {
            return displayName;
        }

        public Map<String, Object> getGroupExtraKey() {
            return mGroupExtraKey;
        }

        /**
         * 获取json 字符类型
         *
         * @param propertyName 必须是map才可以
         */
        @Nullable
        public String getStringValue(@NonNull String propertyName) {
            // Works for two shapes of data: a Map, which is looked up by propertyName, or a bare
            // String, which is returned whatever propertyName is.
            if (null == data) {
                return null;
            }
            if (data instanceof Map) {
                Map map = (Map) data;
                Object value = map.get(propertyName);
                // Only String, Integer and Boolean values are converted. A Long or Double value
                // under the key yields null.
                if (value instanceof String || value instanceof Integer || value instanceof Boolean) {
                    return value.toString();
                }
            } else if (data instanceof String) {
                return data.toString();
            }
            return null;
        }

        /**
         * 获取bool 类型
         *
         * @param propertyName 必须是Boolean
         */
        @Nullable
        public Boolean getBooleanValue(@NonNull String propertyName) {
            if (null == data) {
                return null;
            }
            // For a bare Boolean data the property name is ignored. Strings such as "true" are not
            // parsed and yield null.
            if (data instanceof Map) {
                Map map = (Map) data;
                Object value = map.get(propertyName);
                if (value instanceof Boolean) {
                    return (Boolean) value;
                }
            } else if (data instanceof Boolean) {
                return (Boolean) data;
            }
            return null;
        }

        /**
         * 获取Integer 类型
         *
         * @param propertyName 必须是Integer
         */
        @Nullable
        public Integer getIntegerValue(@NonNull String propertyName) {
            if (null == data) {
                return null;
            }
            if (data instanceof Map) {
                Map map = (Map) data;
                Object value = map.get(propertyName);
                // Only boxed Integer matches, so a Long, or a Double such as 3.0, returns null.
                if (value instanceof Integer) {
                    return (Integer) value;
                }
            } else if (data instanceof Integer) {
                return (Integer) data;
            }
            return null;
        }

        /**
         * Marks this item as the group default and, if select is true, also selects it. A false
         * select never deselects. When aDefault is true every other item in the group loses its
         * default flag, leaving at most one default.
         */
        public void setItemDefault(boolean aDefault, boolean select, FilterGroupData groupData) {
            if (null != groupData) {
                //同组遍历
                if (null != groupData.getItemList() && !groupData.getItemList().isEmpty()) {
                    for (FilterItemData item : groupData.getItemList()) {
                        // Compared by identity, so an item that is not in the group's own list
                        // changes nothing at all.
                        if (item == this) {
                            super.setDefault(aDefault);
                            if (select) {
                                super.setSelected(true);
                            }
                        } else {
                            if (aDefault) {
                                item.setDefault(false);
                            }
                        }
                    }
                }
            }
        }

        /**
         * 设置自定义
         *
         * @param defaultKey           日期类型key
         * @param dateCustomerTag      日期类型标签
         * @param inputStartDateString 设置开始日期(map写死了 KEY_TIME_START_VALUE)
         * @param inputEndDateString   设置结束日期（map写死了 KEY_TIME_END_VALUE）
         */
        public void resetTimeSelectWithCustom(FilterGroupData groupData, String defaultKey, int dateCustomerTag, String inputStartDateString, String inputEndDateString) {
            // Does nothing for a null group, for data that is not a Map, or when the map has no
            // value under defaultKey. The selection is then left as it was.
            if (null == groupData) {
                return;
            }

            Object itemData = getData();
            if (itemData instanceof Map) {
                // The value must be a Number, for example an Integer or Long, or the cast throws
                // ClassCastException.
                Number customer = (Number) ((Map) itemData).get(defaultKey);
                if (null != customer) {
                    // A match selects the item and stores the dates in the group's extra data,
                    // where putSelectedData and getSelectedDisplayName read them. An empty date
                    // string leaves the earlier stored value in place.
                    if (customer.intValue() == dateCustomerTag) {
                        setSelected(true);
                        if (!TextUtils.isEmpty(inputStartDateString)) {
                            groupData.putExtraData(FilterEntity.KEY_TIME_START_VALUE, inputStartDateString);
                        }
                        if (!TextUtils.isEmpty(inputEndDateString)) {
                            groupData.putExtraData(FilterEntity.KEY_TIME_END_VALUE, inputEndDateString);
                        }
                    } else {
                        setSelected(false);
                    }
                }
            }
        }
    }

    public String getGroupDisplayName() {
        FilterGroupData selectedGroupData = null;
        FilterItemData selectedItemData = null;
        // The first selected item in group order wins. Both loops break as soon as it is found. If
        // nothing is selected, the entity title is used. A group with a null item list is
        // skipped.
        for (FilterGroupData groupData : getGroupList()) {
            if (null == groupData.getItemList()) {
                continue;
            }
            for (FilterItemData itemData : groupData.getItemList()) {
                if (itemData.isSelected()) {
                    selectedGroupData = groupData;
                    selectedItemData = itemData;
                    break;
                }
            }

            if (null != selectedItemData) {
                break;
            }
        }

        // With nothing selected, both arguments are null, which makes getSelectedDisplayName
        // return the entity title.
        return getSelectedDisplayName(selectedGroupData, selectedItemData);
    }

    public List<FilterGroupData> getGroupList() {
        return groupList;
    }

    /**
     * Appends to the end of the list, and a null group is ignored.
     */
    public void addGroupData(FilterGroupData groupData) {
        if (null != groupData) {
            groupList.add(groupData);
        }
    }

    public FilterEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
