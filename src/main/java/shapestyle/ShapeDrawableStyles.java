/*
 * Returns 0 for both the gradient type and the shape type of any styleable drawable passed in.
 */
package shapestyle;

import com.hjq.shape.config.IShapeDrawableStyleable;

public final class ShapeDrawableStyles {
    public static int getGradientType(IShapeDrawableStyleable shapeDrawable) {
        return 0;
    }

    public static int getShapeType(IShapeDrawableStyleable shapeDrawable) {
        return 0;
    }

}
