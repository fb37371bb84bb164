/*
 * Merges cookie strings into one semicolon-separated string with exact repeats removed, and passes
 * each request on to the next interceptor unchanged.
 */
package com.pelvaren.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    public static final String SET_COOKIE_HEADER = "set-cookie";
    public static final String COOKIE_HEADER = "Cookie";

    /**
     * @return 合并后的cookie
     */
    public final String mergeCookies(List<String> cookieList) {
        // Fragments are split on ';' without trimming, so 'a=1' and ' a=1' count as different, and
        // the HashSet drops exact repeats but keeps no order: ["a=1; b=2", "a=1"] yields 'a=1' and
        // ' b=2' in either order.
        HashSet<String> targetSet = new HashSet<>();
        for (String cookie : cookieList) {
            String[] elements = cookie.split(";");
            for (String ele : elements) {
                if (!TextUtils.isEmpty(ele)) {
                    targetSet.add(ele);
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String metaData : targetSet) {
            stringBuilder.append(metaData).append(";");
        }
        // Removes the separator appended after the last fragment; an empty list leaves the builder
        // empty and returns an empty string.
        int lastSplitIndex = stringBuilder.lastIndexOf(";");
        if (lastSplitIndex != -1) {
            if (stringBuilder.length() - 1 == lastSplitIndex) {
                stringBuilder.deleteCharAt(lastSplitIndex);
            }
        }
        return stringBuilder.toString();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        request.url().toString();
        request.url().host();
        return chain.proceed(request);
    }

}
