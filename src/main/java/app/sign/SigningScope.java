/*
 * Full request date plus the region and service; together they feed the credential scope and the
 * key chain.
 */
package app.sign;

public class SigningScope {
    public String date;
    public String region;
    public String service;
}
