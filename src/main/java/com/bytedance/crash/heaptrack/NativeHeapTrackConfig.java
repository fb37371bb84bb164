/*
 * Holds the settings for native heap tracking: an enable flag, a polling interval in seconds,
 * water-line and collect sizes in MB, and whether to dump memory info. Values come either from the
 * field defaults or from a positional JSON array.
 */
package com.bytedance.crash.heaptrack;

import org.json.JSONArray;

public class NativeHeapTrackConfig {
    private int pollingCycleSecons = 60;
    private int waterLineMB = 350;
    private int collectSizeMB = 650;
    private boolean needDumpMemInfo;
    private boolean isEnable;
    public NativeHeapTrackConfig(boolean isEnable, JSONArray jsonArray){
        try {
            this.isEnable = isEnable;
            if(jsonArray!=null){
                // Any non-null array replaces all four defaults. optInt gives 0 and optBoolean
                // gives false for a missing or unparsable index, so a two-element array leaves
                // collectSizeMB at 0, not 650.
                pollingCycleSecons = jsonArray.optInt(0);
                waterLineMB = jsonArray.optInt(1);
                collectSizeMB = jsonArray.optInt(2);
                needDumpMemInfo = jsonArray.optBoolean(3);
            }
        }catch (Exception e){
        }
    }
    /**
     * Keeps the defaults of 60 seconds, 350 MB and 650 MB, with no memory-info dump.
     */
    public NativeHeapTrackConfig(boolean isEnable){
        this.isEnable = isEnable;
    }

    public int getCollectSizeMB() {
        return collectSizeMB;
    }

    public int getPollingCycleSeconds() {
        return pollingCycleSecons;
    }

    public int getWaterLineMB() {
        return waterLineMB;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isNeedDumpMemInfo(){
        return needDumpMemInfo;
    }

    @Override
    public String toString() {
        return "NativeHeapTrackConfig{" +
                "pollingCycleSecons=" + pollingCycleSecons +
                ", waterLineMB=" + waterLineMB +
                ", collectSizeMB=" + collectSizeMB +
                ", needDumpMemInfo=" + needDumpMemInfo +
                ", isEnable=" + isEnable +
                '}';
    }
}
