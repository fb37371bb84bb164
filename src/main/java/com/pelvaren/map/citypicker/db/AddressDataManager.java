/*
 * Reads the bundled address database, which has province, city, area and street levels, and turns
 * its rows into bean objects. The constructor registers the context with AssetsDatabaseManager and
 * opens the copied database once, and every query method then runs raw SQL on that shared handle.
 * City listing and city search drop names containing the county character tested by isCounty. Both
 * also replace rows named exactly by the municipality marker with their province's name, using
 * queryProvincesByCodes or an SQL join. Single-row lookups return null when nothing matches, and
 * list lookups return an empty list.
 */
package com.pelvaren.map.citypicker.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pelvaren.map.bean.Area;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.bean.Province;
import com.pelvaren.map.bean.Street;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressDataManager {
    public static String TAG = "AddressDataManager";
    /**
     * Set once in the constructor. It is null if AssetsDatabaseManager.openDatabase fails (no
     * context, no directory, or a failed copy), and every query here needs it non-null.
     */
    public final SQLiteDatabase database;
    public final WeakReference<Context> contextRef;

    public AddressDataManager(Context context) {
        this.contextRef = new WeakReference<>(context);
        // init must run before getInstance, because the manager's constructor reads the context
        // that init stores. init keeps only the first context it is ever given.
        AssetsDatabaseManager.init(context);
        database = AssetsDatabaseManager.getInstance().openDatabase(DBConfig.DB_NAME);
    }

    /**
     * Builds the bind-parameter list for an SQL IN clause by putting a comma before every mark
     * except the first. For example, len 3 gives "?,?,?", and len 0 or less gives an empty string.
     */
    public final String makePlaceholders(int len) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        while (i < len) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append("?");
            i++;
        }
        return builder.toString();
    }

    // Municipality entries are named "市辖区" in the table; give them their province's name instead
    public final void attachProvinceNames(List<City> municipalities, List<City> cityList) {
        // Collects each municipality's province code so that all the provinces can be fetched in a
        // single IN query.
        List<String> provinceCodes = new ArrayList<>();
        for (City municipaliti : municipalities) {
            provinceCodes.add(municipaliti.getProvinceCode());
        }
        List<Province> provinces = queryProvincesByCodes(provinceCodes);
        // queryProvincesByCodes returns an empty list rather than null when there are no codes, so
        // an empty municipality list leaves cityList untouched.
        if (provinces == null) {
            return;
        }
        // The outer loop runs over provinces, so renamed municipalities are appended after the
        // ordinary cities in the order the province query returns them. Because of the break, each
        // province renames and appends at most one municipality, and a municipality whose province
        // row is missing is dropped.
        for (Province p : provinces) {
            for (City municipaliti : municipalities) {
                if (municipaliti.getProvinceCode().equals(p.getCode())) {
                    municipaliti.setName(p.getName());
                    cityList.add(municipaliti);
                    break;
                }
            }
        }
    }

    /**
     * Returns every non-county city with municipality rows renamed to their province and placed
     * last. For example, rows A (plain city), B (municipality of province P) and C (name with the
     * county character) yield [A, B carrying P's name].
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<City> loadAllCities() {
        List<City> cities = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_CITY, null);
        List<City> municipalities = new ArrayList<>();
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            // A row is kept only if its name lacks the county character. Kept rows are then split
            // on an exact match with the municipality marker.
            if (!isCounty(name)) {
                City city = new City(code, name, provinceCode);
                if (isMunicipalityName(name)) {
                    municipalities.add(city);
                } else {
                    cities.add(city);
                }
            }
        }
        cursor.close();
        // Must run after the cursor loop because it needs the complete municipality list. It
        // appends to cities in place.
        attachProvinceNames(municipalities, cities);
        return cities;
    }

    /**
     * Looks up one area by exact code. If several rows share the code, only the first is read.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Area queryArea(String code) {
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_AREA + " where " + DBConfig.COLUMN_CODE + "=?", new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            String resultCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            String cityCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CITY_CODE));
            cursor.close();
            return new Area(resultCode, name, provinceCode, cityCode);
        }
        return null;
    }

    /**
     * The cityCode argument, not the row's own column, is stored on each Area. An empty list means
     * no area matched.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<Area> queryAreasByCity(String cityCode) {
        List<Area> areas = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_AREA + " where " + DBConfig.COLUMN_CITY_CODE + "=?",
                new String[]{String.valueOf(cityCode)});
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            areas.add(new Area(code, name, provinceCode, cityCode));
        }
        cursor.close();
        return areas;
    }

    /**
     * Returns the raw stored name, so a municipality comes back under the marker name, unlike in
     * loadAllCities and searchCities.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public City queryCity(String code) {
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_CITY + " where " + DBConfig.COLUMN_CODE + "=?", new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            String resultCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            cursor.close();
            return new City(resultCode, name, provinceCode);
        }
        return null;
    }

    /**
     * No filtering: county-named and municipality-marker rows come back as stored, and
     * provinceCode is copied from the argument.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<City> queryCitiesByProvince(String provinceCode) {
        List<City> cities = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_CITY + " where " + DBConfig.COLUMN_PROVINCE_CODE + "=?",
                new String[]{provinceCode});
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            cities.add(new City(code, name, provinceCode));
        }
        cursor.close();
        return cities;
    }

    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Province queryProvince(String code) {
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_PROVINCE + " where " + DBConfig.COLUMN_CODE + "=?", new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            String resultCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            cursor.close();
            return new Province(resultCode, name);
        }
        return null;
    }

    /**
     * Every province row in the order the query returns them, with no filtering.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<Province> queryAllProvinces() {
        List<Province> provinces = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_PROVINCE, null);
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            provinces.add(new Province(code, name));
        }
        cursor.close();
        return provinces;
    }

    /**
     * Binds each code as a parameter of one IN query. Null or empty input returns the shared
     * immutable empty list, so callers must not add to it. Duplicate codes still match each
     * province only once.
     */
    @SuppressLint("Range")
    @SuppressWarnings({"ConstantConditions", "TryFinallyCanBeTryWithResources"})
    public List<Province> queryProvincesByCodes(List<String> code) {
        if (code == null || code.isEmpty()) {
            return Collections.emptyList();
        }
        String sql = String.format("select * from %s where code in (%s)", DBConfig.TABLE_PROVINCE, makePlaceholders(code.size()));
        Cursor cursor = database.rawQuery(sql, code.toArray(new String[0]));
        List<Province> provinces = new ArrayList<>();
        while (cursor.moveToNext()) {
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            provinces.add(new Province(provinceCode, name));
        }
        cursor.close();
        return provinces;
    }

    /**
     * Searches by name substring in two passes: first plain city rows through LIKE, then
     * municipality rows matched against their province's name.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<City> searchCities(String cityName) {
        List<City> cities = new ArrayList<>();
        // Returns an empty list at once for an empty query, a query containing the county
        // character, or a query equal to the municipality marker.
        if (TextUtils.isEmpty(cityName) || isCounty(cityName) || isMunicipalityName(cityName)) {
            return cities;
        }
        String sql = "select * from " + DBConfig.TABLE_CITY + " where " + DBConfig.COLUMN_NAME + " like ?";
        // Wrapping the text in % on both sides makes this a substring match. Any % or _ inside
        // cityName still acts as a LIKE wildcard.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + cityName + "%"});
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            City city = new City(code, name, provinceCode);
            // Only county-named rows are filtered in this pass, and provinceCode is taken from the
            // row.
            if (!isCounty(name)) {
                cities.add(city);
            }
        }
        cursor.close();

        // The WHERE clause pairs each municipality row with the province whose code equals its
        // provinceCode, so the name column holds the province name.
        sql = String.format("SELECT a.code AS code, b.name AS name, a.provinceCode AS provinceCode from %s as a LEFT JOIN %s as b WHERE a.name = '市辖区' and a.provinceCode = b.code ",
                DBConfig.TABLE_CITY, DBConfig.TABLE_PROVINCE);
        Cursor cursorMunicipality = database.rawQuery(sql, null);
        while (cursorMunicipality.moveToNext()) {
            String code = cursorMunicipality.getString(cursorMunicipality.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursorMunicipality.getString(cursorMunicipality.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursorMunicipality.getString(cursorMunicipality.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            City city = new City(code, name, provinceCode);
            // The substring test runs in Java against the province name. For example, a query
            // equal to part of a province's name keeps that province's municipality.
            if (name.contains(cityName)) {
                cities.add(city);
            }
        }
        cursorMunicipality.close();
        return cities;
    }

    /**
     * Reads all four codes from the matching row. Returns null when no street has this code.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public Street queryStreet(String code) {
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_STREET + " where " + DBConfig.COLUMN_CODE + "=?", new String[]{code});
        if (cursor != null && cursor.moveToFirst()) {
            String resultCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            String cityCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CITY_CODE));
            String areaCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_AREA_CODE));
            cursor.close();
            return new Street(resultCode, name, provinceCode, cityCode, areaCode);
        }
        return null;
    }

    /**
     * The areaCode argument is stored on each Street, while the province and city codes come from
     * the row.
     */
    @SuppressLint("Range")
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public List<Street> queryStreetsByArea(String areaCode) {
        List<Street> streets = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + DBConfig.TABLE_STREET + " where " + DBConfig.COLUMN_AREA_CODE + "=?",
                new String[]{String.valueOf(areaCode)});
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CODE));
            String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
            String provinceCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_PROVINCE_CODE));
            String cityCode = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CITY_CODE));
            streets.add(new Street(code, name, provinceCode, cityCode, areaCode));
        }
        cursor.close();
        return streets;
    }


    /**
     * True for a non-empty name containing the county character at any position. Null and empty
     * names return false.
     */
    public final boolean isCounty(String name) {
        return !TextUtils.isEmpty(name) && name.contains("县");
    }

    /**
     * Exact match only. A null name returns false because equals is called on the constant.
     */
    public final boolean isMunicipalityName(String name) {
        return "市辖区".equals(name);
    }
}
