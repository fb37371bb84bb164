package eltato.request;

public class CertInfo {

    public static class CertInfoHolder {
        public static CertInfo instance = new CertInfo();
    }

    public String sessionId;

    public byte[] publicKey = null;

    public int firstValue = 0;

    public int secondValue = 0;
}
