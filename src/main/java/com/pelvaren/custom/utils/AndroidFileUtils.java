/*
 * Static helpers for app storage paths, file-name parsing, size formatting and URI-to-path lookup.
 * The directory getters share one pattern: pick a base directory, append an optional subdirectory,
 * and optionally create it through FileUtils. createFilePath, createTempFile and clearCache build
 * on these getters. The string parsers cut off everything from the last '?' before they look for
 * separators, so URL-style paths with queries work. No state is kept; any base directory comes
 * from the Context passed in.
 */
package com.pelvaren.custom.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.custom.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class AndroidFileUtils {

	/**
	 * Subdirectory names that callers pass as dirName to the path getters below.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static final String DIR_PREVIEW = "Preview";
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static final String DIR_PHOTO = "Photo";
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static final String DIR_VIDEO = "Video";
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static final String DIR_IMAGE = "Image";
	public static final String VIDEO_EXTENSION = ".mp4";
	public static final String IMAGE_EXTENSION = ".jpg";
	/**
	 * A fixed newline, independent of the platform's line separator.
	 */
	public static final String LINE_SEPARATOR = "\n";
	public static final String errorMessage = "无法创建文件!";


	public static void clearCache(Context context) {
		if (context == null) return;
		// A null dirName selects the cache root itself, so everything under it is removed.
		String cacheDir = getOrCreateCachePath(context, null);
		FileUtils.deleteAllInDir(cacheDir);
	}

	@Nullable
	public static String getExternalStoragePath() {
		String path = null;
		if (isExternalStorageMounted()) {
			File directory = Environment.getExternalStorageDirectory();
			path = directory.getAbsolutePath();
		}
		return path;
	}

	/**
	 * Example: "a/clip.mp4?t=1" loses its query and gives "mp4", or ".mp4" when includeDot is
	 * true. A path without a dot gives "".
	 */
	public static String getFileExtension(String filePath, boolean includeDot) {
		if (TextUtils.isEmpty(filePath)) return "";
		int question = filePath.lastIndexOf("?");
		if (question >= 0) {
			filePath = filePath.substring(0, question);
		}
		int separator = filePath.lastIndexOf('.');
		if (separator >= 0) {
			return filePath.substring(includeDot ? separator : separator + 1);
		}

		return "";
	}

	public static String getFileExtension(String filePath) {
		return getFileExtension(filePath, false);
	}

	public static String getFileName(String filePath) {
		if (TextUtils.isEmpty(filePath)) return "";
		int question = filePath.lastIndexOf("?");
		if (question >= 0) {
			filePath = filePath.substring(0, question);
		}
		// Example: "/a/b.jpg" gives "b.jpg" and a path ending in the separator gives "". A path
		// with no separator is returned whole.
		int separator = filePath.lastIndexOf(File.separator);
		if (separator >= 0) {
			if (separator == filePath.length() - 1) {
				return "";
			}
			filePath = filePath.substring(separator + 1);
		}
		return filePath;
	}

	public static String getParentDirPath(String filePath) {
		if (TextUtils.isEmpty(filePath)) return "";
		int question = filePath.lastIndexOf("?");
		if (question >= 0) {
			filePath = filePath.substring(0, question);
		}
		// The result keeps its trailing separator: "/a/b.jpg" gives "/a/". A path that already
		// ends in the separator is returned unchanged, and one with no separator gives "".
		int separator = filePath.lastIndexOf(File.separator);
		if (separator >= 0) {
			if (separator == filePath.length() - 1) {
				return filePath;
			}
			return filePath.substring(0, separator + 1);
		}

		return "";
	}

	public static String getCachePath(Context context, String dirName, boolean isAutoCreate) {
		String path = null;
		File directory;
		// Uses the external cache only when storage is mounted and the directory exists, otherwise
		// the internal cache; context must be non-null here.
		if (isExternalStorageMounted() && (directory = context.getExternalCacheDir()) != null) {
			path = directory.getPath();
		}
		if (TextUtils.isEmpty(path)) {
			path = context.getCacheDir().getPath();
		}
		if (!TextUtils.isEmpty(dirName)) {
			path += File.separator + dirName;
		}
		if (isAutoCreate) {
			FileUtils.createOrExistsDir(path);
		}
		return path;
	}

	public static String getOrCreateCachePath(Context context, String dirName) {
		return getCachePath(context, dirName, true);
	}

	@Nullable
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static String getExternalPublicDirPath(@NonNull String type) {
		if (isExternalStorageMounted()) {
			File directory = Environment.getExternalStoragePublicDirectory(type);
			// Returns null when storage is not mounted or the platform gives no directory for
			// type.
			if (directory == null) return null;
			return directory.getAbsolutePath();
		}
		return null;
	}

	public static String getExternalFilesPath(Context context, String dirName, boolean isAutoCreate) {
		if (context == null) return null;
		String path = null, packagePath;
		// The result is null for a null context, unmounted storage or a missing external files
		// directory, so callers must check it.
		if (isExternalStorageMounted()) {
			File directory = context.getExternalFilesDir(null);
			if (directory != null) {
				packagePath = directory.getAbsolutePath();
				if (!TextUtils.isEmpty(dirName)) {
					packagePath += File.separator + dirName;
				}
				path = packagePath;
				if (isAutoCreate) {
					FileUtils.createOrExistsDir(path);
				}
			}
		}
		return path;
	}

	public static String getOrCreateExternalFilesPath(Context context, String dirName) {
		return getExternalFilesPath(context, dirName, true);
	}

	/**
	 * Unlike the external variant there is no storage check, so a non-null context always yields a
	 * path.
	 */
	public static String getInternalFilesPath(Context context, String dirName, boolean isAutoCreate) {
		if (context == null) return null;
		String path = null, packagePath;
		File directory = context.getFilesDir();
		packagePath = directory.getAbsolutePath();
		if (!TextUtils.isEmpty(dirName)) {
			packagePath += File.separator + dirName;
		}
		path = packagePath;
		if (isAutoCreate) {
			FileUtils.createOrExistsDir(path);
		}
		return path;
	}

	public static String getOrCreateInternalFilesPath(Context context, String dirName) {
		return getInternalFilesPath(context, dirName, true);
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getFileSize(File file) throws Exception {
		long size = 0;
		if (file != null && file.exists()) {
			// The size is what available() reports on a freshly opened stream. A null or missing
			// file gives 0, and a failure to open the file propagates.
			try (FileInputStream fis = new FileInputStream(file)) {
				size = fis.available();
			}
		}
		return size;
	}

	public static String formatFileSize(long fileSize) {
		String fileSizeString;
		// "#.00" always prints two decimals, and each branch divides by a power of 1024. For
		// example, 1536 gives "1.50KB" and 512 gives "512.00B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (fileSize == 0) {
			fileSizeString = "0B";
		} else if (fileSize < 1024) {
			fileSizeString = df.format((double) fileSize) + "B";
		} else if (fileSize < 1048576) {
			fileSizeString = df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			fileSizeString = df.format((double) fileSize / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
		}

		return fileSizeString;
	}

	public static String createDefaultFilePath(Context context, String directoryPath, boolean isExternalFilesDirectory) {
		return createFilePath(context, directoryPath, null, isExternalFilesDirectory);
	}

	/**
	 * isExternalFilesDirectory 为 true 时使用缓存目录，否则使用外部文件目录
	 */
	public static String createFilePath(Context context, String directoryPath, String fileName, boolean isExternalFilesDirectory) {
		if (context == null) return null;
		// Both getters create the directory; a null result from the external-files getter makes
		// this method return null.
		String rootPath = isExternalFilesDirectory ? getOrCreateCachePath(context, directoryPath) : getOrCreateExternalFilesPath(context, directoryPath);
		if (TextUtils.isEmpty(rootPath)) return null;

		if (TextUtils.isEmpty(fileName)) {
			// Without a name, a timestamped "IMG_" .jpg name from createImageFileName is used.
			fileName = AndroidFileUtils.createImageFileName();
		}
		return rootPath + File.separator + fileName;
	}

	public static File createTempFile(Context context, @Nullable String directoryName, @NonNull String fileExt) {
		if (context == null || TextUtils.isEmpty(fileExt)) return null;
		String rootPath = getOrCreateCachePath(context, directoryName);
		if (TextUtils.isEmpty(rootPath)) return null;
		FileUtils.createOrExistsDir(rootPath);
		// The timestamp becomes the temp-file prefix; File.createTempFile adds generated
		// characters and uses fileExt as the suffix.
		String timeStamp = TimeUtils.formatDate(new Date(), "yyyyMMdd_HHmmss");
		File file;
		try {
			file = File.createTempFile(timeStamp, fileExt, new File(rootPath));
		} catch (IOException e) {
			file = null;
			CompatUtils.handleThrowable(e);
		}

		if (file != null) {
			// The file is marked for deletion when the JVM exits; on an IOException it is already
			// null and is returned as null.
			file.deleteOnExit();
		}
		return file;
	}

	@Deprecated
	public static File uriToFile(Uri contentUri, Activity activity) {
		String path = null;
		String scheme = contentUri.getScheme();
		// Content URIs read the MediaStore DATA column. If that column is absent and the URI comes
		// from this app's file provider, the path is taken from the URI instead. File URIs use
		// their path directly, and any other scheme yields null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
			if (cursor == null) return null;
			boolean hasRow = cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(proj[0]);
			if (columnIndex >= 0) {
				// An empty cursor leaves path null, so the method returns null.
				if (hasRow) path = cursor.getString(columnIndex);
			} else if (TextUtils.equals(contentUri.getAuthority(), getFileProviderAuthority(activity))) {
				path = getFilePathFromUri(activity, contentUri);
			}
			cursor.close();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = contentUri.getPath();
		}
		if (TextUtils.isEmpty(path)) return null;
		return new File(path);
	}

	public static String getFileProviderAuthority(Context context) {
		// The package name plus ".fileprovider"; it is compared with URI authorities to recognise
		// URIs from this app's own provider.
		return context.getPackageName() + ".fileprovider";
	}

	public static String getRelativePath(String filePath) {
		String parentDir = getParentDirPath(filePath);
		if (TextUtils.isEmpty(parentDir)) {
			return parentDir;
		}
		String root = getExternalStoragePath();
		// Pattern.quote makes the root match literally. Its first occurrence is removed, then a
		// leading separator. For example, "/storage/emulated/0/DCIM/a.jpg" with that root gives
		// "DCIM/".
		String path = root == null ? parentDir : parentDir.replaceFirst(Pattern.quote(root), "");
		if (path.startsWith(File.separator)) {
			path = path.substring(File.separator.length());
		}
		return path;
	}

	public static String getFilePathFromUri(Context context, Uri uri) {
		if (uri == null) return null;
		String path = null;
		String authority = uri.getAuthority();
		if (TextUtils.equals(authority, getFileProviderAuthority(context))) {
			// For own-provider URIs the "camera_photos/" segment is removed before the path is
			// made absolute, so "/camera_photos/x.jpg" becomes "/x.jpg".
			String p = uri.getPath().replace("camera_photos/", "");
			File file = new File(p);
			path = file.getAbsolutePath();
		} else {
			path = uri.getPath();
		}
		return path;
	}

	public static String createImageFileName() {
		// The timestamp includes milliseconds, so two calls within the same second usually get
		// different names.
		String timeStamp = TimeUtils.formatDate(new Date(), "yyyyMMdd_HHmmss_SSS");
		return "IMG_" + timeStamp + IMAGE_EXTENSION;
	}

}
