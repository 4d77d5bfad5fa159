// Stand-in for the android-video-trimmer library's trimming screen, which this app starts through
// TrimVideo. No registry serves that library in a form that fits the calls.
package com.gowtham.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Keeps the video's first max seconds for MIN_MAX_DURATION (the whole video otherwise), copying
 * its samples into an .mp4 in the cache folder without re-encoding. Answers RESULT_OK with the
 * file's path in TrimVideo.TRIMMED_VIDEO_PATH, or RESULT_CANCELED when the video can't be read.
 */
public class TrimmerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = Uri.parse(intent.getStringExtra(TrimVideo.EXTRA_VIDEO_URI));
        long maxSeconds = intent.getLongExtra(TrimVideo.EXTRA_MAX_SECONDS, 0);
        // Only MIN_MAX_DURATION with a positive max sets an end, so the copy keeps the first max
        // seconds (30 gives 30,000,000 microseconds) and the min extra is never read. No range is
        // asked of the user here, unlike the library, whose trimming screen lets the user pick the
        // start and end within those bounds.
        long endUs = TrimType.MIN_MAX_DURATION.name().equals(intent.getStringExtra(TrimVideo.EXTRA_TRIM_TYPE))
                && maxSeconds > 0 ? maxSeconds * 1_000_000L : Long.MAX_VALUE;
        File output = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        try {
            trim(source, output, endUs);
            setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, output.getPath()));
        } catch (IOException | RuntimeException e) {
            LogMessage.e(e.getMessage());
            output.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void trim(Uri source, File output, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(this, source, null);
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation(source));
            int[] tracks = new int[extractor.getTrackCount()];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    private int rotation(Uri source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, source);
            String degrees = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return degrees == null ? 0 : Integer.parseInt(degrees);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }
}
