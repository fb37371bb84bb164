/*
 * Moves a file into the app's external "Video" files directory under its own name and returns the
 * new path. Returns null when the context or path is missing or that directory is unavailable.
 */
package com.pelvaren.custom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelvaren.custom.common.utils.FileUtils;

import java.io.File;

public class AndroidVideoUtils {
	public static String moveToVideoDir(Context context, String path) {
		if (context == null || TextUtils.isEmpty(path)) return null;
		String rootPath = AndroidFileUtils.getOrCreateExternalFilesPath(context, AndroidFileUtils.DIR_VIDEO);
		if (TextUtils.isEmpty(rootPath)) return null;

		String fileName = FileUtils.getFileName(path);
		String to = rootPath + File.separator + fileName;
		// The target path is returned without reading any result from move.
		FileUtils.move(path, to);
		return to;
	}

}
