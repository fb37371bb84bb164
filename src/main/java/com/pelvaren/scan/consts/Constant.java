/*
 * Holds one shared string constant, LABEL.
 */
package com.pelvaren.scan.consts;

public class Constant {

    public static final String LABEL = "转";

}
