/*
 * Filter for Integer results that prints the value it receives.
 */
package com.pelvaren.scan.intenal;

class FilterB implements Filter<Integer> {
    @Override
    public void process(Integer data) {
        System.out.println("Filter B is processing data: " + data);
    }
}
