/*
 * Handles the OkHttp reply for a voice-resource download. On HTTP success it writes the body to
 * cacheDir/voice_resource/ori_resource/<resourceName>.zip, replaces
 * cacheDir/voice_resource/resource with the unzipped contents and reports 0 and "success". Network
 * failures and unzip errors report -1, and an unsuccessful reply reports its HTTP status and
 * message, with "fail" used when no message is present.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import com.bytedance.labcv.bytedcertsdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.jetbrains.annotations.Nullable;

public final class ResourceDownloadCallback implements Callback {

    public final VoiceResourceManager.ResultListener callback;

    public final String cacheDir;

    public final String resourceName;

    public ResourceDownloadCallback(VoiceResourceManager.ResultListener callback, String cacheDir, String resourceName) {
        this.callback = callback;
        this.cacheDir = cacheDir;
        this.resourceName = resourceName;
    }

    @Override
    public void onFailure(@Nullable Call call, @Nullable IOException e) {
        String message = e != null ? e.getMessage() : null;
        callback.onResult(-1, message == null ? "fail" : message);
    }

    @Override
    public void onResponse(@Nullable Call call, @Nullable Response response) throws IOException {
        boolean downloadSuccess = response != null && response.isSuccessful();
        if (downloadSuccess) {
            //下载成功，存储zip到本地，解压出resource，返回成功
            File zipFile = new File(cacheDir + "/voice_resource/ori_resource");
            // The download folder is wiped and recreated so it holds only the newest zip.
            if (zipFile.exists()) {
                FilesKt.deleteRecursively(zipFile);
            }
            zipFile.mkdirs();
            String resourceFolder = cacheDir + "/voice_resource/resource";
            File zipSaveFile = new File(zipFile.getAbsolutePath() + "/" + resourceName + ".zip");
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(zipSaveFile));
            if (response != null) {
                bufferedSink.writeAll(response.body().source());
            }
            // Closing flushes the zip to disk before unzip reads it; an IOException while writing
            // is thrown out of onResponse instead of reaching the listener.
            bufferedSink.close();

            try {
                File resourceFile = new File(resourceFolder);
                // Old resources are removed first so files from an earlier pack do not mix with
                // the new ones.
                if (resourceFile.exists()) {
                    FilesKt.deleteRecursively(resourceFile);
                }
                FileUtils.unzip(zipSaveFile.getAbsolutePath(), resourceFolder);
                //解压
                this.callback.onResult(0, "success");
            } catch (IOException e) {
                //解压失败
                this.callback.onResult(-1, String.valueOf(e.getMessage()));
            }
        } else {
            // -1 stands for a missing response object.
            int code = response != null ? response.code() : -1;
            String message = response != null ? response.message() : null;
            callback.onResult(code, message == null ? "fail" : message);
        }
    }
}
