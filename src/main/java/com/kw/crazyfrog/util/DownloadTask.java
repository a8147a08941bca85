package com.kw.crazyfrog.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to filePath in threadNum byte ranges at once. Every 100 ms, and once at the end,
 * it sends handler a message what = 2 with the ints "filesize" and "size" (bytes so far). A failed
 * download leaves no file behind.
 */
public class DownloadTask extends Thread {
    private String downloadUrl;
    private int threadNum;
    private String filePath;
    private Handler handler;

    public DownloadTask(String downloadUrl, int threadNum, String filePath, Handler handler) {
        this.downloadUrl = downloadUrl;
        this.threadNum = threadNum;
        this.filePath = filePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int fileSize = conn.getContentLength();
            conn.disconnect();
            if (fileSize <= 0) {
                return;
            }
            int blockSize = fileSize / threadNum;
            FileDownloadThead[] threads = new FileDownloadThead[threadNum];
            for (int i = 0; i < threadNum; i++) {
                ThreadInfo info = new ThreadInfo();
                info.setThreadId(i + 1);
                info.setBlockSize(blockSize);
                // The last range also takes the remainder.
                info.setBlockSizeMore(i == threadNum - 1 ? fileSize % threadNum : 0);
                threads[i] = new FileDownloadThead(url, file, info);
                threads[i].start();
            }
            boolean running = true, completed = false;
            while (running) {
                Thread.sleep(100);
                running = false;
                completed = true;
                int size = 0;
                for (FileDownloadThead thread : threads) {
                    running |= thread.isAlive();
                    completed &= thread.isCompleted();
                    size += thread.getDownloadLength();
                }
                Message message = handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putInt("filesize", fileSize);
                bundle.putInt("size", size);
                message.setData(bundle);
                handler.sendMessage(message);
            }
            if (!completed) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
