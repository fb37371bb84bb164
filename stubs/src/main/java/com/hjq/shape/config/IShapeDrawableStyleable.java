// Stand-in for ShapeView (com.hjq.shape, not served): marks a view whose background is a shape.
package com.hjq.shape.config;

public interface IShapeDrawableStyleable {
}
