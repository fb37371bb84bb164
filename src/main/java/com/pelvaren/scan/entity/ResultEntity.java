package com.pelvaren.scan.entity;

/**
 * 扫描的结果
 */
public class ResultEntity {

}
