/*
 * Per-signature values from prepareScope: the algorithm name, the credential scope, the
 * signed-header list and the short date.
 */
package app.sign;

public class SigningContext {
    public String algorithm;
    public String credentialScope;
    public String signedHeaders;
    public String timestamp;
}
