package com.pelvaren.scan.intenal;

// Interface representing a filter that processes detected data
interface Filter<T> {
    /**
     * Called with the value that the matching detector returned.
     */
    void process(T data);  // Abstract method to process detected data
}
