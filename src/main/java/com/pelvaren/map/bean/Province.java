/*
 * The top-level address entry, typed PROVINCE. Without a pinyin argument its pinyin is null, so
 * its section is "#".
 */
package com.pelvaren.map.bean;

public class Province extends AddressBaseBean {
    public Province(String code, String name) {
        this(code, name, null);
    }
    public Province(String code, String name, String pinyin) {
        super(code, name, AddressType.PROVINCE, pinyin);
    }
}
