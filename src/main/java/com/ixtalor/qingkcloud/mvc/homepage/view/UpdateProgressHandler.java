/*
 * Applies app update download events to UpdateDialog on the handler's thread. Message 0 sets the
 * progress bar's maximum to the file's total size. Message 1 moves the bar and the status text to
 * the downloaded byte count and refreshes the optional notification. Message 2 reports completion,
 * dismisses the dialog, opens the downloaded file and ends the process. Message 0 must arrive
 * before message 1, because progress is measured against the maximum it sets. No message is
 * handled if the current thread is interrupted.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.os.Message;
import android.widget.Toast;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.helper.OpenFile;
import com.ixtalor.qingkcloud.helper.PrintLog;

class UpdateProgressHandler extends android.os.Handler {

        final UpdateDialog dialog;

        UpdateProgressHandler(UpdateDialog updateDialog) {
            super();
            this.dialog = updateDialog;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        dialog.progressBar.setMax(dialog.downLoadFile.totalSize);
                        PrintLog.printError("UpdateDialog","文件长度--->>"+dialog.progressBar.getMax());
                        break;
                    case 1:
                        dialog.progressBar.setProgress(dialog.downLoadFile.downLoadFileSize);
                        dialog.contentView.setText(dialog.downLoadFile.downDescription);
                        if(dialog.builder!=null) {
                            //仅在进度为10%的整数倍时刷新notification
                            int percent = (int) (dialog.downLoadFile.downLoadFileSize * 100L / dialog.downLoadFile.totalSize);
                            // Integer percents repeat across callbacks, so the notification can
                            // refresh several times at the same multiple of ten. Every callback
                            // between 10.0% and 10.99% counts as 10.
                            if(percent%10==0) {
                                PrintLog.printError("UpdateDialog", "更新notification......");
                                //刷新notification
                                dialog.builder.setContentTitle(dialog.context.getResources().getString(R.string.app_name) +"下载中"+dialog.downLoadFile.downDescription);
                                dialog.manager.notify(UpdateDialog.NOTIFICATIONID, dialog.builder.getNotification());
                            }
                        }
                        break;
                    case 2:
                        Toast.makeText(dialog.context, "下载完成", Toast.LENGTH_LONG).show();
                        if(dialog.builder!=null) {
                            dialog.builder.setContentText("下载完成");
                            dialog.manager.notify(UpdateDialog.NOTIFICATIONID, dialog.builder.getNotification());
                            // cancelAll removes the notification that was just updated with the
                            // completion text, along with any others this manager shows for the
                            // app.
                            dialog.manager.cancelAll();
                        }
                        dialog.dismiss();

                        // The downloaded file is opened before System.exit, which ends the
                        // process.
                        OpenFile openFile = new OpenFile(dialog.context);
                        openFile.openFile(dialog.downLoadFile.updateFile);
                        //停止应用
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        dialog.context.finish();
                        break;
                }
            }
        }
    }
