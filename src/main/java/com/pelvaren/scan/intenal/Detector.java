package com.pelvaren.scan.intenal;

// Abstract class representing a data detector
abstract class Detector<T> {
    /**
     * Each subclass fixes T to the type of the data it returns.
     */
    public abstract T detect();  // Abstract method to detect data and return it
}
