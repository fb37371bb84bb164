/*
 * Names the bundled database file and the tables and columns used by AddressDataManager's raw SQL
 * and cursor lookups. The code columns link each row to its parent level, so an area row's
 * cityCode equals its city's code.
 */
package com.pelvaren.map.citypicker.db;

public class DBConfig {
    public static final String DB_NAME = "data4.sqlite";
    public static final String DB_FILE_NAME = DB_NAME;

    public static final String TABLE_PROVINCE = "province";
    public static final String TABLE_CITY = "city";
    public static final String TABLE_AREA = "area";
    public static final String TABLE_STREET = "street";

    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PROVINCE_CODE = "provinceCode";
    public static final String COLUMN_CITY_CODE = "cityCode";
    public static final String COLUMN_AREA_CODE = "areaCode";
}
