package com.pelvaren.http.utils;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.FormBody;

/**
 * 表单解析
 */
public class UrlParseUtil {

    /**
     * 表单中已有的参数名
     */
    public static Set<String> getFormParamNames(FormBody body) {
        Set<String> names = new LinkedHashSet<>();
        if (body != null) {
            for (int i = 0; i < body.size(); i++) {
                names.add(body.name(i));
            }
        }
        return names;
    }
}
