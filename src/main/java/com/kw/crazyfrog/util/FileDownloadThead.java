/*
 * Downloads one byte range of a URL on its own thread and writes it at the same offset of a shared
 * local file, so several such threads can fill one file. The range comes from a ThreadInfo. Other
 * threads can poll getDownloadLength and isCompleted while run is in progress.
 */
package com.kw.crazyfrog.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThead extends Thread {
    private static final String TAG = "kduo";
    private URL downloadUrl;
    private File file;
    private ThreadInfo mThreadInfo;
    /**
     * Only run writes this and other threads read it, hence volatile; it counts the bytes written
     * so far.
     */
    private volatile int downloadLength = 0;
    /**
     * Becomes true only when the read loop reaches end of stream without an IOException, so a
     * failed download leaves it false.
     */
    private volatile boolean isCompleted = false;

    public FileDownloadThead(URL downloadUrl, File file,
            ThreadInfo mThreadInfo) {
        super();
        this.downloadUrl = downloadUrl;
        this.file = file;
        this.mThreadInfo = mThreadInfo;
    }

    @Override
    public void run() {
        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        try {
            URLConnection conn = downloadUrl.openConnection();
            // Thread IDs start at 1. With blockSize 100, threadId 2 and blockSizeMore 0, the
            // request asks for bytes 100-199, and blockSizeMore extends only the end of the range.
            conn.setAllowUserInteraction(true);
            // 预设置开始位置
            int startPos = mThreadInfo.getBlockSize()
                    * (mThreadInfo.getThreadId() - 1);
            // 预设置结束位置
            int endPos = (mThreadInfo.getBlockSize() * (mThreadInfo
                    .getThreadId())) - 1 + mThreadInfo.getBlockSizeMore();
            // 设置Http请求头
            conn.setRequestProperty("Range", "bytes=" + startPos + "-"
                    + endPos);
            byte[] buffer = new byte[1024];
            int len = 0;
            bis = new BufferedInputStream(conn.getInputStream());

            raf = new RandomAccessFile(file, "rwd");
            // Seeking to startPos lines the file offset up with the requested range, so each
            // thread writes only its own block.
            raf.seek(startPos);
            while ((len = bis.read(buffer, 0, 1024)) != -1) {
                raf.write(buffer, 0, len);
                downloadLength += len;
            }
            isCompleted = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public int getDownloadLength() {
        return downloadLength;
    }
}
