/*
 * Deletes a file under the external storage root only when it exists as a regular file, ignoring
 * the outcome.
 */
package com.draledor.yxpay.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

	/**
	 * 删除 sd 卡根目录下的文件
	 */
	public static void delFile(String fileName) {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		if (file.isFile()) {
			file.delete();
		}
	}
}
