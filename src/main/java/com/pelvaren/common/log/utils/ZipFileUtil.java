/*
 * Gathers files and writes them into zip archives with java.util.zip. collectFiles walks a tree
 * depth-first into a list the caller owns, and zipFilePaths passes that list to zipFiles, which
 * stores only plain files and names each entry by its absolute path. zipFilesSafely and
 * zipDirectory instead recurse through addFileToZip, which names entries relative to a prefix.
 * zipLogFiles picks the x_*.log files of one folder, zips them with zipFilesSafely and deletes
 * them only when that returns true.
 */
package com.pelvaren.common.log.utils;

import android.text.TextUtils;

import com.pelvaren.common.log.LogConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipFileUtil {

    /**
     * 收集所有文件
     */
    public static void collectFiles(List<File> exportFiles, File file) {
        if (file == null || !file.exists() || exportFiles == null) {
            return;
        }
        // Plain files are appended in listing order, and only the contents of a folder are added,
        // never the folder itself; duplicates are not filtered out.
        if (!file.isDirectory()) {
            exportFiles.add(file);
        } else {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (File subFile : files) {
                collectFiles(exportFiles, subFile);
            }
        }
    }

    /**
     * 收集要压缩的文件路径
     */
    public static void collectFilesByPath(List<File> exportFiles, String filePath) {
        if (TextUtils.isEmpty(filePath) || exportFiles == null) {
            return;
        }
        collectFiles(exportFiles, new File(filePath));
    }

    /**
     * 将指定的文件内容加入到zip，目录会递归加入
     */
    public static void addFileToZip(ZipOutputStream zipOutputStream, File file, String baseEntryName) {
        // A folder gets no entry of its own; its name plus a separator is added to the prefix. For
        // example, folder a holding b/c.log with prefix "" yields the entry a/b/c.log.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File subFile : files) {
                addFileToZip(zipOutputStream, subFile, baseEntryName + file.getName() + File.separator);
            }
        } else {
            byte[] buffer = new byte[1024 * 4];
            int length;
            // A file that fails to read is reported to the caller as an unchecked exception, so
            // the archive is never reported complete while missing entries.
            try (InputStream inputStream = new FileInputStream(file)) {
                // The entry is opened only after the file has opened, so an unreadable file leaves
                // no empty entry; putNextEntry closes the previous entry itself.
                zipOutputStream.putNextEntry(new ZipEntry(baseEntryName + file.getName()));
                while ((length = inputStream.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, length);
                }
            } catch (Exception ex) {
                if (LogConfig.debug) {
                    ex.printStackTrace();
                }
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * 压缩file list
     */
    public static boolean zipFiles(List<File> files, File targetFile) {
        if (files == null || files.isEmpty() || targetFile == null) {
            return false;
        }

        InputStream inputStream = null;
        ZipOutputStream zos = null;
        try {
            if (targetFile.getParentFile() == null) {
                return false;
            }
            if (!targetFile.getParentFile().exists()) {
                // mkdir creates one level only; if the parent is still missing, opening the stream
                // below throws and the method returns false.
                targetFile.getParentFile().mkdir();
            }
            if (targetFile.exists()) {
                targetFile.delete();
            }
            try {
                // A failure here is only logged, because FileOutputStream creates the file itself
                // when it can.
                targetFile.createNewFile();
            } catch (IOException ex) {
                if (LogConfig.debug) {
                    ex.printStackTrace();
                }
            }

            zos = new ZipOutputStream(new FileOutputStream(targetFile));
            byte[] buffer = new byte[1024 * 4];
            for (int i = 0, size = files.size(); i < size; i++) {
                File file = files.get(i);
                // Missing files and folders are skipped without notice, so a list holding only
                // such items still writes an empty archive and returns true.
                if (!file.exists() || file.isDirectory()) {
                    continue;
                }

                inputStream = new FileInputStream(file);
                // Entry names keep the full absolute path, so /a/b/c.log is stored as /a/b/c.log.
                zos.putNextEntry(new ZipEntry(file.getParentFile().getAbsolutePath() + File.separator + file.getName()));
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
                inputStream.close(); // 关闭当前输入流，zos还继续使用
            }
            // Closing here writes the zip's central directory before true is returned.
            zos.close();
            return true;
        } catch (Exception ex) {
            if (LogConfig.debug) {
                ex.printStackTrace();
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException ex) {
                if (LogConfig.debug) {
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 压缩file list，目录内的文件会递归加入
     */
    public static boolean zipFilesSafely(List<File> files, File targetFile) {
        // Unlike zipFiles, folders in the list are walked recursively, and each entry is named
        // relative to the listed item.
        if (files == null || files.isEmpty() || targetFile == null) {
            return false;
        }
        if (targetFile.getParentFile() == null) {
            return false;
        }
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdir();
        }
        if (targetFile.exists()) {
            // The result of delete is not checked, since FileOutputStream truncates an existing
            // file anyway.
            targetFile.delete();
        }
        // try-with-resources closes zos before fos; a per-file error from addFileToZip makes
        // this method return false.
        try (FileOutputStream fos = new FileOutputStream(targetFile);
             ZipOutputStream zos = new ZipOutputStream(fos)) {
            for (File file: files) {
                addFileToZip(zos, file, "");
            }
            // Leaving the try block closes zos, which writes the central directory; if that close
            // throws, the catch returns false.
            return true;
        } catch (IOException | RuntimeException ex) {
            if (LogConfig.debug) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 压缩日志文件，压缩成功后删除原日志文件
     */
    public static boolean zipLogFiles(String dirPath, File targetFile) {
        if (TextUtils.isEmpty(dirPath) || targetFile == null) {
            return false;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        List<File> result = new ArrayList<>();
        for (File file : files) {
            String fileName = file.getName();
            // Only plain files named x_*.log directly in the folder are taken; subfolders are not
            // searched.
            if (fileName.startsWith("x_") && fileName.endsWith(".log")
                    && !file.isDirectory()) {
                result.add(file);
            }
        }
        // Originals are deleted only after the zip is fully written and closed. A file that fails
        // to read inside addFileToZip makes the zip fail, so nothing is deleted.
        boolean ok = zipFilesSafely(result, targetFile);
        // If no file matched, result is empty and zipFilesSafely returns false, so this reports
        // failure even though the folder exists.
        if (ok) {
            for (File file : result) {
                // Delete results are not checked, so a file that stays on disk would be picked up
                // again by a later call.
                file.delete();
            }
        }
        return ok;
    }

    /**
     * 压缩指定路径中的文件，仍需一个文件作为压缩包
     */
    public static boolean zipFilePaths(List<String> filePaths, File targetFile) {
        if (filePaths == null || filePaths.isEmpty() || targetFile == null) {
            return false;
        }
        // 收集要压缩的文件
        List<File> exportFiles = new ArrayList<>();
        // Overlapping paths add the same file twice, and the duplicate entry name then makes
        // zipFiles throw ZipException and return false.
        for (int i = 0, size = filePaths.size(); i < size; i++) {
            collectFilesByPath(exportFiles, filePaths.get(i));
        }
        // 开始压缩
        return zipFiles(exportFiles, targetFile);
    }

    /**
     * 将指定目录内的文件写入到zip文件中
     *
     * @param retainDir true保留压缩文件的父路径，false不保留
     */
    public static void zipDirectory(String dirPath, String targetPath, boolean retainDir) {
        // 初始化 归档文件
        ZipOutputStream zos = null;
        // Errors, including a per-file failure thrown by addFileToZip, are only logged, because
        // the method has no return value to report them.
        try (FileOutputStream fos = new FileOutputStream(new File(targetPath))) {
            zos = new ZipOutputStream(fos);
            File rootDirFile = new File(dirPath);
            if (rootDirFile.isDirectory()) {
                File[] files = rootDirFile.listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    // With retainDir, a folder logs holding a.log yields the entry logs/a.log;
                    // without it, the entry is a.log.
                    if (retainDir) {
                        addFileToZip(zos, file, rootDirFile.getName() + File.separator);
                    } else {
                        addFileToZip(zos, file, "");
                    }
                }
            }
            // Closing zos here, before try-with-resources closes fos, lets the zip trailer reach
            // fos while fos is still open.
            zos.close();
        } catch (Exception ex) {
            if (LogConfig.debug) {
                ex.printStackTrace();
            }
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException ex) {
                if (LogConfig.debug) {
                    ex.printStackTrace();
                }
            }
        }
    }

}
