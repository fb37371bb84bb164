package com.pelvaren.common.log.callback;

import java.util.List;

/**
 * 日志压缩结果
 */
public interface ZipCallback {
    /**
     * @param success 是否成功
     * @param list    压缩目录下的全部文件
     */
    void onResult(boolean success, List<String> list);

    /**
     * 可替换压缩文件路径
     */
    String renameFile(String path);
}
