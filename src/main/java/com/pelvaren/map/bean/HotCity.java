/*
 * A city whose pinyin is a fixed label, so getSection returns that whole label.
 */
package com.pelvaren.map.bean;

public class HotCity extends City {
    public HotCity(String code, String name, String provinceCode) {
        super(code, name, provinceCode, "热门城市");
    }
}
