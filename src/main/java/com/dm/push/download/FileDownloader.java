/*
 * Downloads one URL into a file in the push cache directory on its own thread, reporting progress
 * and a final result string through DownloadCallback. A caller builds it with a callback and URL
 * and then starts it; another thread may clear running to stop the copy loop early. The file name
 * is the last path segment of the URL, and onComplete receives "ok:" plus the file path or an
 * "f:"-prefixed failure reason.
 */
package com.dm.push.download;

import com.zhou.four.task.PushUtil;
import com.zhou.four.task.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件下载类
 */
public final class FileDownloader extends Thread {

    String url;
    DownloadCallback listener;
    String result;
    /**
     * Checked before each read, so setting it false from another thread ends the loop after the
     * current read and turns the result into f:cancelled, leaving the bytes already written in the
     * file.
     */
    public volatile boolean running = true;
    String directory = PushUtil.cacheDir;

    public FileDownloader(DownloadCallback listener, String url) {
        this.url = url;
        this.listener = listener;
    }


    @Override
    public final void run() {
        HttpURLConnection connection = null;
        String[] urlParts = url.split("/");
        String fileName = urlParts[urlParts.length - 1];

        File dir = new File(directory);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the parent of the cache directory
            // must already exist.
            dir.mkdir();
        }

        // The name is appended without a separator, so the file lands inside the directory only
        // when cacheDir ends with one.
        File file = new File(directory + fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            int sum = 0;
            connection.connect();
            if (connection.getResponseCode() >= 400) {
                result = "f:getResponseCode error:" + connection.getResponseCode();
            } else {
                InputStream in = connection.getInputStream();
                int totalLength = connection.getContentLength();
                int count = 0;
                while (running) {
                    count += 1;
                    bytesRead = in.read(buffer);
                    if (bytesRead >= 0) {
                        fos.write(buffer, 0, bytesRead);
                        sum += bytesRead;
                        // Reports progress once every 200 reads; with full 1024-byte reads that is
                        // every 204800 bytes.
                        if (count == 200) {
                            count = 0;
                            listener.onProgress(totalLength, sum);
                        }
                        // Sends a final report when the byte count reaches the declared length;
                        // when the server gives no length, getContentLength returns -1 and this
                        // never matches.
                        if (sum == totalLength) {
                            listener.onProgress(totalLength, sum);
                        }
                    } else {
                        break;
                    }
                }
                fos.flush();
                result = "ok:" + file.getPath();
                // Cancellation overrides the ok result even when the last read completed the file.
                if (!running) {
                    result = "f:cancelled";
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace(System.out);
            result = "f:MalformedURLException";
        } catch (IOException e) {
            e.printStackTrace(System.out);
            result = "f:IOException";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        //返回结果
        if(listener!=null){
            listener.onComplete(result);
        }
    }
}
