/*
 * Records caught Java exceptions as crash reports under a "custom_crash" directory and uploads
 * them later. handleCustomException writes the summary, throwable, app version and crash info into
 * a subdirectory named after the current process. upload walks every subdirectory, loads a
 * CrashSummary from each, and deletes entries that fail to load or are marked for disaster drop.
 * It hands the rest to uploadInner, which caches the assembled JSON in upload.json and removes the
 * directory only after a successful send.
 */
package com.bytedance.crash.crash;

import androidx.annotation.NonNull;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.debug.DLog;
import com.bytedance.crash.diagnose.NpthMonitor;
import com.bytedance.crash.dumper.tools.ThrowableDumper;
import com.bytedance.crash.entity.CrashBody;
import com.bytedance.crash.monitor.AppMonitor;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.upload.NetworkDisasterManager;
import com.bytedance.crash.upload.UploaderUrl;
import com.bytedance.crash.util.FileSystemUtils;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.NpthLog;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJavaHandler {

    /**
     * Stays null when the constructor receives a null dir; both public methods then return
     * immediately.
     */
    private File mDirectory;



    public CustomJavaHandler(File dir) {
        if (dir != null) {
            mDirectory = FileSystemUtils.createDirectory(dir, "custom_crash");
        }
    }

    public void handleCustomException(Thread th, Throwable e) {
        if (mDirectory == null) {
            return;
        }

        long crashTime = System.currentTimeMillis();

        // The subdirectory is keyed by process name rather than crash time.
        File customCrashDirectory = new File(mDirectory, CrashManager.getProcessDirectoryName());
        CrashDumper crashDumper = new CrashDumper(customCrashDirectory);
        FileSystemUtils.createDirectory(customCrashDirectory);

        // This result picks CrashType.LAUNCH over CrashType.JAVA when crash info is dumped below.
        boolean isLaunchCrash = JavaCrashHandler.isLaunchCrash(crashTime);

        JavaCrashSummary.dump(customCrashDirectory, th, e, crashTime, isLaunchCrash, JavaCrashHandler.isOutOfMemory(e));
        ThrowableDumper.dump(customCrashDirectory, e);
        crashDumper.dumpAppVersion();
        crashDumper.dumpCrashInfoFromJava(isLaunchCrash ? CrashType.LAUNCH : CrashType.JAVA, crashTime, true, true);

        // When the crash endpoint is in disaster-drop mode, a drop flag is written; upload deletes
        // directories whose summary reports isDisasterDrop without sending them.
        if (NetworkDisasterManager.checkDropData(null, "/monitor/collect/c/crash")) {
            FileUtils.createDropFlag(customCrashDirectory);
        }
    }

    public void upload(AppMonitor monitor) {
        if (mDirectory == null) {
            return;
        }
        // listFiles returns null if the directory is missing or cannot be read, so nothing is
        // uploaded then.
        File[] fileList = mDirectory.listFiles();
        if (fileList == null) {
            return;
        }

        for (File file : fileList) {
            NpthLog.i("uploadAll " + file.getAbsolutePath());
            CrashSummary crashSummary = CrashSummary.loadFromDirectory(file);
            NpthLog.i("uploadAll create summary");
            if (crashSummary != null) {
                if (crashSummary.isDisasterDrop) {
                    FileUtils.deleteFile(crashSummary.getDirectory());
                    continue;
                }


                uploadInner(monitor, crashSummary);
            } else {
                // A directory with no loadable summary is removed so it is not retried on every
                // upload.
                FileSystemUtils.deleteAll(file);
            }
        }
    }

    private boolean uploadInner(@NonNull AppMonitor monitor, CrashSummary crashSummary) {
        if (crashSummary.isDeletedDirectory()) {
            return false;
        }
        JSONObject logJson = null;
        JSONObject headerJson = null;
        // upload.json holds the body built by an earlier attempt; a missing or unparsable file
        // leaves logJson null and forces a rebuild.
        File uploadJsonFile = new File(crashSummary.getDirectory(), "upload.json");
        String logJsonString = FileSystemUtils.readUtf8File(uploadJsonFile);
        if (logJsonString != null) {
            try {
                logJson = new JSONObject(logJsonString);
                headerJson = logJson.optJSONObject("header");
            } catch (JSONException ignored) {
            }
        }
        List<File> attachmentList = crashSummary.getAttachmentFileList();


        boolean success;
        try {
            // Reuse a previously assembled upload body when it is complete, otherwise rebuild and cache it
            if (logJson != null && headerJson != null) {

            } else {
                CrashBody crashBody = crashSummary.assemblyCrashBody(monitor);

                logJson = crashBody.getJson();
                headerJson = crashBody.getHeaderJson();

                JSONObject filter = logJson.optJSONObject("filters");
                if (filter == null) {
                    filter = new JSONObject();
                    logJson.put("filters", filter);
                }
                // Marks the report as coming from a caught exception, creating the filters object
                // first if the body lacks one.
                filter.put("from_custom", true);

                if (headerJson != null && headerJson.has("session_id")) {
                    // Copies the header's session_id to the top level of the body.
                    logJson.put("session_id", headerJson.get("session_id"));
                }

                logJsonString = logJson.toString();
                // The body is cached before sending, so a failed upload reuses it on the next
                // call.
                FileSystemUtils.writeFile(uploadJsonFile, logJsonString);
            }

            // The endpoint depends on both the crash type and the header, so the header must be
            // present even when the body came from the cache.
            final String url = UploaderUrl.getUrlByCrashTypeAndHeader(crashSummary.mCrashType, headerJson);

            DLog.i("uploadAll Url = " + url);
            DLog.i("uploadAll crashDir = " + mDirectory.getAbsolutePath());
            success = CrashUploader.uploadCrashLogWithAttachment(crashSummary.mCrashType.getName(), url, logJsonString, attachmentList).isSuccess();
        } catch (Throwable e) {
            DLog.i(e);
            NpthMonitor.reportInnerException("upload exception",e);
            success = false;
        }

        if (success) {
            crashSummary.deleteDirectory();
        }

        DLog.i("uploadAll " +  mDirectory.getAbsolutePath() + ", success=" + success);

        return success;
    }
}
