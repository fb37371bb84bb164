/*
 * Returns 0 as the text color value for any styleable view.
 */
package shapestyle;

import com.hjq.shape.config.ITextColorStyleable;

public final class TextColorStyles {
    public static int getTextColorValue(ITextColorStyleable shapeTextView) {
        return 0;
    }
}
