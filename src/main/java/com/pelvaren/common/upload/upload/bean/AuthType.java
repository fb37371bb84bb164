/*
 * Lists the three upload authentication modes and converts them to and from int codes. typeOf maps
 * 1 to FORM_DB, 2 to STS and anything else to FORM_EXTERN.
 */
package com.pelvaren.common.upload.upload.bean;

public enum AuthType {
    FORM_EXTERN,
    FORM_DB,
    STS;

    AuthType() {
    }

    public static AuthType[] allTypes() {
        return new AuthType[]{FORM_EXTERN, FORM_DB, STS};
    }

    public static AuthType typeOf(int i) {
        if (i == 1) {
            return FORM_DB;
        }
        if (i != 2) {
            return FORM_EXTERN;
        }
        return STS;
    }

    public int getValue() {
        return ordinal();
    }
}
