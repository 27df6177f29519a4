/*
 * Runs an app version check and, when an update is reported, offers a download in a dialog.
 * checkVersion builds an instance that stores the activity and passes a Message with arg1 =
 * CHECK_VERSION and target mHandler to API.checkVersion. mHandler then picks the case by msg.what.
 * The dialog's OK button downloads the APK on a background thread through DownloadHandler. When
 * the version is forced, the dialog stays open and locked, and the activity is finished after the
 * download.
 */
package com.lanvavio.app.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.AppVersion;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.LoginDataEntity;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;

public class CheckVersionControl {

	/**
	 * Tag put in msg.arg1, so the handler reacts only to the reply of this request.
	 */
	private final int CHECK_VERSION = 22;
	com.lanvavio.app.widget.CommAlertDialog versionDialog = null;
	private BaseActivity activity=null;
	private boolean showToast=true;
	public CheckVersionControl(boolean showToast){
		super();
		this.showToast=showToast;
	}
	public CheckVersionControl(){
		super();
	}
	/**
	 * Created without a Looper, so it binds to the looper of the thread that builds the instance;
	 * download-failure UI updates are posted here.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			int methodId = msg.arg1;
			switch (msg.what) {
			case 1:
				// 请求成功
				if (methodId== CHECK_VERSION) {
					BaseEntity data=(BaseEntity) msg.obj;
					if (data != null) {
						// The reply is expected to be a LoginDataEntity whose data list holds
						// AppVersion items; only the first item is read.
						ArrayList list = (ArrayList) ((LoginDataEntity)data).data;
						if (list != null && list.size() > 0) {
							AppVersion version=(AppVersion) list.get(0);
							// isNeedUpdate "0" means already current: a toast is shown only when
							// showToast is set, and no dialog appears.
							if("0".equals(version.isNeedUpdate)){
								if(showToast){
									CommonUtils.showToast("当前已是最新版本");
								}
								L.v("checkVserion", "REQUEST_SUCCESS","no needupdate");
								return;
							}
							if (version != null) {
								showVersionDialog(version);
							}
						}
					}
				}
				break;
			case 2:
				// 请求失败
				if(showToast){
					CommonUtils.showToast("版本检测失败，请重试！");
				}
				if(versionDialog!=null){
					versionDialog.dismiss();
				}
				break;
			case 4:
				// 没有联网
				CommonUtils.showToast(R.string.network_error);
				break;
			}
		};
	};

	public void showVersionDialog(final AppVersion version) {
		// No dialog is shown unless both the download path and the force flag are present.
		if(TextUtils.isEmpty(version.downloadurl)){
			return;
		}
		if(TextUtils.isEmpty(version.isforce)){
			return;
		}
		// Uses the activity stored by checkVersioninner, so that call must come first.
		versionDialog = new com.lanvavio.app.widget.CommAlertDialog(activity);
		// Any isforce value other than "0" makes the update mandatory; DisMissRightBut is called
		// and the dialog cannot be cancelled.
		if(!"0".equals(version.isforce)){
			versionDialog.DisMissRightBut();
		}
		versionDialog.setCancelable(false);
		versionDialog
				.setButtonsListener(new DialogButtonsListener() {

					@Override
					public void onOKClick() {

						final DownloadHandler handler = DownloadHandler
								.getInstance(activity);
						handler.setOndownLoadListener(new DownloadHandler.DownloadListener() {

							@Override
							public void onDownloadFinish() {
								if(!"0".equals(version.isforce))
								activity.finish();
							}

							@Override
							public void onDownloadFail() {
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										CommonUtils
												.showToast("新版本下载失败！");
										versionDialog
												.setLeftButtonName("重新下载");
										versionDialog
												.setOkClickable(true);
									}
								});
							}

						});
						Thread t = new Thread() {
							@Override
							public void run() {
								String url = PreferencesUtils
										.getString("shost")
										+ version.downloadurl;
								handler.downApk(Constant.WEB_URL_
										+ url,
										activity
										.getString(qiu.niorgai.R.string.app_name)
												+ "下载中");
							}
						};
						t.start();
						// An optional update closes the dialog at once. A forced one keeps it open
						// with the button disabled until onDownloadFail turns it back into "重新下载".
						if("0".equals(version.isforce)){
							versionDialog
							.dismiss();
						}else{
							versionDialog
							.setLeftButtonName("下载中...");
					versionDialog
							.setOkClickable(false);
						}

					}

					@Override
					public void onCancleClick() {
						versionDialog.dismiss();
					}
				});
		versionDialog.setTitleTv("升级提示");
		versionDialog
				.setContentInfo("检测到新版本，是否升级？");
		versionDialog.show();

	}
	public void checkVersioninner(BaseActivity activity){
		this.activity=activity;
		Message msg = new Message();
		msg.arg1 = CHECK_VERSION;
		msg.setTarget(mHandler);
		API.checkVersion(msg);
	}
	public static void checkVersion(BaseActivity activity) {
		new CheckVersionControl().checkVersioninner(activity);
	}
	public static void checkVersion(BaseActivity activity,boolean showToast) {
		new CheckVersionControl(showToast).checkVersioninner(activity);
	}

}
