/*
 * Holds the four corner points of a detected barcode, plus a width and a height.
 */
package com.renrobex.base.bar.bean;

import android.graphics.Point;

public class BarcodeBounds {
    public Point topLeft;
    public Point topRight;
    public Point bottomRight;
    public Point bottomLeft;
    public int height = 0;
    public int width = 0;

    /**
     * vertcy must hold at least 8 ints as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left. For example, {0,0,10,0,10,5,0,5}. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public BarcodeBounds(int[] vertcy, int width, int height) {
        topLeft = new Point(vertcy[0], vertcy[1]);
        topRight = new Point(vertcy[2], vertcy[3]);
        bottomRight = new Point(vertcy[4], vertcy[5]);
        bottomLeft = new Point(vertcy[6], vertcy[7]);
        this.width = width;
        this.height = height;
    }

    public Point getBottomLeft() {
        return bottomLeft;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public Point getTopRight() {
        return topRight;
    }
}
