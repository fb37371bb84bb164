/*
 * Walks a Throwable's getCause() chain from outermost to innermost to list it, render it as text,
 * test it for a type or find its last element. Each method follows the chain until getCause()
 * returns null.
 */
package com.pelvaren.custom.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常处理工具类
 */
public class ExceptionUtils {

    /**
     * 获取异常及其所有cause组成的链
     */
    public static List<Throwable> getCauseChain(Throwable throwable) {
        // Outermost first; a null throwable gives an empty list.
        List<Throwable> chain = new ArrayList<>();
        Throwable currentException = throwable;

        while (currentException != null) {
            chain.add(currentException);
            currentException = currentException.getCause();
        }

        return chain;
    }

    /**
     * 格式化完整异常信息
     */
    public static String toFullString(Throwable throwable, boolean includeStackTrace) {
        StringBuilder sb = new StringBuilder(1024);
        Throwable currentThrowable = throwable;
        boolean isFirst = true;

        while (currentThrowable != null) {
            if (!isFirst) {
                sb.append("Caused by: ");
            }

            // A null message is appended as the text null, e.g. an IOException without one gives
            // java.io.IOException: null.
            sb.append(currentThrowable.getClass().getName())
                    .append(": ")
                    .append(currentThrowable.getMessage())
                    .append("\n");

            if (includeStackTrace) {
                // Every cause's frames are printed in full, without the shortened repeated-frame
                // lines that printStackTrace uses.
                for (StackTraceElement element : currentThrowable.getStackTrace()) {
                    sb.append("    at ").append(element).append("\n");
                }
            }

            currentThrowable = currentThrowable.getCause();
            isFirst = false;
        }

        return sb.toString();
    }

    /**
     * 检查异常链中是否包含特定类型的异常
     */
    public static boolean hasCause(Throwable throwable, Class<? extends Throwable> causeClass) {
        Throwable currentThrowable = throwable;

        while (currentThrowable != null) {
            // isInstance also matches subclasses, so IOException.class finds a
            // FileNotFoundException.
            if (causeClass.isInstance(currentThrowable)) {
                return true;
            }
            currentThrowable = currentThrowable.getCause();
        }

        return false;
    }

    /**
     * 获取最底层的原始异常
     */
    public static Throwable getRootCause(Throwable throwable) {
        // With no cause, the throwable itself is returned.
        Throwable rootCause = throwable;
        Throwable cause = throwable.getCause();

        while (cause != null) {
            rootCause = cause;
            cause = cause.getCause();
        }

        return rootCause;
    }
}
