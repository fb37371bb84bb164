/*
 * Abstract MediaRecorder wrapper for video capture. setUpRecording stores a weak camera reference
 * and the callback, then calls configure. configure creates or resets the recorder, runs the
 * subclass's initRecorder, and sets the microphone, MP4/H.264/AAC, a temp output file, bit rate,
 * size, 30 fps and orientation. The expected call order is setUpRecording, then setPreviewSurface
 * (which prepares), then startRecording, then stopRecording. Failures go to handleError, which
 * deletes the output file and reports the message.
 */
package com.pelvaren.camera.base;

import android.media.MediaRecorder;
import android.view.Surface;

import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.camera.callback.IVideoRecordCallBack;
import com.pelvaren.camera.entity.Size;
import com.pelvaren.camera.protocol.ICameraVideoRecord;
import com.pelvaren.custom.utils.AndroidFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 *  录制视频
 * <p>
 *   使用Android MediaRecorder录制视频
 * </p>
 *
 */
public abstract class CameraVideoRecord implements ICameraVideoRecord {
	public MediaRecorder mediaRecorder;
	public WeakReference<CameraBase> cameraRef;
	public boolean recording = false;
	public IVideoRecordCallBack callBack;

	public File outputFile;

	public MediaRecorder getMediaRecorder(){
		return mediaRecorder;
	}

	public boolean isRecording() {
		return recording;
	}

	@Override
	public final void startRecording() {
		if(mediaRecorder != null && !recording) {
			// The flag is set before start, so if start throws, recording stays true and a later
			// stopRecording still goes on to stop and release.
			recording = true;
			try {
				mediaRecorder.start();
			} catch (IllegalStateException e) {
				handleError(e);
			}
		}
	}

	@Override
	public final void setPreviewSurface(Surface previewSurface) {
		if (mediaRecorder == null) return;
		// A null or invalid surface is skipped, but prepare still runs.
		if (previewSurface != null && previewSurface.isValid()) {
			mediaRecorder.setPreviewDisplay(previewSurface);
		}

		try {
			mediaRecorder.prepare();
		} catch (Exception e) {
			handleError(e);
		}
	}

	@Override
	public final void setUpRecording(CameraBase cameraBase, Size videoSize, int rotation, IVideoRecordCallBack callBack) {
		// If cameraBase or videoSize is null it returns silently, storing neither the reference
		// nor the callback.
		if (cameraBase == null || videoSize == null) return;

		this.cameraRef = new WeakReference<>(cameraBase);
		this.callBack = callBack;

		configure(rotation, videoSize);
	}

	@Override
	public final void stopRecording(boolean discard) {
		// The order stop, release, resetState, then delete leaves the file in place until the
		// recorder has stopped.
		if (!recording) return;

		stopRecorder(discard);
		release();
		resetState();

		if (discard && outputFile != null)
			outputFile.delete();

		outputFile = null;
		recording = false;
	}


	public final void stopRecorder(boolean discard) {
		if (mediaRecorder != null) {
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.setPreviewDisplay(null);

			try {
				mediaRecorder.stop();
				// The path is reported only when not discarding and stop succeeds. If stop throws,
				// handleError deletes the file instead.
				if (!discard && callBack != null) {
					callBack.onRecordFinish(outputFile.getAbsolutePath());
				}
			} catch (Exception e) {
				handleError(e);
			}
		}
	}


	public final void release() {
		if (mediaRecorder != null) {
			mediaRecorder.setOnErrorListener(null);
			try {
				mediaRecorder.reset();
				mediaRecorder.release();
			} catch (Exception e) {
				// Failures here go only to CompatUtils.handleThrowable, without onRecordError or
				// file deletion.
				CompatUtils.handleThrowable(e);
			}
		}

		// Set to null in every case, so the next configure builds a new MediaRecorder.
		mediaRecorder = null;
	}

	public abstract void resetState();

	public abstract void initRecorder();

	public void configure(int rotation, Size videoSize) {
		if (mediaRecorder == null) {
			mediaRecorder = new MediaRecorder();
		} else {
			mediaRecorder.reset();
		}

		// initRecorder runs after the create or reset and before the audio source, format and
		// encoders are set.
		initRecorder();

		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置音频的来源为麦克风
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 设置输出格式
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264); // 设置视频的编码格式
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // 设置音频的编码格式

		// This relies on cameraRef having been set by setUpRecording. If no file is created, no
		// output path is given to the recorder.
		outputFile = AndroidFileUtils.createTempFile(cameraRef.get().getContext(), "Video", ".mp4");
		if (outputFile != null) {
			mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
		}



		int encodingBitRate = 1;

		// The bit rate is width × height × 1. For 1920x1080 that is 2,073,600 bits per second.
		mediaRecorder.setVideoEncodingBitRate(videoSize.getWidth() * encodingBitRate * videoSize.getHeight());

		mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight()); // 设置视频的分辨率

		mediaRecorder.setVideoFrameRate(30); // 设置每秒视频的帧率

		mediaRecorder.setOrientationHint(rotation);

		// The listener only resets the recorder. It does not change recording or notify the
		// callback.
		mediaRecorder.setOnErrorListener((mr, what, extra) -> {
			if (mr != null) {
				mr.reset();
			}
		});
	}

	public final void handleError(Exception e) {
		if (e == null) return;
		// The partial output file is deleted before the callback is notified.
		if (outputFile != null) {
			outputFile.delete();
		}

		if (callBack != null)
			callBack.onRecordError(e.getMessage());
		CompatUtils.handleThrowable(e);
	}

}
