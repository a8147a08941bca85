/*
 * Concatenates MP4 files without re-encoding. It reads the track layout of the first input and
 * sets up a muxer with at most one video and one audio track. It then copies every compressed
 * sample of each input in order, shifting the sample times by a running offset so that each file
 * plays after the one before it.
 */
package com.kw.crazyfrog.util;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoUtils {

    /**
     * Joins the MP4 files inputPaths, one after the other, into outputPath. The tracks and the
     * rotation are those of the first file; the others must have the same kind of tracks.
     */
    public static void appendVideo(Context context, String outputPath, String[] inputPaths) throws IOException {
        MediaExtractor first = new MediaExtractor();
        first.setDataSource(inputPaths[0]);
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // These hold muxer track indices; -1 means the first file had no track of that kind, and
        // only the first track of each kind is kept.
        int videoTrack = -1, audioTrack = -1;
        for (int i = 0; i < first.getTrackCount(); i++) {
            MediaFormat format = first.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                }
            } else if (mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = muxer.addTrack(format);
            }
        }
        first.release();
        // Every track must be added before start, and no sample can be written before start.
        muxer.start();
        // The buffer is reused for every sample, one sample at a time.
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offset = 0;
        try {
        for (String path : inputPaths) {
            MediaExtractor extractor = new MediaExtractor();
            try {
            extractor.setDataSource(path);
            // Each track of this input is mapped to a muxer track. Tracks that are neither video
            // nor audio, or whose kind the first file lacked, map to -1 and are not selected, so
            // none of their samples are read.
            int[] target = new int[extractor.getTrackCount()];
            for (int i = 0; i < target.length; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                target[i] = mime.startsWith("video/") ? videoTrack : mime.startsWith("audio/") ? audioTrack : -1;
                if (target[i] >= 0) {
                    extractor.selectTrack(i);
                }
            }
            // end starts at offset, so an input with no samples still moves the next input on by
            // one frame.
            long end = offset;
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                // Example: if the first file's last sample is at 4,966,667 µs, offset becomes
                // 5,000,000, and each sample of the second file is written at 5,000,000 plus its
                // own time.
                info.presentationTimeUs = offset + extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(target[extractor.getSampleTrackIndex()], buffer, info);
                end = Math.max(end, info.presentationTimeUs);
                extractor.advance();
            }
            // The next file starts one frame (at 30 fps) after the last sample of this one.
            offset = end + 33333;
            } finally {
                extractor.release();
            }
        }
        muxer.stop();
        } finally {
            muxer.release();
        }
    }
}
