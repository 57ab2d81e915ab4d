/*
 * Runs the dialog's downLoadFile.download for the given URL on a separate thread rather than the
 * caller's thread.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

	class DownloadThread extends Thread {
		
		final String url;
		final UpdateDialog dialog;

		DownloadThread(UpdateDialog dialog, String url) {
			super();
			this.dialog = dialog;
			this.url = url;
		}

		@Override
		public void run() {
			dialog.downLoadFile.download(url);
		}
	};
