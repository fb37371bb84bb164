/*
 * Turns dictation JSON into text. extractText joins the first candidate word of each "ws" entry,
 * optionally stripping a regex. parseResult stores each chunk's text under its "sn" in a shared
 * insertion-ordered map and returns all stored text joined, clearing the map once a chunk is
 * marked last.
 */
package com.pelvaren.iflytek.utils;

import android.text.TextUtils;

import com.iflytek.cloud.RecognizerResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParseUtils {
  /**
   * Static and shared by every caller; insertion order keeps chunks in arrival order, and a
   * repeated sn replaces its text in place.
   */
  public static final HashMap<String, String> pendingResults = new LinkedHashMap<>();

  public static String extractText(String recognizerResult, String prefix) {
    StringBuffer buffer = new StringBuffer();
    try {
      JSONTokener tokener = new JSONTokener(recognizerResult);
      JSONObject jsonResult = new JSONObject(tokener);
      JSONArray jsonArray = jsonResult.getJSONArray("ws");
      // Any parse failure ends the loop, and the words appended so far are returned.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject recognizerObj = jsonArray.getJSONObject(i);
        JSONArray wordArray = recognizerObj.getJSONArray("cw");
        JSONObject wordObject = wordArray.getJSONObject(0);
        String word = wordObject.getString("w");
        buffer.append(
            TextUtils.isEmpty(prefix) ? word.trim() : Pattern.compile(prefix).matcher(word)
                .replaceAll("").trim());
      }
    } catch (Exception ignored) {
    }
    return buffer.toString();
  }

  public static String parseResult(RecognizerResult results, String prefix) {
    String text = extractText(results.getResultString(), prefix);
    String sn = null; // 读取json结果中的sn字段
    boolean last = false;
    try {
      JSONObject resultJson = new JSONObject(results.getResultString());
      sn = resultJson.optString("sn");
      last = resultJson.optBoolean("ls");
    } catch (JSONException ignored) {
    }
    // If the JSON cannot be parsed, sn stays null and the text is stored under a null key. For
    // chunks with sn 1 "你好" and sn 2 "世界", the result is "你好世界".
    pendingResults.put(sn, text); // 保存结果到map

    StringBuffer buffer = new StringBuffer();

    for (String key : pendingResults.keySet()) {
      buffer.append(pendingResults.get(key));
    }
    // 拼好清空
    if (last) {
      pendingResults.clear();
    }
    return buffer.toString();
  }

}
