/*
 * Base parser that turns a ResponseMessage into a result object. parse creates the result by
 * reflection, copies the request id, status, headers and CRC values into it, then hands it to the
 * subclass's parseBody. Any failure is rethrown as an IOException. The response is closed
 * afterwards unless a subclass overrides isAutoCloseEnabled to return false.
 */
package com.pelvaren.common.upload.oss.internal;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.CaseInsensitiveHashMap;
import com.alibaba.sdk.android.oss.internal.ResponseMessage;
import com.alibaba.sdk.android.oss.internal.ResponseParser;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.pelvaren.architecture.utils.CompatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.util.zip.CheckedInputStream;

import okhttp3.Headers;
import okhttp3.Response;

public abstract class AbstractFormResponseParser<T extends OSSResult> implements ResponseParser<T> {

    /**
     * Copies the headers into a case-insensitive map; when a name repeats, the later value
     * replaces the earlier one.
     */
    public final CaseInsensitiveHashMap<String, String> parseHeaders(Response response) {
        CaseInsensitiveHashMap<String, String> headers = new CaseInsensitiveHashMap<String, String>();
        Headers resHeaders = response.headers();
        for (int i = 0; i < resHeaders.size(); i++) {
            String key = resHeaders.name(i);
            String val = resHeaders.value(i);
            headers.put(key, val);
        }
        return headers;
    }

    public <Result extends OSSResult> void parseChecksums(Result result, ResponseMessage response) {
        InputStream requestBody = response.getRequest().getContent();

        if (requestBody instanceof CheckedInputStream) {
            // A client CRC exists only when the request content was wrapped in a
            // CheckedInputStream, and its value covers only the bytes read through that stream.
            long clientSideHash = ((CheckedInputStream) requestBody).getChecksum().getValue();
            result.setClientCRC(clientSideHash);
        }

        String serverSideHashStringValue = (String) response.getHeaders().get("x-oss-hash-crc64ecma");
        if (serverSideHashStringValue != null) {
            // The header holds an unsigned decimal number, so BigInteger parses it and longValue
            // keeps the low 64 bits: "18446744073709551615" becomes -1, which matches the client's
            // signed long.
            BigInteger bigInteger = new BigInteger(serverSideHashStringValue);
            long serverSideHash = bigInteger.longValue();

            result.setServerCRC(serverSideHash);
        }
    }

    @Override
    public T parse(ResponseMessage response) throws IOException {
        T result = null;
        try {
            // Reads the type argument from the direct superclass, so this works only for a class
            // that extends this one with a concrete type, such as FormPostObjectResponseParser.
            // That type needs an accessible no-argument constructor for newInstance.
            Class<T> clazz=(Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = clazz.newInstance();
            if (result != null) {
                result.setRequestId((String) response.getHeaders().get("x-oss-request-id"));
                result.setStatusCode(response.getStatusCode());
                result.setResponseHeader(parseHeaders(response.getResponse()));
                parseChecksums(result, response);
                result = parseBody(response, result);
            }
        } catch (Exception e) {
            IOException clientException = new IOException(e.getMessage(), e);
            CompatUtils.handleThrowable(e);
            OSSLog.logThrowable2Local(e);
            throw clientException;
        } finally {
            if (isAutoCloseEnabled()) {
                closeQuietly(response);
            }
        }

        return result;

    }

    public static void closeQuietly(ResponseMessage response) {
        try {
            response.close();
        } catch (Exception e) {
        }
    }

    /**
     * Called after the headers and checksums are set; it must return the result to hand back,
     * normally the same object.
     */
    public abstract T parseBody(ResponseMessage response, T result) throws Exception;

    public boolean isAutoCloseEnabled() {
        return true;
    }
}
