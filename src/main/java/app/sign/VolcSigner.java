/*
 * Signs HTTP requests with HMAC-SHA256. signJsonRequest and signFormRequest each build an
 * HttpRequest and hash the body. prepareScope then stamps the shared scope date and returns a
 * SigningContext. buildSignature turns that context into the Authorization header, and
 * applyExtraHeaders runs last. secretKey, accessKey, scope.region and scope.service must be set
 * before signing. prepareScope must run before the x-date header is set and before buildSignature,
 * because both read scope.date.
 */
package app.sign;

import android.text.TextUtils;

import com.bytedance.labcv.bytedcertsdk.manager.BytedSybeRoManager;
import com.bytedance.labcv.bytedcertsdk.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import params.ParamsProvider;

public class VolcSigner {

    public String secretKey;
    /**
     * secretKey seeds the key chain in buildSignature; accessKey only appears in the Credential
     * part of the header.
     */
    public String accessKey;
    /**
     * Shared across all calls on this instance. Callers set region and service; each prepareScope
     * call rewrites date.
     */
    public final SigningScope scope = new SigningScope();

    /**
     * Optional source of extra headers. They are copied onto the request after the Authorization
     * header is built, so they are not part of the signature.
     */
    public ParamsProvider extraHeaders = null;

    /**
     * Holds a shared instance, created when SingletonHolder is first loaded; the field is public
     * and non-final.
     */
    public static class SingletonHolder {
        public static VolcSigner instance = new VolcSigner();
    }

    // volc signjson
    public HttpRequest signJsonRequest(String host, String action, String version, String body) {
        HttpRequest req = new HttpRequest();
        // Replaces the form content-type set by the HttpRequest constructor, so the signed
        // content-type is application/json.
        req.headers.put("content-type", "application/json");
        // The digest is computed here, but the header below receives it only when body is
        // non-null.
        String bodyDigest = Utils.shaEncrypt(body);
        SigningContext context = prepareScope();
        req.host = host;
        req.path = "/";
        req.query = "";
        // Example: action "X" and version "1" give the query "Action=X&Version=1"; no URL encoding
        // is applied.
        req.query += String.format("Action=%s&Version=%s", action, version);
        if (body != null) {
            req.headers.put("x-content-sha256", bodyDigest);
        }
        // x-date is one of the signed headers, so it must be in place before buildSignature. It
        // carries the full date, not the short one.
        req.headers.put("x-date", scope.date);
        String auth = buildSignature(context, req);
        req.headers.put("Authorization", auth);
        // A non-empty appId is sent as X-Security-Token after signing, so it is not covered by the
        // signature.
        if (BytedSybeRoManager.getInstance().getCertInfo().appId != null && !BytedSybeRoManager.getInstance().getCertInfo().appId.isEmpty()) {
            String token = BytedSybeRoManager.getInstance().getCertInfo().appId;
            req.headers.put("X-Security-Token", token);
        }
        applyExtraHeaders(req);
        return req;
    }

    // volc signform
    public HttpRequest signFormRequest(String host, String action, String version, Map<String, String> args) {
        HttpRequest req = new HttpRequest();
        String body = "";
        // Joins the args as key=value pairs separated by "&", in the map's iteration order and
        // without encoding. For example, a then b gives "a=1&b=2"; an empty map gives an empty
        // body.
        for (String key : args.keySet()) {
            if (!body.isEmpty()) {
                body += "&";
            }
            body += key;
            body += "=";
            body += args.get(key);
        }
        String bodyDigest = Utils.shaEncrypt(body);
        SigningContext context = prepareScope();
        req.host = host;
        req.path = "/";
        req.query = "";
        req.query += String.format("Action=%s&Version=%s", action, version);
        // Unlike the JSON path, this path always sets the digest header.
        req.headers.put("x-content-sha256", bodyDigest);
        req.headers.put("x-date", scope.date);
        String auth = buildSignature(context, req);
        req.headers.put("Authorization", auth);
        if (BytedSybeRoManager.getInstance().getCertInfo().appId != null && !BytedSybeRoManager.getInstance().getCertInfo().appId.isEmpty()) {
            String token = BytedSybeRoManager.getInstance().getCertInfo().appId;
            req.headers.put("X-Security-Token", token);
        }
        applyExtraHeaders(req);
        return req;
    }

