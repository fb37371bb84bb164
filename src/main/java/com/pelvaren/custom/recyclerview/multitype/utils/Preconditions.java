package com.pelvaren.custom.recyclerview.multitype.utils;

import androidx.annotation.NonNull;

public class Preconditions {

    @NonNull
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
