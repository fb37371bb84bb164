package monitor;

import com.bytedance.crash.entity.ScheduleMsgItem;

import java.util.List;

/**
 * 主线程 Looper 的调度记录来源
 */
public interface LooperDumpSource {
    List<ScheduleMsgItem> dumpMainLooperHistoryMsg();

    ScheduleMsgItem getDispatchingMsg();
}
