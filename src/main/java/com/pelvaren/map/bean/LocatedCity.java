/*
 * A city with a fixed pinyin label, which getSection returns whole as its section.
 */
package com.pelvaren.map.bean;

public class LocatedCity extends City {
    public LocatedCity(String code, String name, String provinceCode) {
        super(code, name, provinceCode, "定位城市");
    }
}
