package com.pelvaren.ocr.exception;

/**
 * 模型运行异常
 */
public class RunModelException extends Exception {

    public RunModelException(String msg) {
        super(msg);
    }
}
