/*
 * Converts YUV frame bytes into an ARGB_8888 Bitmap using RenderScript's YUV-to-RGB intrinsic. The
 * constructor creates the RenderScript context and the script. yuvToBitmap builds the input and
 * output allocations on its first call and reuses them afterwards, so they stay sized to that
 * first call's arguments.
 */
package com.renrobex.base.bgunutils.original;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class FastYUVtoRGB {
    public RenderScript renderScript;
    public ScriptIntrinsicYuvToRGB yuvToRgbScript;
    public Type.Builder yuvType, rgbaType;
    public Allocation inAllocation, outAllocation;

    @SuppressWarnings("deprecation")
    public FastYUVtoRGB(Context context) {
        renderScript = RenderScript.create(context);
        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }

    public Bitmap yuvToBitmap(byte[] data, int width, int height) {
        // Allocations are sized once, from the first call: data.length bytes in and width x height
        // RGBA pixels out. Every later call must pass data of the same length and the same
        // dimensions.
        if (yuvType == null) {
            yuvType = new Type.Builder(renderScript, Element.U8(renderScript))
                    .setX(data.length);
            inAllocation = Allocation.createTyped(renderScript, yuvType.create(), Allocation.USAGE_SCRIPT);
            rgbaType = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                    .setX(width).setY(height);
            outAllocation = Allocation.createTyped(renderScript, rgbaType.create(), Allocation.USAGE_SCRIPT);

        }
        inAllocation.copyFrom(data);
        yuvToRgbScript.setInput(inAllocation);
        yuvToRgbScript.forEach(outAllocation);
        // A new Bitmap is created on each call, so the caller owns each result while the output
        // allocation is reused.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outAllocation.copyTo(bitmap);
        return bitmap;
    }
}
