package com.renrobex.base.bgunutils;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 字符串操作和判断相关
 */
public class StringUtils {
  

  /**
   * Checks that the given object is not null.
   *
   * @param actual               the object to check
   * @param name                 the name used in the exception message
   * @throws NullPointerException if the object is null
   */

  public static void checkNotNull(Object actual, String name) {
    // The stack trace is trimmed to begin at the caller of this class, so the exception points at
    // the code that passed null.
    if (actual == null) {
      String message = name + " must not be null";
      throw trimStackTraceToCaller(new NullPointerException(message));
    }
  }

  // region 其它工具方法

  /**
   * 判断原对象是否相等
   */
  public static boolean objectsEqual(Object actual, Object expected) {
    return actual == null ? expected == null : actual.equals(expected);
  }

  /**
   * 判断是否是Json字符串
   */
  public static boolean isJsonString(String str) {
    return !TextUtils.isEmpty(str) && ((str.startsWith("{") && str.endsWith("}"))
        || (str.startsWith("[") && str.endsWith("]")));
  }

  /**
   * 解析获取有效的码制类型
   */
  public static String resolveCodeType(String codeStr, String codeType) {
    if (TextUtils.isEmpty(codeType)) {
      // This throws if codeStr is null while codeType is empty. URLs and JSON text are classed as
      // "64"; anything else falls back to "128".
      if (codeStr.startsWith("http") || isJsonString(codeStr)) {
        codeType = "64";
      } else {
        codeType = "128";
      }
    }
    return codeType;
  }

  public static String nullToEmpty(String text) {
    return TextUtils.isEmpty(text) ? "" : text;
  }

  public static <T extends Throwable> T trimStackTraceToCaller(T throwable) {
    return trimStackTrace(throwable, StringUtils.class.getName());
  }

  public static <T extends Throwable> T trimStackTrace(
      T throwable, String qualifyingClassName) {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int trimFromIndex = -1;
    // The loop walks every entry of the trace, however long it is.
    for (int i = 0, len = stackTrace.length; i < len; i++) {
      String className = stackTrace[i].getClassName();
      if (qualifyingClassName.equals(className)) {
        // The last matching frame is kept. When there is none, the index stays -1 and the whole
        // trace is kept.
        trimFromIndex = i;
      }
    }
    throwable.setStackTrace(Arrays.copyOfRange(stackTrace, trimFromIndex + 1, stackTrace.length));
    return throwable;
  }

  /**
   * 判断字符串是否相等
   */
  public static boolean stringEquals(String str1, String str2, boolean egnoreCase) {
    if (str1 == null) {
      return str2 == null;
    } else {
      if (egnoreCase) {
        return str1.equalsIgnoreCase(str2);
      } else {
        return str1.equals(str2);
      }
    }
  }

  public static String getStringExtra(Intent data, String name) {
    if (data != null && data.getExtras() != null && data.hasExtra(name)) {
      Object obj = data.getExtras().get(name);
      if (obj instanceof byte[]) {
        byte[] bytes = (byte[]) obj;
        // Byte extras are decoded with the platform default charset.
        return new String(bytes);
      } else if (obj instanceof String) {
        return (String) obj;
      }
    }
    return "";
  }

  public static String getFirstStringExtra(Intent data, String... names) {
    String value = "";
    if (data != null && names != null) {
      // The first non-empty extra wins, and "" is returned if all are empty.
      for (int i = 0; i < names.length; i++) {
        value = getStringExtra(data, names[i]);
        if (!TextUtils.isEmpty(value)) {
          break;
        }
      }
    }
    return value;
  }
}
