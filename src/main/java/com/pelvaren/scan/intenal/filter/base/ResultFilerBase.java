/*
 * Shared base for result filters: keeps a most-recent-first history of recognised values with hit
 * counts, capped at five entries. Subclasses pick one candidate per frame, pass it to
 * updateHistory, and report a result once the head entry has been seen often enough.
 */
package com.pelvaren.scan.intenal.filter.base;

import androidx.annotation.Nullable;

import com.pelvaren.scan.intenal.entity.DetectorDataEntity;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;

import java.util.Collections;
import java.util.List;

public abstract class ResultFilerBase {

    /**
     * 如果大于最大记录，则删除超出部分
     */
    private static final int MAX_RESULTS = 5;

    /**
     * 更新历史记录，将命中的记录移到首位
     */
    public boolean updateHistory(DetectorDataEntity recognizedData, List<DetectorDataEntity> resultRecords) {
        // Null input returns false and leaves the history untouched.
        if (recognizedData == null || resultRecords == null) {
            return false;
        }

        int indexFound = -1;
        for (int i = 0; i < resultRecords.size(); i++) {
            DetectorDataEntity record = resultRecords.get(i);
            // Matches on value alone; the stored record keeps its own box and type, and the new
            // entity is discarded.
            if (recognizedData.getValue().equals(record.getValue())) {
                indexFound = i;
                break;
            }
        }

        // Swapping, not shifting: with [A, B, C] and C seen again, C's count rises and the list
        // becomes [C, B, A].
        if (indexFound > 0) {
            resultRecords.get(indexFound).incrementTimes();
            Collections.swap(resultRecords, 0, indexFound);
        } else if (indexFound == 0) {
            resultRecords.get(indexFound).incrementTimes();
        } else {
            // A new value goes to the front with its own times, normally 1.
            resultRecords.add(0, recognizedData);
        }

        // Example: six entries after an insert, so index 5 (the last by position) is dropped.
        if (resultRecords.size() > MAX_RESULTS) {
            resultRecords.subList(MAX_RESULTS, resultRecords.size()).clear();
        }

        // True whenever both arguments are non-null, whether the value was new or repeated.
        return true;
    }

    public abstract boolean filter(List<DetectorDataEntity> candidates);

    /**
     * 选择候选数据
     */
    @Nullable
    public abstract DetectorDataEntity selectCandidate(List<DetectorDataEntity> candidates);

    /**
     * 获取结果
     */
    public abstract DetectorResultEntity getResult();

    /**
     * 是否识别到信息
     */
    public abstract boolean hasResult();

    /**
     * 清空数据
     */
    public abstract void clear();
}
