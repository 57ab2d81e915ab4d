/*
 * Turns download events into messages on UpdateDialog's handler, so progress is applied on the
 * handler's thread. The codes are 0 once the total size is known, 1 for each progress callback and
 * 2 on completion. The cases that handler switches on must use the same codes.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.os.Message;

import com.ixtalor.qingkcloud.helper.DownLoadFile;

	class DownloadProgressListener implements DownLoadFile.DownloadFileListener {

		final UpdateDialog dialog;

		DownloadProgressListener(UpdateDialog updateDialog) {
			this.dialog = updateDialog;
		}

		@Override
		public void downloadCallBack() {
			Message msg = new Message();
			msg.what = 1;
			dialog.handler.sendMessage(msg);
		}


		@Override
		public void downFileTotalSizeBack() {
			Message msg = new Message();
			msg.what = 0;
			dialog.handler.sendMessage(msg);

		}

		@Override
		public void downComplete() {

			Message msg = new Message();
			msg.what = 2;
			dialog.handler.sendMessage(msg);

		}

	}