    /**
     * Produces the signed-header list "content-type;host;x-content-sha256;x-date", the four names
     * sorted and joined with ";". The timestamp is the short date from Utils.toDate. The
     * credential scope is "shortDate/region/service/request".
     */
    public final SigningContext prepareScope() {
        scope.date = Utils.getCurrentFormatDate();
        SigningContext context = new SigningContext();
        context.algorithm = "HMAC-SHA256";
        List<String> headers = new ArrayList<>();
        headers.add("content-type");
        headers.add("host");
        headers.add("x-content-sha256");
        headers.add("x-date");
        Collections.sort(headers);
        context.signedHeaders = TextUtils.join(";", headers);
        String shortDate = Utils.toDate(scope.date);
        context.timestamp = shortDate;
        context.credentialScope = TextUtils.join("/",
                new String[] {shortDate, scope.region, scope.service, "request"});
        return context;
    }

    /**
     * Builds a canonical request from host, path, query, the present signed headers as
     * "name:value" lines, the signed-header list and the body digest. It hashes that canonical
     * request into a string-to-sign along with the algorithm, the full date and the scope. It then
     * signs the result with a key derived from secretKey and returns "HMAC-SHA256
     * Credential=accessKey/scope, SignedHeaders=..., Signature=hex".
     */
    public final String buildSignature(SigningContext context, HttpRequest req) {
        String[] headerKeys = context.signedHeaders.split(";");
        StringBuilder builder = new StringBuilder();
        Map<String, String> headers = req.headers;
        for (String key : headerKeys) {
            // Signed headers that are absent from the map are skipped here, while the
            // SignedHeaders list still names all four. The host line uses the header set by the
            // HttpRequest constructor; req.host, the caller's host argument, is the first
            // canonical line.
            if (headers.containsKey(key)) {
                builder.append(key);
                builder.append(":");
                builder.append(headers.get(key));
                builder.append("\n");
            }
        }
        // Each header line already ends in "\n", so the join leaves a blank line after the header
        // block.
        String canonicalReq = TextUtils.join("\n",
                new String[] {req.host, req.path, req.query, builder.toString(), context.signedHeaders, headers.get("x-content-sha256")});
        String stringToSign = TextUtils.join("\n", new String[] {
                context.algorithm, scope.date, context.credentialScope, Utils.shaEncrypt(canonicalReq)
        });
        byte[] keybyte = null;
        try {
            // The key chain is an HMAC of secretKey over the short date, then of that result over
            // region, then service, then the literal "request".
            keybyte = Utils.hmacSHA256(secretKey.getBytes(StandardCharsets.UTF_8), context.timestamp);
            keybyte = Utils.hmacSHA256(keybyte, scope.region);
            keybyte = Utils.hmacSHA256(keybyte, scope.service);
            keybyte = Utils.hmacSHA256(keybyte, "request");
        } catch (Exception e) {
            e.printStackTrace();
            keybyte = null;
        }

        String signature = null;
        try {
            // If this HMAC throws, signature stays null and the returned header ends in
            // "Signature=null".
            byte[] signBytes = Utils.hmacSHA256(keybyte, stringToSign);
            signature = Utils.bytes2Hex(signBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.algorithm +
                " " +
                "Credential=" + accessKey +
                "/" + context.credentialScope +
                ", " +
                "SignedHeaders=" + context.signedHeaders +
                ", " +
                "Signature=" + signature;
    }

    /**
     * Copies each provider entry whose key and value are non-null and not blank after trimming. A
     * copied entry overwrites any header of the same name, including Authorization.
     */
    public final void applyExtraHeaders(HttpRequest request) {
        if (this.extraHeaders != null) {
            Map<String, String> headers = this.extraHeaders.getParams();
            if (!headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    if (key != null && !TextUtils.isEmpty(key.trim()) && value != null && !TextUtils.isEmpty(value.trim())) {
                        request.headers.put(key, value);
                    }
                }
            }
        }
    }
}
