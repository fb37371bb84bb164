/*
 * Chooses at most two ".hot" log files in a directory that belong to the current process. These
 * are the two with the highest timestamps that are not later than the crash time. They are
 * returned as absolute paths, older one first. Any exception during the scan is reported to
 * NpthMonitor, and whatever was collected so far is returned; since paths are only added after the
 * loop, that is an empty list.
 */
package com.bytedance.crash.alog;

import android.text.TextUtils;

import com.bytedance.crash.diagnose.NpthMonitor;
import com.bytedance.crash.util.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultAlogUploadStrategy implements IAlogUploadStrategy {
    private String mProcessName;

    public DefaultAlogUploadStrategy() {
    }

    public DefaultAlogUploadStrategy(String processName) {
        mProcessName = processName;
    }

    @Override
    public List<String> getUploadAlogFiles(String alogDir, long crashTimestamp) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(alogDir)) {
            return result;
        }

        try {
            File file = new File(alogDir);
            File[] files = file.listFiles();
            if (files == null) {
                return result;
            }

            File crashedFile = null;
            File nextToCrashedFile = null;
            long tmpTs = 0;
            long nextToTmpTs = 0;
            // The process name is resolved once and cached in the field, so later calls reuse it.
            if (mProcessName == null) {
                mProcessName = App.getProcessName();
            }
            // A name without ':' counts as the main process. For example, "com.app:push" is not
            // main and is matched as "com.app-push".
            boolean isMainProcess = !mProcessName.contains(":");
            String processMsg = mProcessName.contains(":") ?  mProcessName.replace(":", "-") : mProcessName;

            for (File f : files) {
                String fileName = f.getName();
                long fileMSecond = -1;
                if (!fileName.endsWith(".hot")) {
                    continue;
                }
                // Main-process files must contain no '-', and sub-process files must contain one.
                if ((isMainProcess && f.getName().contains("-"))
                        || (!isMainProcess && !f.getName().contains("-"))) {
                    continue;
                }
                if (!fileName.contains(processMsg)) {
                    continue;
                }
                // The timestamp comes from the fourth underscore-separated field, or from the
                // first field when there are only two or three. A name with no underscore keeps
                // -1, so it can never beat the initial 0. A field that is not a number throws and
                // ends the whole scan.
                String[] fileNameSplit = fileName.split("_");
                if (fileNameSplit.length >= 4) {
                    String time = fileNameSplit[3];
                    fileMSecond = Long.parseLong(time);
                } else if (fileNameSplit.length > 1) {
                    String time = fileNameSplit[0];
                    fileMSecond = Long.parseLong(time);
                }

                // A crashTimestamp of zero or less turns off the upper bound.
                if (crashTimestamp > 0 && fileMSecond > crashTimestamp) {
                    continue;
                }
                // Keeps the two largest timestamps. For example, files at 10, 30 and 20 end with
                // crashedFile at 30 and nextToCrashedFile at 20.
                if (tmpTs < fileMSecond) {
                    nextToCrashedFile = crashedFile;
                    nextToTmpTs = tmpTs;
                    crashedFile = f;
                    tmpTs = fileMSecond;
                } else if (nextToTmpTs < fileMSecond) {
                    nextToCrashedFile = f;
                    nextToTmpTs = fileMSecond;
                }
            }

            // Empty files are skipped. The older file is added before the newer one.
            if (nextToCrashedFile != null && nextToCrashedFile.length() > 0) {
                result.add(nextToCrashedFile.getAbsolutePath());
            }
            if (crashedFile != null && crashedFile.length() > 0) {
                result.add(crashedFile.getAbsolutePath());
            }
        } catch (Exception e) {
            NpthMonitor.reportInnerException(e);
        }
        return result;
    }
}
