package com.bytedance.crash.dumper.tools;

import com.bytedance.crash.util.NpthLog;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 流式写 JSON 文件：调用方自己按顺序写键、值与分隔符（next 写逗号）
 */
public class JsonDumper {
    private Writer writer;

    public JsonDumper(String path) {
        try {
            writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            NpthLog.e(e);
        }
    }

    private JsonDumper write(String text) {
        if (writer == null) return this;
        try {
            writer.write(text);
        } catch (IOException e) {
            NpthLog.e(e);
        }
        return this;
    }

    public JsonDumper key(String key) {
        return write(JSONObject.quote(key)).write(":");
    }

    public JsonDumper value(String value) {
        return write(value == null ? "null" : JSONObject.quote(value));
    }

    public JsonDumper value(long value) {
        return write(String.valueOf(value));
    }

    public JsonDumper next() {
        return write(",");
    }

    public JsonDumper objectBegin() {
        return write("{");
    }

    public JsonDumper objectEnd() {
        return write("}");
    }

    public JsonDumper arrayBegin() {
        return write("[");
    }

    public JsonDumper arrayEnd() {
        return write("]");
    }

    public void flush() {
        if (writer == null) return;
        try {
            writer.flush();
        } catch (IOException e) {
            NpthLog.e(e);
        }
    }

    public void release() {
        if (writer == null) return;
        try {
            writer.close();
        } catch (IOException e) {
            NpthLog.e(e);
        }
        writer = null;
    }
}
