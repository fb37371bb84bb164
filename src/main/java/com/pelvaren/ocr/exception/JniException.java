/*
 * Checked exception that carries an optional message; the no-argument form leaves it null.
 */
package com.pelvaren.ocr.exception;

public class JniException extends Exception{

    public JniException(){

    }

    public JniException(String msg) {
        super(msg);
    }
}
