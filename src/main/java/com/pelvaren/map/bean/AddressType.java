package com.pelvaren.map.bean;

/**
 * 地址层级：省、市、区、街道
 */
public enum AddressType {
    PROVINCE, CITY, AREA, STREET
}
