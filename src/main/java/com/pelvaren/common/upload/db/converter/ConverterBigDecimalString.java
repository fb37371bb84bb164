package com.pelvaren.common.upload.db.converter;

import androidx.room.TypeConverter;

import java.math.BigDecimal;

/**
 * <p> A converter that converts the value between {@link BigDecimal} and {@link String} .
 * 
 * </p>
 */
public class ConverterBigDecimalString {

    /**
     * Null, empty or blank text and unparsable text all read back as 0.0, never null.
     */
    @TypeConverter
    public static BigDecimal stringToBigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.valueOf(0.0);
        }
        try {
            return new BigDecimal(value);
        } catch (Exception e){
            return BigDecimal.valueOf(0.0);
        }
    }

    /**
     * toPlainString avoids exponent notation, so the value parses back exactly; null is stored as
     * "".
     */
    @TypeConverter
    public static String bigDecimalToString(BigDecimal value) {
        return value != null ? value.toPlainString() : "";
    }

}
