package com.pelvaren.scan.intenal;

// Class representing a specific data detector with String data type
class DetectorA extends Detector<String> {
    @Override
    public String detect() {  // Overrides the abstract detect() method from the Detector class to perform custom data detection logic
        // For simplicity, we'll simulate data detection and return a sample string.
        System.out.println("Detector A is detecting data");
        // Returns a fixed string every time, so the same value always reaches the String filters.
        return "Some data";
    }
}
