/*
 * Tracks a two-sided capture: which side is current and the base64 image kept for each side, plus
 * the DoubleSideConfig in use. setBase64Image writes to the slot picked by currentState, so
 * updateState must run first. getBase64Image reads a slot by an explicit state. reset returns
 * everything to NO_STATE with empty fields.
 */
package com.tencent.ocr.sdk.common;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.utils.DebugConfig.DebugConfigHolder;

public class DouSideStateEntity {

    public static final int NO_STATE = 0;
    public static final int CURRENT_FIRST_STATE = 1;
    public static final int CURRENT_SECOND_STATE = 2;
    public final static String TAG = "DouSideStateEntity";
    public int currentState = NO_STATE;
    public DoubleSideConfig doubleSideConfig;
    public String firstBase64Image;
    public String secondBase64Image;

    /**
     * Returns "" instead of null for NO_STATE and unknown states, but for states 1 and 2 returns
     * the stored field as is, which is null before a set or after reset.
     */
    public String getBase64Image(int currentState) {
        switch (currentState) {
            case NO_STATE:
                return "";
            case CURRENT_FIRST_STATE:
                return firstBase64Image;
            case CURRENT_SECOND_STATE:
                return secondBase64Image;
            default:
                if (DebugConfigHolder.instance.enabled) {
                    AiLog.error(TAG, "error state");
                }
                return "";
        }
    }

    public void reset() {
        currentState = NO_STATE;
        doubleSideConfig = null;
        firstBase64Image = null;
        secondBase64Image = null;
    }

    public void setBase64Image(String base64Image) {
        // In NO_STATE the image is silently dropped. Every other state, including unknown values,
        // writes the second slot: after updateState(5), a set fills secondBase64Image, yet
        // getBase64Image(5) still returns "".
        if (currentState == NO_STATE) {
            return;
        } else if (currentState == CURRENT_FIRST_STATE) {
            this.firstBase64Image = base64Image;
        } else {
            this.secondBase64Image = base64Image;
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public DoubleSideConfig getDoubleSideConfig() {
        return doubleSideConfig;
    }

    public void setDoubleSideConfig(DoubleSideConfig doubleSideConfig) {
        this.doubleSideConfig = doubleSideConfig;
    }

    public void updateState(int currentState) {
        this.currentState = currentState;
    }
}
