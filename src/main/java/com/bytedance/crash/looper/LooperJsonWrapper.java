/*
 * Serializes the main looper's state into JSON in two ways: the message being dispatched and
 * recent history (both from LooperMonitor), and the messages still waiting in the main
 * MessageQueue. dump() streams the three sections into looper_monitor.json through a JsonDumper,
 * and load() later reads that file back and merges it into a caller's object. toJson() builds the
 * same three sections in memory instead. Pending messages are read from the queue's internal
 * linked list through LooperMessageExtractor while holding the queue's lock. The static helpers
 * read values back out of a JSON object that carries these section keys.
 */
package com.bytedance.crash.looper;

import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bytedance.crash.debug.DLog;
import com.bytedance.crash.diagnose.NpthMonitor;
import com.bytedance.crash.dumper.tools.JsonDumper;
import com.bytedance.crash.entity.ScheduleMsgItem;
import com.bytedance.crash.util.FileSystemUtils;
import com.bytedance.crash.util.JSONUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LooperJsonWrapper {
    private static final String FILE_NAME = "looper_monitor.json";
    private static final String CURRENT_MESSAGE = "current_message";
    private static final String HISTORY_MESSAGE = "history_message";
    private static final String PENDING_MESSAGES = "pending_messages";
    /**
     * Upper bound on pending messages in both outputs; the in-memory path takes the smaller of
     * this and the caller's count.
     */
    private static final int PENDDING_MESSAGE_MAX_COUNT = 50;
    private final LooperMonitor mLooperMonitor;
    private final LooperMessageExtractor mMessageExtractor;

    public LooperJsonWrapper(LooperMonitor monitor) {
        mLooperMonitor = monitor;
        mMessageExtractor = new LooperMessageExtractor();
    }

    /**
     * Writes the current_message object, left empty when nothing is being dispatched. Some values
     * go out under two keys: duration also as currentMessageCost, cpuDuration also as
     * currentMessageCpu, and msg also as message. Readers such as getCurrentMessageWallTime can
     * therefore use either name. next() follows every pair except the last, and the caller adds
     * next() after this section.
     */
    private JsonDumper dumpCurrentMessage(JsonDumper dumper) {
        dumper.key(CURRENT_MESSAGE);
        dumper.objectBegin();
        ScheduleMsgItem msgSchedule = mLooperMonitor.getDispatchingMsg();
        if (msgSchedule != null) {
            dumper.key("count").value(msgSchedule.mMsgs).next();
            dumper.key("cpuDuration").value(msgSchedule.mDurationCpuTime).next();
            dumper.key("currentMessageCost").value(msgSchedule.mDuration).next();
            dumper.key("currentMessageCpu").value(msgSchedule.mDurationCpuTime).next();
            dumper.key("duration").value(msgSchedule.mDuration).next();
            dumper.key("message").value(msgSchedule.mScheduleMsg).next();
            dumper.key("msg").value(msgSchedule.mScheduleMsg).next();
            dumper.key("type").value(msgSchedule.mType);
        }
        dumper.objectEnd();
        dumper.flush();
        return dumper;
    }

    /**
     * In-memory counterpart of dumpCurrentMessage: it starts from the common fields of
     * formatScheduleMsgItem and adds the message, currentMessageCost and currentMessageCpu
     * aliases. With no dispatching message it returns an empty object rather than null.
     */
    private JSONObject dumpDispatchingMessageAsJson() {
        JSONObject json = new JSONObject();
        ScheduleMsgItem msgSchedule = mLooperMonitor.getDispatchingMsg();
        if (msgSchedule == null) {
            return json;
        }
        try {
            json = formatScheduleMsgItem(msgSchedule);

            json.put("message", msgSchedule.mScheduleMsg);
            json.put("currentMessageCost", msgSchedule.mDuration);
            json.put("currentMessageCpu", msgSchedule.mDurationCpuTime);
        } catch (JSONException e) {
            NpthMonitor.reportInnerException(e);
        }
        return json;
    }

    /**
     * Writes history_message as one object per ScheduleMsgItem, in list order; a null list gives
     * an empty array. The separator is skipped after the last index so the array closes without a
     * trailing next().
     */
    private JsonDumper dumpHistoryMessages(JsonDumper dumper) {
        dumper.key(HISTORY_MESSAGE);
        dumper.arrayBegin();
        List<ScheduleMsgItem> msgSchedules = mLooperMonitor.dumpMainLooperHistoryMsg();
        if (msgSchedules != null) {
            for (int i = 0; i < msgSchedules.size(); i++) {
                ScheduleMsgItem msgSchedule = msgSchedules.get(i);
                dumper.objectBegin();
                dumper.key("count").value(msgSchedule.mMsgs).next();
                dumper.key("cpuDuration").value(msgSchedule.mDurationCpuTime).next();
                dumper.key("duration").value(msgSchedule.mDuration).next();
                dumper.key("msg").value(msgSchedule.mScheduleMsg).next();
                dumper.key("type").value(msgSchedule.mType);
                dumper.objectEnd();
                if (i != msgSchedules.size() - 1) {
                    dumper.next();
                }
            }
        }
        dumper.arrayEnd();
        dumper.flush();
        return dumper;
    }

    private JSONArray dumpHistoryMessagesAsJson() {
        JSONArray array = new JSONArray();
        List<ScheduleMsgItem> msgSchedules = mLooperMonitor.dumpMainLooperHistoryMsg();
        if (msgSchedules == null) {
            return array;
        }
        for (ScheduleMsgItem msgSchedule : msgSchedules) {
            array.put(formatScheduleMsgItem(msgSchedule));
        }
        return array;
    }

    /**
     * Writes pending_messages from the head of the main queue, keeping only messages whose when is
     * already earlier than now. The walk ends at the first message that is not yet overdue.
     * Locking the queue object matches the lock the platform's MessageQueue takes when it adds and
     * removes messages, so the list holds still during the walk.
     */
    private JsonDumper dumpPendingMessages(JsonDumper dumper) {
        dumper.key(PENDING_MESSAGES);
        dumper.arrayBegin();
        MessageQueue queue = mMessageExtractor.getMainLooperMessageQueue();
        if (queue != null) {
            synchronized (queue) {
                // Message.getWhen() is based on uptime
                long now = SystemClock.uptimeMillis();
                Message p = mMessageExtractor.getFirstMessage(queue);
                int i = 0;
                while (p != null && p.getWhen() < now) {
                    dumper.objectBegin();
                    // Relative time: a message due at uptime 1000 read at 1300 gets -300, so
                    // entries here are negative.
                    dumper.key("when").value(p.getWhen() - now).next();
                    if (p.getCallback() != null) {
                        dumper.key("callback").value(String.valueOf(p.getCallback())).next();
                    }
                    dumper.key("what").value(p.what).next();
                    if (p.getTarget() != null) {
                        dumper.key("target").value(String.valueOf(p.getTarget())).next();
                    } else {
                        dumper.key("barrier").value(p.arg1).next();
                    }
                    dumper.key("arg1").value(p.arg1).next();
                    dumper.key("arg2").value(p.arg2).next();
                    if (p.obj != null) {
                        dumper.key("obj").value(String.valueOf(p.obj)).next();
                    }
                    // id is 1-based and is counted before the limit check below: with the cap of
                    // 50, the entry with id 51 is written and then i exceeds the cap and the loop
                    // breaks.
                    i++;
                    dumper.key("id").value(i);
                    dumper.objectEnd();
                    p = mMessageExtractor.getNextMessage(p);
                    // The separator is written only when another entry will follow.
                    if (p != null && p.getWhen() < now && i <= PENDDING_MESSAGE_MAX_COUNT) {
                        dumper.next();
                    } else {
                        break;
                    }
                }
            }
        }
        dumper.arrayEnd();
        dumper.flush();
        return dumper;
    }

    /**
     *
     * @param count 最大展示的message数量
     * @param nowTime 当前的时间
     * @return pending message json
     */
    private JSONArray dumpPendingMessagesAsJson(int count, long nowTime) {
        // Unlike the streamed version, this walks from the head regardless of due time and writes
        // each message before testing it. It stops right after the first message whose when lies
        // in the future, so the result holds the overdue messages plus at most one upcoming one.
        // No queue means an empty array.
        JSONArray array = new JSONArray();
        MessageQueue queue = mMessageExtractor.getMainLooperMessageQueue();
        if (queue == null) {
            return array;
        }
        synchronized (queue) {
            // toJson passes 100, so the effective cap there is 50.
            int maxCount = Math.min(count, PENDDING_MESSAGE_MAX_COUNT);
            int i = 0;
            Message p = mMessageExtractor.getFirstMessage(queue);
            // i is incremented inside the test, so ids run 1..maxCount: with maxCount 50, the
            // check 50 < 50 fails after fifty entries.
            while (p != null && (i++) < maxCount) {
                JSONObject json = formatPendingMessage(p, nowTime);
                try {
                    json.put("id", i);
                    array.put(json);
                } catch (JSONException e) {
                }
                if (p.getWhen() - nowTime > 0) {
                    break;
                }
                p = mMessageExtractor.getNextMessage(p);
            }
        }
        return array;
    }

    /**
     * Builds one pending-message object with the same keys as the streamed output, and when is
     * relative to nowTime. obj is stored as the object itself rather than as its String.valueOf
     * text. A null msg yields an empty object.
     */
    private static JSONObject formatPendingMessage(Message msg, long nowTime) {
        JSONObject json = new JSONObject();
        if (msg != null) {
            try {
                json.put("when", msg.getWhen() - nowTime);
                if (msg.getCallback() != null) {
                    json.put("callback", String.valueOf(msg.getCallback()));
                }
                json.put("what", msg.what);
                if (msg.getTarget() != null) {
                    json.put("target", String.valueOf(msg.getTarget()));
                } else {
                    json.put("barrier", msg.arg1);
                }
                json.put("arg1", msg.arg1);
                json.put("arg2", msg.arg2);
                if (msg.obj != null) {
                    json.put("obj", msg.obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Shared field set for history and dispatching items; a JSONException leaves the object
     * holding whatever fields were already put.
     */
    private static JSONObject formatScheduleMsgItem(ScheduleMsgItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("msg", item.mScheduleMsg);
            json.put("cpuDuration", item.mDurationCpuTime);
            json.put("duration", item.mDuration);
            json.put("type", item.mType);
            json.put("count", item.mMsgs);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Reads currentMessageCost from the current_message section written by dump or toJson; returns
     * 0 when the section or the key is absent.
     */
    public static long getCurrentMessageWallTime(JSONObject json) {
        JSONObject currentMessage = json.optJSONObject(CURRENT_MESSAGE);
        if (currentMessage != null) {
            return currentMessage.optLong("currentMessageCost");
        }
        return 0;
    }

    /**
     * Averages cpuDuration and duration over the history entries whose type equals 8, writing the
     * results into dest; other types and entries that fail to parse are skipped. Integer division
     * truncates: cpu values 10 and 25 over two entries give 17. With no matching entry both
     * averages are written as 0, and a missing history array leaves dest untouched.
     */
    public static void pushHistoryMsgCostAvg(JSONObject json, JSONObject dest) {
        JSONArray historyMsgArray = json.optJSONArray(HISTORY_MESSAGE);
        if (historyMsgArray == null) {
            return;
        }

        long cpuDuration = 0;
        long wallDuration = 0;
        int msgCount = 0;

        for (int i = 0; i < historyMsgArray.length(); ++i) {
            try {
                JSONObject msgJson = historyMsgArray.getJSONObject(i);
                if (msgJson.getInt("type") == 8) {
                    cpuDuration += msgJson.getInt("cpuDuration");
                    wallDuration += msgJson.getInt("duration");
                    msgCount++;
                }
            } catch (Throwable e) {
                //ignored
            }
        }

        if (msgCount > 0) {
            JSONUtils.put(dest, "history_message_cpu_avg", cpuDuration / msgCount);
            JSONUtils.put(dest, "history_message_wall_avg", wallDuration / msgCount);
        } else {
            JSONUtils.put(dest, "history_message_cpu_avg", 0);
            JSONUtils.put(dest, "history_message_wall_avg", 0);
        }
    }

    /**
     * Sections go out in a fixed order, with next() between them and none after the last.
     */
    public void dump(File rootDir) {
        JsonDumper dumper = new JsonDumper(rootDir.getAbsolutePath() + "/" + FILE_NAME);
        dumper.objectBegin();
        dumpCurrentMessage(dumper).next();
        dumpHistoryMessages(dumper).next();
        dumpPendingMessages(dumper);
        dumper.objectEnd();
        dumper.release();
    }

    /**
     * Reads the looper_monitor.json that dump wrote into crashDir and merges its sections into
     * json through JSONUtils.combineJson. When the read yields null nothing is merged, and
     * unparsable content is logged while json is left as it was.
     */
    public void load(@NonNull JSONObject json, File crashDir) {
        File file = new File(crashDir, FILE_NAME);
        String result = FileSystemUtils.readUtf8File(file);
        if (result != null) {
            try {
                JSONObject myJson = new JSONObject(result);
                JSONUtils.combineJson(json, myJson);
            } catch (JSONException e) {
                DLog.i(e);
            }
        }
    }

    /**
     * A non-positive nowTime falls back to the current uptime, keeping the relative when values on
     * the same clock as Message.getWhen().
     */
    public JSONObject toJson(long nowTime) {
        if(nowTime <= 0){
            nowTime = SystemClock.uptimeMillis();
        }
        JSONObject json = new JSONObject();
        JSONUtils.put(json, CURRENT_MESSAGE, dumpDispatchingMessageAsJson());
        JSONUtils.put(json, HISTORY_MESSAGE, dumpHistoryMessagesAsJson());
        JSONUtils.put(json, PENDING_MESSAGES, dumpPendingMessagesAsJson(100, nowTime));
        return json;
    }

}
