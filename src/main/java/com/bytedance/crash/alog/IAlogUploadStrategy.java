package com.bytedance.crash.alog;

import java.util.List;

/**
 * 崩溃时选出要一起上传的 alog 文件
 */
public interface IAlogUploadStrategy {
    List<String> getUploadAlogFiles(String alogDir, long crashTimestamp);
}
