// Stand-in for ShapeView (com.hjq.shape, not served): marks a view with styleable text colours.
package com.hjq.shape.config;

public interface ITextColorStyleable {
}
