/*
 * Holds a display rotation and a sensor rotation in degrees and turns each into a count of quarter
 * turns.
 */
package com.pelvaren.camera.entity;

public class RotateDegree {

    public int displayDegree;
    public int sensorDegree;

    public RotateDegree(int displayDegree, int sensorDegree) {
        this.displayDegree = displayDegree;
        this.sensorDegree = sensorDegree;
    }

    public RotateDegree() {
    }

    public int getDisplayDegree() {
        return displayDegree;
    }

    public int getDisplayTurns() {
        // Only exact 90, 180 and 270 map to 1, 2 and 3; 0 and anything else, including 360 or -90,
        // give 0.
        switch (displayDegree) {
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                return 0;
        }
    }

    public int getSensorDegree() {
        return sensorDegree;
    }

    public int getSensorTurns() {
        // Same mapping for the sensor angle, so for example 270 gives 3 turns.
        switch (sensorDegree) {
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                return 0;
        }
    }

    public void setDisplayDegree(int displayDegree) {
        this.displayDegree = displayDegree;
    }

    public void setSensorDegree(int sensorDegree) {
        this.sensorDegree = sensorDegree;
    }

}
