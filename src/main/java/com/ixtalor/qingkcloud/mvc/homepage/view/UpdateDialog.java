/*
 * Shows a non-cancellable dialog announcing a new version, built either from an update check
 * result or from a bare download URL. Update now switches the dialog into download mode, checks
 * that the URL ends in apk or APK, and starts a DownloadThread. The thread's progress reaches the
 * dialog through DownloadProgressListener and UpdateProgressHandler. Background update puts up a
 * download notification; if the file is complete it opens the file and ends the process, and
 * otherwise it sends the user to the home screen. Exit closes everything and quits the app.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DownLoadFile;
import com.ixtalor.qingkcloud.helper.OpenFile;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

public class UpdateDialog extends Dialog implements android.view.View.OnClickListener{
	private static final String TAG = "UpdateDialog";
	
	Activity context;
	private LayoutInflater inflater;
	private TextView titleView,exitButton,updateNowView,backStageUpdateView;
	TextView contentView;
	private String loadUrl;
	private CheckUpdateBean updateBean;
	/**
	 * Set to the most recently built instance in initView, which gives static access to that
	 * dialog.
	 */
	public static UpdateDialog updateDialog;
	ProgressBar progressBar;
	DownLoadFile downLoadFile;
	
	public UpdateDialog(Activity context, CheckUpdateBean checkUpdateBean) {
		super(context);
		this.context = context;
		this.updateBean=checkUpdateBean;
		this.loadUrl=checkUpdateBean.getUrl();
		inflater = LayoutInflater.from(context);
		initView();
	}
	/**
	 * Field initializers run right after super(context), so the handler exists before initView in
	 * either constructor.
	 */
	Handler handler = new UpdateProgressHandler(this);
	public UpdateDialog(Activity context, String url) {
		super(context);
		this.context = context;
		this.loadUrl=url;
		// A blank version makes the title show only the new-version text, with no number.
		this.updateBean=new CheckUpdateBean();
		updateBean.setVersion("");
		inflater = LayoutInflater.from(context);
		initView();
	}
	
	private void initView(){
		PrintLog.printError(TAG,"加载布局文件开始... 。");
    	// requestWindowFeature must come before setContentView, which is why the window is set up
    	// first.
    	setCancelable(false);// 不允许点击空白处退出  
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
    	View layout = inflater.inflate(R.layout.update_dialog_layout, null);
    	this.setContentView(layout);
    	contentView=(TextView)layout.findViewById(R.id.updateDialog_content);
    	progressBar=(ProgressBar)layout.findViewById(R.id.updateDialog_progressBar);
    	exitButton=(TextView)layout.findViewById(R.id.updateDialog_exitButton);
    	exitButton.setOnClickListener(this);
    	updateNowView=(TextView)layout.findViewById(R.id.updateDialog_rightNow);
    	updateNowView.setOnClickListener(this);
    	backStageUpdateView=(TextView)layout.findViewById(R.id.updateDialog_backstageUpdate);
    	backStageUpdateView.setOnClickListener(this);
    	updateDialog=this;
    	titleView=(TextView)layout.findViewById(R.id.updateDialog_title);
    	titleView.setText("发现新版本"+updateBean.getVersion());
    	contentView.setText(updateBean.getDescript());  
	}
	
	@Override
	public void onClick(View v) {
		PrintLog.printError(TAG,"设置按钮的点击事件。。。。");
		switch (v.getId()) {
		case R.id.updateDialog_exitButton:
			PrintLog.printError(TAG,"点击退出按钮  退出应用");
			// The notification exists only if background update was chosen before, so it is
			// cancelled only in that case.
			if(manager!=null&&notify!=null){
				manager.cancel(NOTIFICATIONID);
			}
			this.dismiss();
			PrintLog.printError(TAG,"dialog已关闭 ");
			AppManager.getAppManager().AppExit(context);
			PrintLog.printError(TAG,"退出应用成功");
			break;
		case R.id.updateDialog_rightNow:
			PrintLog.printError(TAG,"立即更新应用 显示加载进度条 下载apk");
			progressBar.setVisibility(View.VISIBLE);
			titleView.setText("下载新版本"+updateBean.getVersion());
			exitButton.setText("退出应用");
			updateNowView.setVisibility(View.GONE);
			backStageUpdateView.setVisibility(View.VISIBLE);
			contentView.setText("");
			String url=loadUrl;
			PrintLog.printError(TAG,"下载地址 ："+url);
            // A missing URL, or one not ending in apk or APK, closes the dialog and exits the app
            // instead of downloading.
            if(CommonUtils.isEmpty(url)||(!url.endsWith("apk")&&!url.endsWith("APK"))){
            	this.dismiss();
    			PrintLog.printError(TAG,"dialog已关闭 ");
    			AppManager.getAppManager().AppExit(context);
            }else{
            	// DownLoadFile is created only here, so the background-update branch depends on
            	// this step having run.
            	downLoadFile=new DownLoadFile();
            	downLoadFile.setDownloadFileListener(new DownloadProgressListener(this));
            	new DownloadThread(this, url).start();
            }
			
			break;
		case R.id.updateDialog_backstageUpdate:
			// The first tap builds the notification; later taps refresh its title with the current
			// download description under the same id 1.
			if(builder==null){
				createNofication();
			}else{
				builder.setContentTitle(context.getResources().getString(R.string.app_name)+"下载中"+downLoadFile.downDescription);
				manager.notify(1, builder.getNotification());
			}
			PrintLog.printError(TAG,"后台下载apk");
			// Equal downloaded and total sizes mean the file is complete, so it is handed to
			// OpenFile for installation.
			if(downLoadFile.downLoadFileSize==downLoadFile.totalSize){
					this.dismiss();
					 //安装文件 
					new OpenFile(context).openFile(downLoadFile.updateFile);
					  //关闭掉这个应用程序进程 
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
					context.finish();
					manager.cancel(1);//取消下载中的通知
					
			}else{
				// Launching the home screen puts the app in the background; the dialog is not
				// dismissed.
				Intent intent = new Intent();    
				intent.setAction(Intent.ACTION_MAIN);    
		        intent.addCategory(Intent.CATEGORY_HOME);    
		        context.startActivity(intent);
			}
			break;
		}
	}
	
	static int NOTIFICATIONID=1;
	NotificationManager manager;
	Notification notify;
	Notification.Builder builder;
	private void createNofication(){
		PrintLog.printError(TAG,"后台更新 。。创建通知栏事件");
		manager = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
        // Tapping the notification opens HomePageActivity in a new task, reusing it if it is
        // already on top, and autoCancel removes the notification on tap.
        Intent intent = new Intent(context,HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder=new Notification.Builder(context);
        notify=builder.setSmallIcon(R.mipmap.ic_launcher)
        		.setTicker("更新任务进行中").setContentTitle(context.getResources().getString(R.string.app_name)+"下载中"+downLoadFile.downDescription).setAutoCancel(true)
        		.setContentIntent(pendingIntent).getNotification();
        manager.notify(NOTIFICATIONID, notify);
	}
}
