/*
 * Converts camera image data between ARGB bitmaps, NV21 byte arrays, camera2 Image objects and
 * JPEG bytes, and crops NV21 frames. NV21 here is a width*height luma plane followed by rows of
 * interleaved V,U pairs, one pair per 2x2 pixel block. The cropping and interleaving methods index
 * by that layout. The only shared state is the static reusableBuffer, filled by copyBufferToBytes
 * when reuse is requested and dropped by releaseBuffer.
 */
package com.pelvaren.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.Build;

import androidx.annotation.RestrictTo;

import com.pelvaren.camera.convert.Yuv420ConvertUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YuvImageUtil {
    /**
     * Handed out by reference, so an array returned from one reuse call is overwritten by the next
     * reuse call of the same size.
     */
    public static byte[] reusableBuffer = null;

    public YuvImageUtil() {
    }

    /**
     * Luma comes from fixed-point integer weights shifted right by 8 and clamped to 0..255. Chroma
     * is taken only at even rows and even columns, the top-left pixel of each 2x2 block, and
     * written V before U right after the luma plane. A 3x3 image writes 9 luma bytes and 4 VU
     * pairs, 17 bytes in all, which matches bitmapToNv21's allocation.
     */
    public static void convertArgbToNv21(byte[] nv21, int[] argb, int width, int height) {
        int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;
        int index = 0;

        for(int j = 0; j < height; ++j) {
            for(int i = 0; i < width; ++i) {
                int a = argb[index];
                int r = (argb[index] & 16711680) >> 16;
                int g = (argb[index] & '\uff00') >> 8;
                int b = argb[index] & 255;
                ++index;
                int y = (66 * r + 129 * g + 25 * b + 128 >> 8) + 16;
                int u = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128;
                int v = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;
                y = Math.max(0, Math.min(y, 255));
                u = Math.max(0, Math.min(u, 255));
                v = Math.max(0, Math.min(v, 255));
                nv21[yIndex++] = (byte)y;
                if (j % 2 == 0 && i % 2 == 0) {
                    nv21[uvIndex++] = (byte)v;
                    nv21[uvIndex++] = (byte)u;
                }
            }
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public static byte[] copyBufferToBytes(ByteBuffer buffer, boolean flip, boolean reuse) {
        byte[] bytes;
        if (reuse) {
            if (reusableBuffer == null || reusableBuffer.length != buffer.remaining()) {
                reusableBuffer = new byte[buffer.remaining()];
            }

            bytes = reusableBuffer;
        } else {
            bytes = new byte[buffer.remaining()];
        }

        buffer.get(bytes, 0, bytes.length);
        if (flip) {
            ((Buffer) buffer).flip();
        }

        return bytes;
    }

    /**
     * Returns false for null arrays or a wrong output length, and output sizes are clamped to the
     * input. An uncropped request needs equal array lengths and copies everything. Otherwise odd x
     * and y origins are rounded down by one, then heightOut luma rows and heightOut/2 chroma rows
     * of widthOut bytes are copied. Cropping 640x480 at (101,51) to 320x240 starts at (100,50) and
     * copies luma rows 50 to 289. It then copies chroma rows 505 to 624 after the 76800 output
     * luma bytes, for 115200 bytes.
     */
    public static boolean copyCroppedNv21IntoBuffer(byte[] sourceNv21Byte, byte[] outputBuffer, int widthIn, int heightIn, int xIn, int yIn, int widthOut, int heightOut) {
        if (sourceNv21Byte != null && outputBuffer != null) {
            if (heightOut > heightIn) {
                heightOut = heightIn;
            }

            if (widthOut > widthIn) {
                widthOut = widthIn;
            }

            if (widthIn == widthOut && heightIn == heightOut) {
                if (sourceNv21Byte.length != outputBuffer.length) {
                    return false;
                }

                System.arraycopy(sourceNv21Byte, 0, outputBuffer, 0, sourceNv21Byte.length);
            } else {
                long startTime = System.nanoTime();
                int xCrop = xIn;
                int yCrop = yIn;
                // Crop origin must be even for the interleaved VU plane
                if (xIn % 2 == 1) {
                    xCrop = xIn - 1;
                }

                if (yIn % 2 == 1) {
                    yCrop = yIn - 1;
                }

                int yPlaneTo = yCrop + heightOut;
                int uvLength = widthOut * heightOut * 3 / 2;
                if (outputBuffer.length != uvLength) {
                    return false;
                }

                int srcPos;
                for(srcPos = yCrop; srcPos < yPlaneTo; ++srcPos) {
                    System.arraycopy(sourceNv21Byte, srcPos * widthIn + xCrop, outputBuffer, (srcPos - yCrop) * widthOut, widthOut);
                }

                // The chroma plane starts at row heightIn and each of its rows covers two luma
                // rows, so halving the luma row bounds selects the matching chroma rows.
                int uvPlaneFrom = heightIn + yCrop / 2;
                int uvPlaneTo = heightIn + yPlaneTo / 2;

                for(srcPos = uvPlaneFrom; srcPos < uvPlaneTo; ++srcPos) {
                    System.arraycopy(sourceNv21Byte, srcPos * widthIn + xCrop, outputBuffer, (srcPos - uvPlaneFrom + heightOut) * widthOut, widthOut);
                }

                long endTime = System.nanoTime();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same cropping as copyCroppedNv21IntoBuffer, but into a newly allocated
     * widthOut*heightOut*3/2 array. When no crop is needed after clamping, it returns the source
     * array itself.
     */
    public static byte[] cropNv21(byte[] sourceNv21Byte, int widthIn, int heightIn, int xIn, int yIn, int widthOut, int heightOut) {
        if (heightOut > heightIn) {
            heightOut = heightIn;
        }

        if (widthOut > widthIn) {
            widthOut = widthIn;
        }

        if (widthIn != widthOut || heightIn != heightOut) {
            long startTime = System.nanoTime();
            int xCrop = xIn;
            int yCrop = yIn;
            // Crop origin must be even for the interleaved VU plane
            if (xIn % 2 == 1) {
                xCrop = xIn - 1;
            }

            if (yIn % 2 == 1) {
                yCrop = yIn - 1;
            }

            int yPlaneTo = yCrop + heightOut;
            byte[] outputBuffer = new byte[widthOut * heightOut * 3 / 2];

            int uvLength;
            int yOffset;
            for(yOffset = yCrop; yOffset < yPlaneTo; ++yOffset) {
                uvLength = yOffset * widthIn + xCrop;
                System.arraycopy(sourceNv21Byte, uvLength, outputBuffer, (yOffset - yCrop) * widthOut, widthOut);
            }

            yOffset = heightIn + yCrop / 2;
            int uvPlaneTo = heightIn + yPlaneTo / 2;
            uvLength = yOffset;

            for(int uvOffset = heightOut; uvLength < uvPlaneTo; ++uvLength) {
                System.arraycopy(sourceNv21Byte, uvLength * widthIn + xCrop, outputBuffer, (uvLength - yOffset + uvOffset) * widthOut, widthOut);
            }

            long endTime = System.nanoTime();
            return outputBuffer;
        } else {
            return sourceNv21Byte;
        }
    }

    /**
     * Odd dimensions are rounded up for the chroma part so the array holds the pairs written for a
     * trailing odd row or column. The bitmap is recycled once its pixels are read, so the caller
     * cannot draw it afterwards. Returns null for a null bitmap.
     */
    public static byte[] bitmapToNv21(Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int stride = w;
            int scanlines = h;
            if (w % 2 != 0) {
                stride = w + 1;
            }

            if (h % 2 != 0) {
                scanlines = h + 1;
            }

            byte[] yuv = new byte[w * h + stride * scanlines / 2];
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            convertArgbToNv21(yuv, argb, w, h);
            bitmap.recycle();
            return yuv;
        } else {
            return null;
        }
    }

    /**
     * A JPEG image (format 256) is returned as-is; a YUV_420_888 image (format 35) is converted to
     * a JPEG. Other formats return null.
     */
    public static byte[] imageToJpeg(Image image) {
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.capacity()];
            buffer.get(data);
            return data;
        } else if (image.getFormat() == ImageFormat.YUV_420_888 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return nv21ToJpeg(Yuv420ConvertUtils.imageToNv21(image), image.getWidth(), image.getHeight());
        } else {
            return null;
        }
    }

    /**
     * Compresses to JPEG at quality 100 and decodes the result. An IllegalArgumentException from
     * the YuvImage constructor or an IOException yields null.
     */
    public static Bitmap nv21ToBitmap(byte[] nv21Data, int imageWidth, int imageHeight) {
        YuvImage yuvImage = null;

        try {
            yuvImage = new YuvImage(nv21Data, ImageFormat.NV21, imageWidth, imageHeight, (int[])null);
        } catch (IllegalArgumentException e) {
            yuvImage = null;
        }

        Bitmap bitmap = null;
        if (yuvImage != null) {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, baos);
                bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            } catch (IOException e) {
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * Unlike nv21ToBitmap it catches nothing, so an exception from YuvImage reaches the caller.
     */
    public static byte[] nv21ToJpeg(byte[] nv21Data, int imageWidth, int imageHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        YuvImage img = new YuvImage(nv21Data, ImageFormat.NV21, imageWidth, imageHeight, (int[])null);
        img.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, baos);
        return baos.toByteArray();
    }

    /**
     * Copies the luma plane, then from offset stride*planeHeight writes one V byte and one U byte
     * per step until the index reaches the three planes' combined length. A 16-byte luma plane
     * with 4-byte U and V planes fills bytes 16 to 23 as V0 U0 V1 U1 and so on.
     */
    public static void interleaveVuPlanes(byte[] yPlane, byte[] uPlane, byte[] vPlane, byte[] nv21Bytes, int stride, int planeHeight) {
        int ySize = yPlane.length;
        int vIndex = 0;
        System.arraycopy(yPlane, 0, nv21Bytes, 0, ySize);
        int totalSize = ySize + uPlane.length + vPlane.length;
        int i = stride * planeHeight;
        int uIndex = 0;

        while (i < totalSize) {
            nv21Bytes[i] = vPlane[vIndex];
            i++;
            nv21Bytes[i] = uPlane[uIndex];
            i++;
            uIndex++;
            vIndex++;
        }

    }

    /**
     * Reads only every second byte of each chroma plane, and the end index counts half of each
     * plane. For example, 8-byte U and V planes after 16 luma bytes give 8 output bytes, taken
     * from indexes 0, 2, 4 and 6.
     */
    public static void interleaveUvPlanesStrided(byte[] yPlane, byte[] uPlane, byte[] vPlane, byte[] nv21Bytes, int yStride, int yPlaneHeight) {
        int ySize = yPlane.length;
        System.arraycopy(yPlane, 0, nv21Bytes, 0, ySize);
        int totalSize = ySize + uPlane.length / 2 + vPlane.length / 2;
        int i = yStride * yPlaneHeight;
        int k = 0;

        for(int j = 0; i < totalSize; i += 2) {
            nv21Bytes[i] = vPlane[j];
            nv21Bytes[i + 1] = uPlane[k];
            j += 2;
            k += 2;
        }

    }

    /**
     * Always allocates a new array, leaving reusableBuffer untouched.
     */
    public static byte[] readBufferBytes(ByteBuffer buffer, boolean flip) {
        return copyBufferToBytes(buffer, flip, false);
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public static void releaseBuffer() {
        reusableBuffer = null;
    }
}
