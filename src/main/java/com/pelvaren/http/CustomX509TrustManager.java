/*
 * Checks server certificate chains by passing them to the platform's default trust managers. Those
 * managers come from a factory built once in the constructor, from the default algorithm and the
 * system key store (init with a null KeyStore). If getInstance fails, the field stays null and
 * every server check throws CertificateException.
 */
package com.pelvaren.http;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 自定义证书
 */
public class CustomX509TrustManager implements X509TrustManager {

    public final TrustManagerFactory trustManagerFactory;

    public CustomX509TrustManager() {
        TrustManagerFactory tempManager = null;
        try {
            tempManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tempManager.init((KeyStore) null);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // 初始化失败时保留已获取到的实例（可能为null）
        }
        // The factory is kept even when init threw, so it may exist without having been
        // initialised.
        trustManagerFactory = tempManager;
    }

    //检查客户端证书
    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {

    }

    //检查服务器端证书
    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        // A null or empty chain is refused with IllegalArgumentException rather than
        // CertificateException.
        if(x509Certificates==null||x509Certificates.length<=0){
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null or empty");
        }
        if (trustManagerFactory == null || trustManagerFactory.getTrustManagers() == null) {
            throw new CertificateException("checkServerTrusted: no default trust manager available");
        }
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Each default manager has to accept the chain; the first one that throws ends the loop,
        // and its exception reaches the caller.
        for (TrustManager trustManager : trustManagers) {
            ((X509TrustManager) trustManager).checkServerTrusted(x509Certificates, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
