/*
 * Runnable that holds a file path, object key and callback and, when run, hands them to the shared
 * uploader, so the blocking upload and the server request happen on whatever thread executes it.
 */
package eltato;

public class UploadTask implements Runnable {
    public final String filePath;
    public final String fileKey;
    public final TosUploader.UploadCallback callback;

    /**
     * The uploader argument is ignored; the singleton uploader is always used.
     */
    public UploadTask(TosUploader uploader, String filePath,
                      final String fileKey, final TosUploader.UploadCallback callback) {
        this.filePath = filePath;
        this.fileKey = fileKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        TosUploader.UploadHolder.instance.uploadFile(filePath, fileKey, callback);
    }
}
