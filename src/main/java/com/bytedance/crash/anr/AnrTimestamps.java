/*
 * Keeps millisecond timestamps for numbered stages of ANR handling in a fixed-size array and
 * writes the whole array to a file in a given directory as the text of Arrays.toString. The static
 * readers parse that file back into the same layout and turn it into JSON: pushTo derives stage
 * times and costs, and pushToFilter reports which stages were reached. Writer and readers share
 * only the file name and the step indices, so STEP_MAX and the constants must match on both sides.
 * Instances keep values in memory until a sync call writes the file.
 */
package com.bytedance.crash.anr;

import androidx.annotation.NonNull;

import com.bytedance.crash.util.DateUtils;
import com.bytedance.crash.util.FileSystemUtils;
import com.bytedance.crash.util.JSONUtils;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

public class AnrTimestamps {

    private static final String FILE_NAME = "timestamps.txt";
    public static final int STEP_INIT = 1;
    public static final int STEP_GET_SIG = 2;
    public static final int STEP_GET_ANRINFO = 3;
    public static final int STEP_DUMP_BEGIN = 4;
    public static final int STEP_DUMP_SUMMARY = 5;
    public static final int STEP_DUMP_MAIN_STACK = 6;
    public static final int STEP_WRITE_DUMP_MAIN_STACK = 7;
    public static final int STEP_DUMP_LOOP_MSG = 8;
    public static final int STEP_DUMP_TRACE = 9;
    public static final int STEP_DUMP_NATIVE_INFO = 10;
    public static final int STEP_DUMP_RUNTIME_INFO = 11;
    public static final int STEP_DUMP_CUSTOM_INFO = 12;
    public static final int STEP_DUMP_END = 13;
    public static final int STEP_MAX = 14;
    /**
     * Indexed directly by the step constants, so slot 0 stays 0 unless a caller records step 0.
     */
    private final long[] mRecords = new long[STEP_MAX];

    private final File
            mFile;

    public AnrTimestamps(File dir) {
        mFile = new File(dir, AnrTimestamps.FILE_NAME);
    }

