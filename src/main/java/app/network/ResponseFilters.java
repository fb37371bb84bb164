/*
 * Static helper for an IResponseFilter, a BaseResponse and a fallback string; accept returns false
 * for every input.
 */
package app.network;

import com.pelvaren.http.entity.BaseResponse;
import com.pelvaren.http.response.IResponseFilter;

public final class ResponseFilters {
    public static boolean accept(IResponseFilter filter, BaseResponse response, String fallback) {
        return false;
    }
}
