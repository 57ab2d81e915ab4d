/*
 * Downloads one file over HttpURLConnection and names it after the last path segment of the URL.
 * The listener's callbacks take no arguments, so listeners read totalSize, downLoadFileSize,
 * downDescription and updateFile when called. These callbacks run on the download thread. Errors
 * are caught and logged, and the failure text goes into downDescription, so no exception reaches
 * the caller.
 */
package com.ixtalor.qingkcloud.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载（应用更新包）：在调用者的线程里下载到 AppConfig.DEFAULT_SAVE_FILE_PATH，
 * 通过 DownloadFileListener 通知文件大小、进度和完成
 */
public class DownLoadFile {

    private static final String TAG = "DownLoadFile";

    /** 文件总大小（字节），未知时为 -1 */
    public int totalSize = -1;
    /** 已下载大小（字节） */
    public int downLoadFileSize = 0;
    /** 进度描述，如 "35%" */
    public String downDescription = "";
    /** 下载完成的文件 */
    public File updateFile;

    private DownloadFileListener downloadFileListener;

    public interface DownloadFileListener {
        /** 进度有变化 */
        void downloadCallBack();

        /** 已取得文件总大小 */
        void downFileTotalSizeBack();

        /** 下载完成 */
        void downComplete();
    }

    public void setDownloadFileListener(DownloadFileListener listener) {
        this.downloadFileListener = listener;
    }

    /**
     * 下载 url 指向的文件（阻塞，需在子线程调用）
     */
    public void download(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.connect();
            // Any status outside 200 to 299 is a failure, e.g. 404 gives 404 / 100 = 4.
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            int length = conn.getContentLength();
            // getContentLength is -1 when the server sends no length; totalSize then stays -1 and
            // the size callback waits until the end.
            if (length > 0) {
                totalSize = length;
                if (downloadFileListener != null) {
                    downloadFileListener.downFileTotalSizeBack();
                }
            }

            File dir = new File(AppConfig.DEFAULT_SAVE_FILE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName(url));
            in = conn.getInputStream();
            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it.
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int lastPercent = -1;
            int n;
            downLoadFileSize = 0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                downLoadFileSize += n;
                if (totalSize > 0) {
                    // Multiplying by 100L does the arithmetic in long, because in int sizes above
                    // about 21 MB would overflow before the division. Example: 3,500,000 of
                    // 10,000,000 bytes gives 35.
                    int percent = (int) (downLoadFileSize * 100L / totalSize);
                    // 只在百分比变化时通知，避免频繁刷新界面
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        downDescription = percent + "%";
                        if (downloadFileListener != null) {
                            downloadFileListener.downloadCallBack();
                        }
                    }
                }
            }
            out.flush();
            updateFile = file;
            // Without a length the loop reported no progress, so the size and a final 100% are
            // sent together here, before downComplete.
            if (totalSize <= 0) {
                // 服务器没给出长度时，完成后才知道大小
                totalSize = downLoadFileSize;
                downDescription = "100%";
                if (downloadFileListener != null) {
                    downloadFileListener.downFileTotalSizeBack();
                    downloadFileListener.downloadCallBack();
                }
            }
            PrintLog.printError(TAG, "下载完成：" + file.getAbsolutePath() + " " + downLoadFileSize);
            if (downloadFileListener != null) {
                downloadFileListener.downComplete();
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "下载失败：" + e.getMessage());
            downDescription = "下载失败";
            // Failure is pushed only when a size is known; otherwise no callback fires on failure.
            if (downloadFileListener != null && totalSize > 0) {
                downloadFileListener.downloadCallBack();
            }
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String fileName(String url) {
        String path = url;
        // Drops the query string and keeps the text after the last slash, e.g. "/dl/app.apk?v=2"
        // gives "app.apk"; a path ending in a slash falls back to "update.apk".
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() > 0 ? name : "update.apk";
    }
}
