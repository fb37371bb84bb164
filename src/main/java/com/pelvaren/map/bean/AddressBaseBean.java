/*
 * Holds a named, coded address entry with a type, an optional pinyin string and a checked flag,
 * and derives the index section used to group entries. Subclasses set the type. CityComparator
 * orders entries by the first character of their pinyin.
 */
package com.pelvaren.map.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.regex.Pattern;

public class AddressBaseBean implements Serializable {
    private String code;
    private String name;
    private String pinyin;
    private AddressType addressType;
    private boolean isChecked;

    /**
     * Returns "#" when pinyin is missing. When the first character is an ASCII letter, it returns
     * that letter upper-cased ("beijing" gives "B"). When pinyin starts with the first character
     * of the HotCity or LocatedCity labels, it returns the whole pinyin. Any other case returns
     * "#".
     */
    public String getSection() {
        if(TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String section = pinyin.substring(0, 1);
        Pattern pattern =Pattern.compile("[a-zA-Z]");
        if(pattern.matcher(section).matches()) {
            return section.toUpperCase();
        }
        if(TextUtils.equals(section, "定") || TextUtils.equals(section, "热")) {
            return pinyin;
        }
        return "#";
    }

    public static class CityComparator implements Comparator<AddressBaseBean> {
        @Override
        public int compare(AddressBaseBean o1, AddressBaseBean o2) {
            // Only first UTF-16 units are compared, so lowercase letters sort after every
            // uppercase letter and names sharing a first letter tie. Both pinyins must be non-null
            // and non-empty, or substring fails.
            return o1.getPinyin().substring(0, 1).compareTo(o2.getPinyin().substring(0, 1));
        }
    }

    public AddressBaseBean(){ }
    public AddressBaseBean(String code, String name, AddressType addressType) {
        this(code, name, addressType, null);
    }

    public AddressBaseBean(String code, String name, AddressType addressType, String pinyin) {
        this.code = code;
        this.name = name;
        this.addressType = addressType;
        this.pinyin = pinyin;
    }

    public AddressType getAddressType() {
        return this.addressType;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
