package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

/**
 * <p> A converter that converts the value between {@link BigDecimal} and {@link Double} .
 * 
 * </p>
 */
public class ConverterBigDecimalDouble {

    /**
     * A null column value becomes BigDecimal.ZERO rather than null.
     */
    @TypeConverter
    public static BigDecimal doubleToBigDecimal(Double value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        // BigDecimal.valueOf throws NumberFormatException on NaN or infinity; those become 0.0.
        try {
            return BigDecimal.valueOf(value);
        } catch (Exception e){
            return BigDecimal.valueOf(0.0);
        }
    }

    @TypeConverter
    public static Double bigDecimalToDouble(BigDecimal value) {
        return value != null ? value.doubleValue() : 0d;
    }

}
