package com.pelvaren.camera.convert;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * YUV_420_888 图像转 NV21（Y 平面后接 VU 交错）
 */
public class Yuv420ConvertUtils {

    public static byte[] imageToNv21(Image image) {
        byte[] out = new byte[image.getWidth() * image.getHeight() * 3 / 2];
        convertToBytes(image, out);
        return out;
    }

    /**
     * 按各平面的 rowStride / pixelStride 逐像素拷贝，out 至少为 width*height*3/2
     */
    public static void convertToBytes(Image image, byte[] out) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        int offset = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[offset++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride();
        int uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                out[offset++] = v.get(index);
                out[offset++] = u.get(index);
            }
        }
    }
}
