/*
 * Logs an activity's view tree, one line per view, through an optional Logger that is held weakly.
 * dumpActivity starts at the window's decor view, and dumpView walks the tree depth-first in child
 * order. Each line is prefixed with one "----" per level below the starting view. describeView
 * builds each line from the class name, id, size, visibility, short text and the view's toString.
 * With no logger set, or once the logger has been collected, every log call does nothing.
 */
package com.pelvaren.custom.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * View树形结构打印工具类
 * 功能：将Activity中的View树以树形结构打印出来
 */
public class ViewHierarchyPrinter {

    /**
     * Weak, so the caller must keep its own strong reference to the logger, or logging silently
     * stops.
     */
    public static WeakReference<Logger> logger;

    public static final String indent = "----";

    /**
     * 设置日志工具
     * @param logger 日志记录器
     */
    public static void setLogger(Logger logger) {
        if (logger == null) {
            ViewHierarchyPrinter.logger = null;
        } else {
            ViewHierarchyPrinter.logger = new WeakReference<>(logger);
        }
    }

    /**
     * 日志记录接口
     */
    public interface Logger {
        void log(String message);
    }

    /**
     * 输出日志
     * @param message 日志内容
     */
    public static void log(String message) {
        if (logger != null && logger.get() != null) {
            logger.get().log(message);
        }
    }

    /**
     * 打印Activity的View树形结构
     * @param activity 要打印的Activity
     */
    public static void dumpActivity(Activity activity) {
        if (activity == null) {
            log("Activity is null");
            return;
        }

        // Starts from the decor view, so containers above the activity's content layout appear in
        // the dump too.
        View decorView = activity.getWindow().getDecorView();
        log("Activity: " + activity.getClass().getSimpleName());
        dumpView(decorView, 0);
    }

    /**
     * 递归打印View及其子View
     * @param view  当前要打印的View
     * @param level 当前层级（用于控制缩进）
     */
    public static void dumpView(View view, int level) {
        if (view == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        // 添加缩进（使用层级控制）
        for (int i = 0; i < level; i++) {
            // Example: a view at level 2 gets "--------" before its description.
            sb.append(indent);
        }

        // 添加View信息
        sb.append(describeView(view));

        // 输出当前View信息
        log(sb.toString());

        // 如果这不是一个ViewGroup，则直接返回
        if (!(view instanceof ViewGroup)) {
            return;
        }

        // 获取子View数量并递归打印
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            dumpView(child, level + 1);
        }
    }

    /**
     * 获取View的描述信息
     * @param view 要描述的View
     * @return View的描述信息
     */
    public static String describeView(View view) {
        // Example line: TextView(id=@title)[200x48](VISIBLE) ["Hello"] [toString output]. Width
        // and height read 0 before the view has been laid out.
        StringBuilder sb = new StringBuilder();

        // 添加View名称
        sb.append(view.getClass().getSimpleName());

        // 添加ID（如果有）
        int id = view.getId();
        if (id != View.NO_ID) {
            try {
                Resources resources = view.getContext().getResources();
                // getResourceEntryName throws for an id with no resource entry, such as a
                // generated one, and the catch then falls back to the hex id.
                String idName = resources.getResourceEntryName(id);
                sb.append("(id=@").append(idName).append(")");
            } catch (Exception e) {
                sb.append("(id=0x").append(Integer.toHexString(id)).append(")");
            }
        }

        // 添加尺寸信息
        sb.append("[").append(view.getWidth()).append("x").append(view.getHeight()).append("]");

        // 添加可见性信息
        String visibility;
        switch (view.getVisibility()) {
            case View.VISIBLE:
                visibility = "VISIBLE";
                break;
            case View.INVISIBLE:
                visibility = "INVISIBLE";
                break;
            case View.GONE:
                visibility = "GONE";
                break;
            default:
                // Any other value leaves empty parentheses "()".
                visibility = "";
        }
        sb.append("(").append(visibility).append(")");

        // 添加文本信息（如果有）
        if (view instanceof android.widget.TextView) {
            android.widget.TextView textView = (android.widget.TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                String textStr = text.toString();
                // Text longer than 30 characters is cut to its first 30 plus "...", so a
                // 45-character label shows 33 characters.
                if (textStr.length() > 30) {
                    textStr = textStr.substring(0, 30) + "...";
                }
                sb.append(" [\"").append(textStr).append("\"]");
            }
        }

        sb.append(" [").append(view).append("]");

        return sb.toString();
    }
}
