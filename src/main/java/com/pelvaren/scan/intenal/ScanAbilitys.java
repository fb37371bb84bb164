package com.pelvaren.scan.intenal;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫描器的能力
 */
public abstract class ScanAbilitys {

    @IntDef(value = {
            ScanAbilitys.ABILITY_FLAG_2,
            ScanAbilitys.ABILITY_FLAG_4,
            ScanAbilitys.ABILITY_FLAG_8,
            ScanAbilitys.ABILITY_FLAG_16
    }, flag = true)
    @Retention(RetentionPolicy.SOURCE)
    public  @interface ScanAbility {
    }

    /**
     * Bit 0 is not used; the flags start at 2.
     */
    public static final int ABILITY_FLAG_2 = 1 << 1;

    public static final int ABILITY_FLAG_4 = 1 << 2;

    public static final int ABILITY_FLAG_8 = 1 << 3;

    public static final int ABILITY_FLAG_16 = 1 << 4;

    /**
     * 能力掩码
     */
    public static final int ABILITY_MASK = ABILITY_FLAG_2 | ABILITY_FLAG_4 | ABILITY_FLAG_8 | ABILITY_FLAG_16;

    @ScanAbility
    public int abilities;

    /**
     * 关联选项
     *
     * @param abilities 选项
     * @param mask      掩码
     */
    public void updateAbilities(int abilities, int mask) {
        // Only the bits in mask change. For example, abilities 0b0110 with new value 0b1000 and
        // mask 0b0100 gives 0b0010.
        this.abilities = (this.abilities & ~mask) | (abilities & mask);
    }

    /**
     * 是否支持 选项值
     *
     * @param abilities 选项
     * @return true 支持
     */
    public boolean hasAbility(@ScanAbility int abilities) {
        // Tests whether every flag bit in the argument is set in the stored abilities field.
        return (this.abilities & abilities) == abilities;
    }

    /**
     * Bits outside ABILITY_MASK are discarded.
     */
    public void setAbilities(int abilities) {
        updateAbilities(abilities, ABILITY_MASK);
    }
}
