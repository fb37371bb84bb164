package com.pelvaren.scan.intenal;

// Class representing a specific filter that handles String data
class FilterA implements Filter<String> {
    @Override
    public void process(String data) {
        // Prints the data only and has no other effect.
        System.out.println("Filter A is processing data: " + data);
    }
}
