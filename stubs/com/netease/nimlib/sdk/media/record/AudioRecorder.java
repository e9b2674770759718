// Stand-in for the IM SDK's AudioRecorder: records the microphone to a file in the cache folder
// with the platform MediaRecorder and reports to its callback on the main thread.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = new Runnable() {
        public void run() {
            callback.onRecordReachedMaxTime(maxDuration);
        }
    };
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + (recordType == RecordType.AMR ? ".amr" : ".aac"));
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(recordType == RecordType.AMR ? MediaRecorder.OutputFormat.AMR_NB : MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(recordType == RecordType.AMR ? MediaRecorder.AudioEncoder.AMR_NB : MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) {
                release();
            }
            callback.onRecordFail();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxDuration * 1000L);
        callback.onRecordStart(file, recordType);
    }

    /** Stops the recording: cancel drops the file, otherwise it is reported with its length. */
    public void completeRecord(boolean cancel) {
        handleEnd(!cancel, SystemClock.elapsedRealtime() - startedAt);
    }

    /** Ends a recording that reached its maximum, duration in seconds. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        handleEnd(isSuccess, duration * 1000L);
    }

    private void handleEnd(boolean success, long duration) {
        if (recorder == null) {
            return;
        }
        boolean stopped = release();
        if (!success) {
            file.delete();
            callback.onRecordCancel();
        } else if (stopped) {
            callback.onRecordSuccess(file, duration, recordType);
        } else {
            callback.onRecordFail();
        }
    }

    private boolean release() {
        handler.removeCallbacks(maxTimeReached);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    public void destroyAudioRecorder() {
        if (recorder != null) {
            release();
        }
    }
}
