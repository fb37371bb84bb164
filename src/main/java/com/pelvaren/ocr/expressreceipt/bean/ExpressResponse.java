/*
 * Holds two mutable result lists, primary and secondary, each starting empty rather than null.
 */
package com.pelvaren.ocr.expressreceipt.bean;

import java.util.ArrayList;

/**
 * 主要包括两套快递单识别结果
 */
public class ExpressResponse {
    public ArrayList<Response> primaryResults = new ArrayList<>();;
    public ArrayList<Response> secondaryResults= new ArrayList<>();;
}
