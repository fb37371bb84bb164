/*
 * Serializable selection record for one filter option, holding a title, a url, a default flag, the
 * current selection, an init flag and a map of extras. The selection starts from the default flag.
 * setSelected marks the item as no longer in its initial state, and reset returns both the
 * selection and the init flag to their starting values.
 */
package com.pelvaren.common.filter.data;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseFilterItem implements Serializable {

    private String          title;
    private String          url;
    private boolean         isDefault;
    private boolean         isSelected;
    private boolean isInitStatus = true;
    /**
     * Extras are keyed by caller-chosen strings. For the item to serialize, the stored values must
     * be serializable too.
     */
    private final Map<String, Object> mExtraDataMap = new HashMap<>();

    public BaseFilterItem() {
        this(false);
    }


    /**
     * A default item starts selected, and reset later restores it to selected.
     */
    public BaseFilterItem(boolean isDefault) {
        this.isDefault = isDefault;
        if (isDefault)
            isSelected = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Merges all entries and overwrites existing keys. A null map is ignored.
     */
    public void putExtraData(Map<String, Object> map) {
        if (map != null) {
            mExtraDataMap.putAll(map);
        }
    }

    /**
     * 传入自定义标识，获取值
     *
     * @param fieldKey 自定标识
     * @return 对应 key 值的value
     */
    public Object getExtraData(@NonNull String fieldKey) {
        return mExtraDataMap.get(fieldKey);
    }

    /**
     * 传入自定义标识，获取值
     *
     * @param fieldKey 自定标识
     * @return 对应 key 值的boolean
     */
    public Boolean getBooleanExtraData(@NonNull String fieldKey) {
        // A missing key gives false. A stored value that is not a Boolean makes the cast throw
        // ClassCastException.
        Object value = mExtraDataMap.get(fieldKey);
        if (value != null) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    /**
     * 传入自定义标识，获取值
     *
     * @param fieldKey 自定标识
     * @return 对应 key 值的string
     */
    public String getStringExtraData(@NonNull String fieldKey) {
        // A missing key gives null. A value that is not a String makes the cast throw
        // ClassCastException.
        Object value = mExtraDataMap.get(fieldKey);
        if (value != null) {
            return (String) value;
        } else {
            return null;
        }
    }

    public void putExtraData(@NonNull String fieldKey, Object value) {
        mExtraDataMap.put(fieldKey, value);
    }

    /**
     * 删除指定的标识
     *
     * @param fieldKey 自定标识
     */
    public void removeExtraData(@NonNull String fieldKey) {
        mExtraDataMap.remove(fieldKey);
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Every call clears the init flag, even one that keeps the same value.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        setInitStatus(false);
    }

    /**
     * Default items go back to selected and the others to unselected, and the item counts as
     * untouched again.
     */
    public void reset() {
        isSelected = isDefault();
        isInitStatus = true;
    }

    public boolean isInitStatus() {
        return isInitStatus;
    }

    public void setInitStatus(boolean initStatus) {
        isInitStatus = initStatus;
    }
}
