/*
 * Carries one issued number with its day or week part, passed between Android components as a
 * Parcelable and also usable with Java serialization. The Parcel constructor and writeToParcel
 * handle the same five strings, and CREATOR rebuilds instances through that constructor.
 */
package com.renrobex.base.request.entity.sendno;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NumberEntity implements Serializable, Parcelable {
    @Deprecated
    private String key;
    private String field;
    private String value;
    private String numberNo;
    private String dayWeek;

    /**
     * Reads in the exact order that writeToParcel writes: dayWeek, numberNo, key, field, value.
     * Changing only one of the two orders mixes up the fields.
     */
    public NumberEntity(Parcel in) {
        this.dayWeek = in.readString();
        this.numberNo = in.readString();
        this.key = in.readString();
        this.field = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(dayWeek);
        dest.writeString(numberNo);
        dest.writeString(key);
        dest.writeString(field);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<NumberEntity> CREATOR = new Creator<NumberEntity>() {
        @Override
        public NumberEntity createFromParcel(Parcel in) {
            return new NumberEntity(in);
        }

        @Override
        public NumberEntity[] newArray(int size) {
            return new NumberEntity[size];
        }
    };

    public String getDayWeek() {
        return dayWeek;
    }

    public String getKey() {
        return key;
    }

    public String getNumberNo() {
        return numberNo;
    }

    public void setDayWeek(String dayWeek) {
        this.dayWeek = dayWeek;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNumberNo(String numberNo) {
        this.numberNo = numberNo;
    }
}
