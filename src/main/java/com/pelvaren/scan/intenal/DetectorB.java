/*
 * Sample detector that prints a message and always returns 123.
 */
package com.pelvaren.scan.intenal;

class DetectorB extends Detector<Integer> {
    @Override
    public Integer detect() {
        System.out.println("Detector B is detecting data");
        return 123;
    }
}
