package com.pelvaren.ocr.exception;

/**
 * 模型初始化异常
 */
public class InitModelException extends Exception {

    public InitModelException(String msg) {
        super(msg);
    }
}
