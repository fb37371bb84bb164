// Stand-in for XHttp2 (com.xuexiang.xhttp2, not served): downloads a file into a folder, reporting
// progress.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DownloadRequest {

    private final String url;
    private String savePath;
    private String saveName;
    private boolean useBaseUrl = true;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public DownloadRequest isUseBaseUrl(boolean useBaseUrl) {
        this.useBaseUrl = useBaseUrl;
        return this;
    }

    public <T> Disposable execute(DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        return Observable.<long[]>create(emitter -> {
                    HttpURLConnection connection = (HttpURLConnection) new URL(useBaseUrl ? XHttpSDK.resolve(url) : url).openConnection();
                    long total = connection.getContentLengthLong();
                    File dir = new File(savePath);
                    dir.mkdirs();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(new File(dir, saveName))) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) != -1 && !emitter.isDisposed(); ) {
                            out.write(buffer, 0, n);
                            done += n;
                            emitter.onNext(new long[]{done, total});
                        }
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> callBack.update(progress[0], progress[1], progress[0] == progress[1]),
                        e -> callBack.onError(new ApiException(e)),
                        () -> callBack.onComplete(new File(savePath, saveName).getAbsolutePath()));
    }
}
