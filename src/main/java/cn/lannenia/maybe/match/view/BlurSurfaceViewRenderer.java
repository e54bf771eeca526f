/*
 * Blurs incoming video frames in place before the parent renderer draws them, and can also save
 * one still image from a frame on request. renderFrame sends each frame through blurFrame while a
 * nonzero radius is set. blurFrame converts the I420 planes to RGBA, blurs them with a
 * RenderScript blur and writes the result back into the same planes. The RenderScript context,
 * blur script and two allocations are created lazily, kept across frames, rebuilt when the frame
 * size changes and destroyed in release.
 */
package cn.lannenia.maybe.match.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;
import android.util.AttributeSet;

import cn.lannenia.maybe.MainApplication;

import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nrtc.base.j_2;
import com.netease.nrtc.sdk.common.YuvHelper;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.utility.video.VideoUtils;
import com.tencent.bugly.crashreport.CrashReport;

import app.lib.common.LogUtils;
import app.lib.main.call.snapshot.SnapshotManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class BlurSurfaceViewRenderer extends AVChatSurfaceViewRenderer {

    /**
     * Scratch RGBA pixels sized from the rotated frame size; a change in its required length is
     * what triggers reallocation of the two direct buffers.
     */
    public byte[] rgbaBytes;

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;
    public Allocation inputAllocation;
    public int inputWidth;
    public int inputHeight;
    public Allocation outputAllocation;
    public int outputWidth;
    public int outputHeight;

    /**
     * 0 turns blurring off in renderFrame; setRadius keeps it at most 25, the top of
     * ScriptIntrinsicBlur's range.
     */
    public float radius = 0f;
    public ByteBuffer rgbaBuffer;
    public ByteBuffer nv21Buffer;
    /**
     * Id of a requested snapshot, 0 meaning none; blurFrame saves one frame for it and then sets
     * it back to 0.
     */
    public long pendingSnapshotId = 0;

    public BlurSurfaceViewRenderer(Context context) {
        super(context);
    }

    public BlurSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderFrame(VideoFrame videoFrame) {
        // Blurring needs a nonzero radius and API 17 or later, where ScriptIntrinsicBlur exists;
        // otherwise the frame is drawn untouched.
        if (radius != 0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Frames whose buffer reports format 16 skip the blur and are drawn as they come.
                if (videoFrame.getBuffer().getFormat() == 16) {
                    super.renderFrame(videoFrame);
                    return;
                }
                blurFrame(videoFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.renderFrame(videoFrame);
            return;
        }
        super.renderFrame(videoFrame);
    }

    /**
     * Rewrites the frame's own Y, U and V planes, so the blur shows when super.renderFrame later
     * draws the same frame; buffers that are not I420 are left alone.
     */
    public final void blurFrame(VideoFrame videoFrame) {
        VideoFrame.Buffer buffer = videoFrame.getBuffer();
        if (!(buffer instanceof VideoFrame.I420Buffer)) {
            return;
        }
        VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer) buffer;
        int len = VideoUtils.calcBufferSize(5, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());
        // Reallocated only when the required size changes, for example on a change of rotated
        // dimensions; otherwise the same buffers serve every frame.
        if (rgbaBytes == null || rgbaBytes.length != len) {
            rgbaBytes = new byte[len];
            rgbaBuffer = ByteBuffer.allocateDirect(len);
            nv21Buffer = ByteBuffer.allocateDirect(len);
        }
        final int width = i420Buffer.getWidth();
        final int height = i420Buffer.getHeight();
        // The snapshot is taken from the unblurred planes, before the blur overwrites them.
        if (pendingSnapshotId != 0) {
            try {
                YuvHelper.I420ToNV21(
                        i420Buffer.getDataY(), i420Buffer.getStrideY(),
                        i420Buffer.getDataU(), i420Buffer.getStrideU(),
                        i420Buffer.getDataV(), i420Buffer.getStrideV(),
                        nv21Buffer, width, height);
                Bitmap bitmap = yuvToBitmap(nv21Buffer, width, height);
                SnapshotManager.getInstance().saveSnapshot(MainApplication.getAppContext(), pendingSnapshotId, bitmap);
                nv21Buffer.clear();
            } catch (Exception e) {
                LogUtils.log("BlurSurfaceViewRenderer", e.getMessage());
                CrashReport.postCatchedException(e);
            }
            // Reset even after a failure, so each request gets a single attempt rather than a
            // retry on every frame.
            pendingSnapshotId = 0;
        }
        // Position goes back to 0 so the conversion and the get below cover the buffer from its
        // start.
        rgbaBuffer.clear();
        YuvHelper.I420ToRGBA(
                i420Buffer.getDataY(), i420Buffer.getStrideY(),
                i420Buffer.getDataU(), i420Buffer.getStrideU(),
                i420Buffer.getDataV(), i420Buffer.getStrideV(),
                rgbaBuffer, width, height);
        rgbaBuffer.get(rgbaBytes);
        // Input and output are the same array, which works because blurRgba copies the input into
        // an allocation before writing the output.
        blurRgba(rgbaBytes, rgbaBytes, width, height);
        // flip sets the limit to what get consumed and the position to 0, so put writes the
        // blurred bytes over the same range.
        rgbaBuffer.flip();
        rgbaBuffer.put(rgbaBytes);
        YuvHelper.RGBAToI420(rgbaBuffer, i420Buffer.getDataY(), i420Buffer.getDataU(), i420Buffer.getDataV(), width, height);
    }

    /**
     * Values above 25 are clamped to 25; others are stored as given.
     */
    public void setRadius(float radius) {
        if (radius > 25f) {
            this.radius = 25f;
        } else {
            this.radius = radius;
        }
    }

    @Override
    public void release() {
        super.release();
        // The blur's RenderScript objects go with the renderer; a later blurred frame makes them
        // again.
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
            inputWidth = inputHeight = 0;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
            outputWidth = outputHeight = 0;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    /**
     * Compresses the NV21 data to JPEG at quality 100 and decodes that JPEG into a bitmap; returns
     * null when compression fails. The buffer must have a backing array, since array() is read.
     */
    public static Bitmap yuvToBitmap(ByteBuffer data, int width, int height) {
        YuvImage yuv = new YuvImage(data.array(), ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream(data.array().length);
        if (!yuv.compressToJpeg(new Rect(0, 0, width, height), 100, os)) {
            return null;
        }
        byte[] jpegBytes = os.toByteArray();
        j_2.a(os);
        return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
    }

    /**
     * The RenderScript context is created on first use from the application context, and the blur
     * script is built once from the input element, RGBA_8888. The radius is set on every call, so
     * setRadius takes effect on the next frame.
     */
    public final void blurRgba(byte[] rgba, byte[] outRgba, int width, int height) {
        if (renderScript == null) {
            renderScript = RenderScript.create(getContext().getApplicationContext());
        }
        Allocation inputAllocation = getInputAllocation(renderScript, width, height);
        Allocation outputAllocation = getOutputAllocation(renderScript, width, height);
        if (blurScript == null) {
            blurScript = ScriptIntrinsicBlur.create(renderScript, inputAllocation.getElement());
        }
        inputAllocation.copyFrom(rgba);
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(outRgba);
    }

    /**
     * Rebuilds only when the size differs from the last one: 640x480 twice reuses one allocation,
     * while a switch to 480x640 destroys it and makes a new one. Sizes start at 0 and release
     * resets them, so the first call after either creates a fresh allocation.
     */
    public final Allocation getInputAllocation(RenderScript renderScript, int width, int height) {
        if (inputWidth != width || inputHeight != height) {
            if (inputAllocation != null) {
                inputAllocation.destroy();
            }
            inputWidth = width;
            inputHeight = height;
            Type type = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                    .setX(width)
                    .setY(height)
                    .create();
            inputAllocation = Allocation.createTyped(renderScript, type, Allocation.USAGE_SCRIPT);
        }
        return inputAllocation;
    }

    /**
     * Caches exactly as getInputAllocation does, with its own size fields for the output side.
     */
    public final Allocation getOutputAllocation(RenderScript renderScript, int width, int height) {
        if (outputWidth != width || outputHeight != height) {
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            outputWidth = width;
            outputHeight = height;
            Type type = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                    .setX(width)
                    .setY(height)
                    .create();
            outputAllocation = Allocation.createTyped(renderScript, type, Allocation.USAGE_SCRIPT);
        }
        return outputAllocation;
    }
}
