/*
 * Accumulates repeated phone-number detections and reports them once they have been seen often
 * enough. classify sorts each incoming entity, by regex and by the configured mode, into one of
 * three per-kind lists: plain mobile, masked privacy, and mobile with extension. It rewrites the
 * entity's value into a canonical form and passes it to the inherited updateHistory, and filter
 * runs classify over a batch. hasResult and getResult then compare the times count of each list's
 * head entry against mode-specific thresholds. getResult builds a DetectorResultEntity from the
 * chosen entries and empties the lists, so counting restarts after each reported result.
 */
package com.pelvaren.scan.intenal.filter.impl;

import android.text.TextUtils;

import com.pelvaren.scan.intenal.DetectorDataType;
import com.pelvaren.scan.intenal.entity.DetectorDataEntity;
import com.pelvaren.scan.intenal.entity.DetectorResultEntity;
import com.pelvaren.scan.intenal.filter.DetectorMobileMode;
import com.pelvaren.scan.intenal.filter.base.ResultFilerBase;
import com.pelvaren.scan.intenal.utils.DetectorUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultFilerMobile extends ResultFilerBase {
    /**
     * Fixed at construction; decides which number kinds classify accepts and which thresholds
     * getResult and hasResult apply.
     */
    public final DetectorMobileMode mode;
    /**
     * Filled by classify through updateHistory; getResult and hasResult read only the element at
     * index 0 and its times count.
     */
    public final List<DetectorDataEntity> mobileEntities;
    public final List<DetectorDataEntity> privacyEntities;
    public final List<DetectorDataEntity> virtualEntities;
    /**
     * Scratch list reused by getResult to hold the one or two entries picked for the result.
     */
    public final List<DetectorDataEntity> selectedEntities;

    public ResultFilerMobile(DetectorMobileMode detectorMobileMode) {
        this.mobileEntities = new ArrayList();
        this.privacyEntities = new ArrayList();
        this.virtualEntities = new ArrayList();
        this.selectedEntities = new ArrayList();
        this.mode = detectorMobileMode;
    }

    /**
     * Classifies every entity in the batch without stopping at the first success, and returns true
     * if any classify call did; null or empty input returns false and leaves state untouched.
     */
    @Override
    public boolean filter(List<DetectorDataEntity> list) {
        boolean ans = false;
        if (list == null || list.isEmpty()) return false;
        for (DetectorDataEntity next : list) {
            if (classify(next)) {
                ans=true;
            }
        }
        return ans;
    }

    /**
     * Resets the three per-kind histories; selectedEntities is not touched here because getResult
     * empties it itself.
     */
    @Override
    public void clear() {
        this.mobileEntities.clear();
        this.privacyEntities.clear();
        this.virtualEntities.clear();

    }

    /**
     * Picks entries by mode, and the first rule that matches wins. When no rule matches it returns
     * null and keeps the histories, so detections go on accumulating across calls. In YZ mode,
     * mobile times 1, privacy 2 and virtual 2 skip the first rule and match the second, giving
     * both privacy and virtual values; privacy 2 with virtual 1 matches nothing, since privacy
     * alone needs 3.
     */
    @Override
    public DetectorResultEntity getResult(){
        // Cleared first so that no entries from an earlier call remain in this list.
        selectedEntities.clear();
        switch (this.mode) {
            case YZ:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.mobileEntities.get(0));
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2 && !this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.privacyEntities.get(0));
                    selectedEntities.add(this.virtualEntities.get(0));
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 3) {
                    selectedEntities.add(this.privacyEntities.get(0));
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 3) {
                    selectedEntities.add(this.virtualEntities.get(0));
                }
                break;
            case MOBILE_PRIVACY_OR:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.mobileEntities.get(0));
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.privacyEntities.get(0));
                }
                break;
            case MOBILE_PRIVACY_VIRTUAL_OR:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.mobileEntities.get(0));
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.privacyEntities.get(0));
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.virtualEntities.get(0));
                }
                break;
            case MOBILE_VIRTUAL_OR:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.mobileEntities.get(0));
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    selectedEntities.add(this.virtualEntities.get(0));
                }
                break;
        }
        // Each selected entry fills the setter for its data type; entries of any other type are
        // skipped.
        if (!selectedEntities.isEmpty()) {
            DetectorResultEntity detectorResultEntity = new DetectorResultEntity();
            for (DetectorDataEntity detectorEntity : this.selectedEntities) {
                switch (detectorEntity.getDataType()) {
                    case MOBILE:
                        detectorResultEntity.setMobile(detectorEntity.getValue());
                        break;
                    case PRIVACY:
                        detectorResultEntity.setPrivacyMobile(detectorEntity.getValue());
                        break;
                    case VIRTUAL:
                        detectorResultEntity.setVirtualMobile(detectorEntity.getValue());
                        break;
                    default:
                        break;
                }
            }
            selectedEntities.clear();
            // The histories are reset only after a successful result, so the next result must
            // reach the thresholds again from zero.
            this.clear();
            return detectorResultEntity;
        }
        return null;
    }

    /**
     * Applies the same thresholds as getResult but builds and clears nothing. For
     * MOBILE_PRIVACY_OR it tests privacy before mobile, which cannot change the outcome because
     * any passing rule returns true.
     */
    @Override
    public boolean hasResult() {
        switch (this.mode) {
            case YZ:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2 && !this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 3) {
                    return true;
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 3) {
                    return true;
                }
                break;
            case MOBILE_PRIVACY_OR:
                if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    return true;
                }
                break;
            case MOBILE_PRIVACY_VIRTUAL_OR:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.privacyEntities.isEmpty() && this.privacyEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    return true;
                }
                break;
            case MOBILE_VIRTUAL_OR:
                if (!this.mobileEntities.isEmpty() && this.mobileEntities.get(0).getTimes() >= 2) {
                    return true;
                } else if (!this.virtualEntities.isEmpty() && this.virtualEntities.get(0).getTimes() >= 2) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Removes spaces, then inserts the separator 转 after the eleventh character of an all-digit
     * string longer than 11. Every remaining non-digit becomes 转, and runs of 转 collapse to one:
     * 138 0013 8000 1234 becomes 13800138000转1234, and 13800138000--12 becomes 13800138000转12.
     * Null or empty input is returned unchanged, and a string of only spaces yields an empty
     * string.
     */
    public static String normalizePhone(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String normalized = input.replace(" ", "");
        if (normalized.length() > 11 && DetectorUtils.matchesPattern("^\\d*$", normalized)) {
            normalized = normalized.substring(0, 11) + "转" + normalized.substring(11);
        }
        return normalized.replaceAll("\\D", "转").replaceAll("转{2,}", "转");
    }

    /**
     * Tries four rules in a fixed order: plain mobile, masked privacy number, mobile with
     * extension, then a captured-group fallback. The first rule that matches sets the data type
     * and the list, and rewrites the caller's entity value in place before updateHistory. Returns
     * updateHistory's result, or false on null input or when no rule applies.
     */
    public final boolean classify(DetectorDataEntity data) {
        if (data == null) {
            return false;
        }
        boolean added = false;
        StringBuilder debugLog = new StringBuilder("value:" + data.getValue());
        // Which number kinds are recognised depends on the configured mode
        boolean privacyEnabled = this.mode == DetectorMobileMode.YZ || this.mode == DetectorMobileMode.MOBILE_PRIVACY_OR || this.mode == DetectorMobileMode.MOBILE_PRIVACY_VIRTUAL_OR;
        boolean virtualEnabled = this.mode == DetectorMobileMode.YZ || this.mode == DetectorMobileMode.MOBILE_PRIVACY_VIRTUAL_OR || this.mode == DetectorMobileMode.MOBILE_VIRTUAL_OR;
        // Each of the four modes named here sets at least one of the two flags, so the plain
        // mobile rule is active in all of them.
        boolean mobileEnabled = privacyEnabled || virtualEnabled;
        if (mobileEnabled && DetectorUtils.matchesPattern("^1[3-9]\\d{9}$", data.getValue())) {

            // The logged count is the head entry's times plus one, or 1 for an empty list,
            // computed before updateHistory runs.
            debugLog.append("=>MOBILE---after").append(!this.mobileEntities.isEmpty() ? this.mobileEntities.get(0).getTimes() + 1 : 1);
            data.setDataType(DetectorDataType.MOBILE);
            added = updateHistory(data, this.mobileEntities);
        } else if (privacyEnabled && DetectorUtils.matchesPattern(DetectorUtils.MASKED_PHONE_PATTERN, data.getValue())) {
            // Every non-digit becomes * and the last four characters form the suffix. A value
            // starting with 1 keeps its first three characters before four asterisks, so 138##5678
            // becomes 138****5678; one starting with * becomes 1 plus six asterisks plus the
            // suffix.
            String masked = data.getValue().replaceAll("\\D", "*");
            String suffix = masked.substring(masked.length() - 4);
            if (masked.startsWith("1")) {
                masked = masked.substring(0, 3) + "****" + suffix;
            } else if (masked.startsWith("*")) {
                masked = "1******" + suffix;
            }
            data.setValue(masked);
            debugLog.append("=>REGEX_MOBILE_PRIVACY---after>>").append(masked).append(">>").append(!this.privacyEntities.isEmpty() ? this.privacyEntities.get(0).getTimes() + 1 : 1);
            data.setDataType(DetectorDataType.PRIVACY);
            added = updateHistory(data, this.privacyEntities);
        } else if (virtualEnabled && DetectorUtils.matchesPattern("^1[3-9]\\d{9}([\\s\\S]{0,2}\\d{3,4})$", data.getValue())) {
            // Only digits are kept, and the first 11 form the main number. The extension is the
            // last four digits when at least four follow, otherwise the last three:
            // 13800138000-1234 gives 13800138000转1234.
            String cleaned = data.getValue().replaceAll("\\D", "");
            String main = cleaned.substring(0, 11);
            String extension = cleaned.length() - 11 >= 4 ? cleaned.substring(cleaned.length() - 4) : cleaned.length() - 11 >= 3 ? cleaned.substring(cleaned.length() - 3) : cleaned.substring(11);
            String formatted = String.format("%s%s%s", main, "转", extension);
            data.setValue(formatted);
            debugLog.append("=>REGEX_MOBILE_VIRTUAL---after>>").append(formatted).append(">>").append(!this.virtualEntities.isEmpty() ? this.virtualEntities.get(0).getTimes() + 1 : 1);
            data.setDataType(DetectorDataType.VIRTUAL);
            added = updateHistory(data, this.virtualEntities);
        } else if (virtualEnabled) {
            // Fallback for values that matched none of the regexes: group 2 of the capture pattern
            // is normalized, and a result of exactly 11 characters counts as a plain mobile,
            // anything else as an extension number.
            String mobile = DetectorUtils.extractGroup(data.getValue(), DetectorUtils.MASKED_PHONE_CAPTURE_PATTERN, 2);
            if (!TextUtils.isEmpty(mobile)) {
                String normalized = normalizePhone(mobile);
                if (!TextUtils.isEmpty(normalized)) {
                    data.setValue(normalized);
                    if (normalized.length() == 11) {
                        debugLog.append("=>MOBILE---after").append(!this.mobileEntities.isEmpty() ? this.mobileEntities.get(0).getTimes() + 1 : 1);
                        data.setDataType(DetectorDataType.MOBILE);
                        added = updateHistory(data, this.mobileEntities);
                    } else {
                        debugLog.append("=>REGEX_MOBILE_VIRTUAL---after>>").append(normalized).append(">>").append(!this.virtualEntities.isEmpty() ? this.virtualEntities.get(0).getTimes() + 1 : 1);
                        data.setDataType(DetectorDataType.VIRTUAL);
                        added = updateHistory(data, this.virtualEntities);
                    }
                } else {
                    // Reached when the captured group held only spaces; the entity keeps its value
                    // and no history changes.
                    return false;
                }
            }
        }
        // the debug trace is built but not emitted
        TextUtils.isEmpty(debugLog);
        return added;
    }

    /**
     * Always returns null.
     */
    @Override
    public DetectorDataEntity selectCandidate(List<DetectorDataEntity> list) {
        return null;
    }
}
