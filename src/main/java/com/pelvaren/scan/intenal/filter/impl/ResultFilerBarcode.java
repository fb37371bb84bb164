/*
 * Barcode filter: for each frame it drops invalid values when strict, picks the topmost remaining
 * box, tags it BARCODE and records it through updateHistory. hasResult becomes true once the head
 * value has been seen at least twice. getResult returns that value and clears the history, so each
 * confirmed barcode is delivered once.
 */
package com.pelvaren.scan.intenal.filter.impl;

import androidx.annotation.Nullable;

import com.pelvaren.scan.intenal.DetectorDataType;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.intenal.filter.base.ResultFilerBase;
import com.pelvaren.scan.intenal.utils.DetectorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResultFilerBarcode extends ResultFilerBase {

    /**
     * Final and cleared in place, so updateHistory always works on this same list.
     */
    public final List<DetectorDataEntity> history = new ArrayList<>();
    public final boolean strict;

    public ResultFilerBarcode(boolean strict) {
        this.strict = strict;
    }

    @Override
    public boolean filter(List<DetectorDataEntity> candidates) {
        if (candidates == null || candidates.isEmpty()) return false;

        DetectorDataEntity candidate = selectCandidate(candidates);
        if (candidate == null) return false;

        candidate.getValue();
        return updateHistory(candidate, history);
    }

    @Nullable
    @Override
    public DetectorDataEntity selectCandidate(List<DetectorDataEntity> rawResults) {
        Iterator<DetectorDataEntity> iterator = rawResults.iterator();
        DetectorDataEntity noSpaceResults;

        while (iterator.hasNext()) {
            noSpaceResults = iterator.next();
            String noSpace = noSpaceResults.getValue();
            // Removes entries from the caller's list, so that list must be mutable; when not
            // strict every entry is kept.
            if (strict && !isValidBarcode(noSpace)) {
                iterator.remove();
            }
        }

        final int remaining = rawResults.size();
        // A single survivor is taken without looking at its box.
        if (remaining == 1) {
            noSpaceResults = rawResults.get(0);
        } else if (remaining > 1) {
            // 如果有多个：取位置最靠上的一个。
            int minTop = Integer.MAX_VALUE;
            noSpaceResults = null;

            for (DetectorDataEntity candidate : rawResults) {
                int top = candidate.getBoundingBox().top;
                // The strict comparison keeps the earlier entry on ties: tops 120, 40, 40 select
                // the second entry.
                if (top < minTop) {
                    minTop = top;
                    noSpaceResults = candidate;
                }
            }
        } else {
            // Every candidate was removed, so filter returns false and the history is unchanged.
            return null;
        }

        if (noSpaceResults != null) {
            noSpaceResults.setDataType(DetectorDataType.BARCODE);
        }

        return noSpaceResults;
    }

    @Override
    public DetectorResultEntity getResult() {
        if (!hasResult()) return null;
        DetectorResultEntity detectorResultEntity = new DetectorResultEntity();
        detectorResultEntity.setBarcode(history.get(0).getValue());
        clear();
        return detectorResultEntity;
    }

    @Override
    public boolean hasResult() {
        // Only the head is checked: [B(1), A(3)] has no result until B is seen again.
        return !history.isEmpty() && history.get(0).getTimes() >= 2;
    }

    @Override
    public void clear() {
        history.clear();
    }

    public final boolean isValidBarcode(String barcode) {
        // Accepts 9 to 24 letters, digits, '-', '&' or '#'. The lookahead rejects any value
        // containing lowercase "zfb" or "wx": "AB12-3456789" passes, "wx12345678" fails.
        return DetectorUtils.matchesPattern("^(?!.*(?:zfb|wx))[A-Za-z0-9-&#]{9,24}$", barcode);
    }
}