    @NonNull
    private static long[] load(File dir) {
        long[] records = new long[AnrTimestamps.STEP_MAX];
        // The argument here is the timestamps file itself, which both callers build from the
        // directory.
        String text = FileSystemUtils.readUtf8File(dir);
        if (text != null) {
            try {
                // Strips brackets and spaces, so "[0, 5, 9]" becomes "0,5,9" before splitting. If
                // the item count is not STEP_MAX, every slot stays 0. A parse failure partway
                // through keeps the slots already parsed.
                String[] items = text.replace("[", "").replace("]", "").replace(" ", "").split(",");
                if (items.length == AnrTimestamps.STEP_MAX) {
                    for (int i = 0; i < AnrTimestamps.STEP_MAX; i++) {
                        records[i] = Long.parseLong(items[i]);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return records;
    }

    private static void pushCustom(JSONObject header, String key, Object value) {
        if (header == null) {
            return;
        }

        // optJSONObject gives null when "custom" is absent or is not an object, and in both cases
        // a new object is stored under that key.
        JSONObject customJson = header.optJSONObject("custom");

        try {
            if (customJson == null) {
                customJson = new JSONObject();
                header.put("custom", customJson);
            }

            customJson.put(key, value);
        } catch (Exception e) {

        }

    }

    public static void pushTo(JSONObject headerJson, File dir) {
        File file = new File(dir, FILE_NAME);
        long[] records = load(file);
        JSONObject json = new JSONObject();
        // This slot is written out as a plain number, not formatted as a date like the other stage
        // times.
        JSONUtils.put(json, "make_trace_dir_cost", records[STEP_INIT] > 0 ? String.valueOf(records[STEP_INIT]) : "");
        JSONUtils.put(json, "anr_sig_time", records[STEP_GET_SIG] > 0 ? DateUtils.formatDateMs(records[STEP_GET_SIG]) : "");
        JSONUtils.put(json, "sig_to_begin_dump_cost", records[STEP_GET_SIG] > 0 ? String.valueOf(records[STEP_DUMP_BEGIN] - records[STEP_GET_SIG]) : "");

        JSONUtils.put(json, "anr_info_time", records[STEP_GET_ANRINFO] > 0 ? DateUtils.formatDateMs(records[STEP_GET_ANRINFO]) : "");

        JSONUtils.put(json, "anr_to_sig_cost", ((records[STEP_GET_ANRINFO] > 0) && (records[STEP_GET_SIG] > 0)) ? String.valueOf(records[STEP_GET_ANRINFO] - records[STEP_GET_SIG]) : "");
        // Used only when no signal time exists, so the begin-dump cost is measured from the ANR
        // info time instead.
        JSONUtils.put(json, "anrinfo_to_begin_dump_cost", ((records[STEP_GET_ANRINFO] > 0) && (records[STEP_GET_SIG] <= 0)) ? String.valueOf(records[STEP_DUMP_BEGIN] - records[STEP_GET_ANRINFO]) : "");

        JSONUtils.put(json, "crash_time", records[STEP_DUMP_BEGIN] > 0 ? DateUtils.formatDateMs(records[STEP_DUMP_BEGIN]) : "");

        // Each dump cost is its stage time minus the stage before it, for example a begin at 1000
        // and a main stack at 1040 give "40". The field is empty when the later stage is 0.
        JSONUtils.put(json, "dump_main_stack_cost", records[STEP_DUMP_MAIN_STACK] > 0 ? String.valueOf(records[STEP_DUMP_MAIN_STACK] - records[STEP_DUMP_BEGIN]) : "");
        JSONUtils.put(json, "dump_loop_msg_cost", records[STEP_DUMP_LOOP_MSG] > 0 ? String.valueOf(records[STEP_DUMP_LOOP_MSG] - records[STEP_DUMP_MAIN_STACK]) : "");
        JSONUtils.put(json, "dump_trace_cost", records[STEP_DUMP_TRACE] > 0 ? String.valueOf(records[STEP_DUMP_TRACE] - records[STEP_DUMP_LOOP_MSG]) : "");

        JSONUtils.put(json, "dump_native_files_cost", records[STEP_DUMP_NATIVE_INFO] > 0 ? String.valueOf(records[STEP_DUMP_NATIVE_INFO] - records[STEP_DUMP_TRACE]) : "");
        JSONUtils.put(json, "anr_upload_time", DateUtils.formatDateMs(System.currentTimeMillis()));

        // Added only when strictly later than the main stack time, so an unrecorded write step
        // adds no field.
        if (records[STEP_WRITE_DUMP_MAIN_STACK] > records[STEP_DUMP_MAIN_STACK]) {
            JSONUtils.put(json, "write_main_stack_cost", String.valueOf(records[STEP_WRITE_DUMP_MAIN_STACK] - records[STEP_DUMP_MAIN_STACK]));
        }

        JSONUtils.put(headerJson, "anr_timestamp", json);

        // optString returns "" when the trace cost is empty, so the custom entry always exists if
        // the header is non-null.
        pushCustom(headerJson, "npth_trace_cost", json.optString("dump_trace_cost"));
    }

    public static void pushToFilter(@NonNull JSONObject headerJson, File dir) {
        File file = new File(dir, FILE_NAME);
        long[] records = load(file);
        int[] visitFlag = new int[STEP_MAX];
        for (int i = 0; i < records.length; i++) {
            // For example, if only steps 2 and 4 were recorded, this gives "[0, 0, 1, 0, 1, 0,
            // ...]".
            visitFlag[i] = records[i] > 0 ? 1 : 0;
        }
        JSONUtils.put(headerJson, "anr_step", Arrays.toString(visitFlag));
        JSONUtils.put(headerJson, "has_signal", records[STEP_GET_SIG] > 0 ? "true" : "false");
    }

    private void recordInner(int step, long timestamp, boolean flush) {
        // Steps at or above STEP_MAX are ignored. A negative step is not checked and would throw
        // on the array write.
        if (step >= STEP_MAX) {
            return;
        }

        // A zero or negative timestamp means "now".
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }

        mRecords[step] = timestamp;
        if (flush) {
            // Writes the entire array, so values from earlier unflushed record calls are saved as
            // well.
            FileSystemUtils.writeFile(mFile, Arrays.toString(mRecords));
        }
    }

    public void record(int step, long timestamp) {
        // Stays in memory only, and reaches the file only when a later recordSync call writes the
        // array.
        recordInner(step, timestamp, false);
    }

    public void recordSync(int step) {
        recordInner(step, 0, true);
    }

    public void recordSync(int step, long timestamp) {
        recordInner(step, timestamp, true);
    }
}
