/*
 * Holds one recognised value with its type, bounding box and hit count. The constructors set
 * dataType to NONE and replace a null box with an empty Rect, so a newly built entity never has a
 * null box. times starts at 1 and is raised by ResultFilerBase.updateHistory each time the same
 * value is seen again.
 */
package com.pelvaren.scan.intenal.entity;

import android.graphics.Rect;

import com.pelvaren.scan.intenal.DetectorDataType;

/**
 * 检测目标实体信息
 */
public class DetectorDataEntity {
    public String value;                           // 类目的值
    public DetectorDataType dataType;              // 对应的枚举类型
    public Rect boundingBox;                       // 框坐标
    /**
     * Starting at 1 means a first sighting counts once; one more matching sighting makes 2, the
     * threshold ResultFilerBarcode.hasResult checks.
     */
    public int times = 1;                          // 置信度次数

    public DetectorDataEntity(String value) {
        this(value, null);
    }

    public DetectorDataEntity(String value, Rect rect) {
        this.value = value;
        dataType = DetectorDataType.NONE;
        // An empty Rect has top 0, so ResultFilerBarcode.selectCandidate can read the top edge
        // without a null check, and such an entity ranks as topmost.
        if (rect == null) {
            boundingBox = new Rect();
        } else {
            boundingBox = rect;
        }
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public DetectorDataType getDataType() {
        return dataType;
    }

    public int getTimes() {
        return times;
    }

    public String getValue() {
        return value;
    }

    public void incrementTimes() {
        ++this.times;
    }

    public void setDataType(DetectorDataType type) {
        dataType = type;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DetectorDataEntity{" + "value='" + value + "', dataType=" + dataType + ", boundingBox=" + boundingBox + ", times=" + times + '}';
    }
}
