/*
 * Holds a session id and the bytes and size of a best frame image. The nested holder provides one
 * shared instance.
 */
package eltato.request;

public class CertInfo {

    public static class CertInfoHolder {
        /**
         * Created once when the holder class loads. The field is public and not final, so any
         * caller can replace the instance.
         */
        public static CertInfo instance = new CertInfo();
    }

    public String sessionId;

    public byte[] bestFrameImage = null;

    public int bestFrameWidth = 0;

    public int bestFrameHeight = 0;
}
