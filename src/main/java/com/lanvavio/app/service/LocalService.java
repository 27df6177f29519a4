package com.lanvavio.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.activity.HomeActivity;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.notify.NotifyUtil;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service that holds the shared socket.io connection, logs in with the stored user id, and
 * rebroadcasts every event under the action "com.brarefen.push_action" with the extra "pushData".
 */
public class LocalService extends Service implements IOCallback {

	private static final String TAG = "LocalService";

	private SocketIO socket;

	String userid;

	private List<String> mList = new ArrayList<String>();

	/** The socket calls back on its own threads; toasts are shown from the main thread. */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind to this service and can only start it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.v(TAG, "onStartCommand");
		// The user id is re-read from preferences on every start.
		userid = PreferencesUtils.getString(
				"brarefenUserid");
		try {//启动socket服务
			getConnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if("".equals(userid)){
			socket.emit("login", PreferencesUtils.getString(
					"brarefenUserid"), "android", "");
			L.v(TAG, "socket的值==userid的时候"+socket.toString());
		}else{
			socket.emit("login", userid, "android", "");
			L.v(TAG, "socket的值=不=userid的时候"+socket.toString());
		}

		// START_STICKY asks the system to recreate the service after it is killed. This method
		// never reads intent, so a restart with a null intent takes the same path.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		L.v(TAG, "onDestroy");
		super.onDestroy();
	}

	public class LocalBinder extends Binder {

		LocalService getService() {
			// Return this instance of LocalService so clients can call public
			// methods
			return LocalService.this;
		}
	}

	private IBinder binder = new LocalBinder();

	public void getConnect() throws Exception {
		socket = ConnectServer.getInstance(this);
	}

	@Override
	public void onDisconnect() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showToast("断开连接");
			}
		});
		if("".equals(userid)){
			socket.emit("login", PreferencesUtils.getString(App.getContext(), "brarefenUserid"),
					"android", "");
		}else{
			if (null != socket) {
				// The existing socket reconnects with this service as the callback before login is
				// sent again.
				socket.connect(this);
			} else {
				socket = ConnectServer.getInstance(this);
			}
			socket.emit("login", userid, "android", "");
		}
	}

	/**
	 * 该方法里面一般为UI提示信息 不能做动作
	 */
	@Override
	public void onConnect() {
		Log.i(TAG, "onConnect 正在连接 ");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showToast("准备建立连接");
			}
		});
	}

	@Override
	public void onMessage(String data, IOAcknowledge ack) {
		Log.i(TAG, "onMessage1 " + data.toString());
	}

	@Override
	public void onMessage(JSONObject json, IOAcknowledge ack) {
		Log.i(TAG, "onMessage2 " + json.toString());

	}

	// 监听消息
	@Override
	public void on(String event, IOAcknowledge ack, Object... args) {
		// Every event produces exactly one broadcast. Events other than the two handled here carry
		// "" as pushData.
		Intent it = new Intent();
		it.setAction("com.brarefen.push_action");
		// Only this app's own receivers get the messages and the user list.
		it.setPackage(getPackageName());
		Serializable pd;
		if (event.equals("allusers")) {
			// args[0] is a JSON object. Only its values are kept, and mList is cleared and
			// refilled on each "allusers" event.
			JSONObject sjson = (JSONObject) args[0];
			mList.clear();
			Iterator sit = sjson.keys();
			while (sit.hasNext()) {
				String cstr = (String) sit.next();
				try {
					// A value that cannot be read as a string is skipped.
					mList.add(sjson.getString(cstr));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			pd = (Serializable) mList;
		} else if (event.equals("user message")) {
			// The payload is decoded twice, e.g. "%2541" becomes "%41" and then "A".
			String message = URLDecoder.decode(URLDecoder.decode(args[1]
					.toString()));
			addNotification(message);
			L.v(TAG, message);
			pd = message;
		} else {
			pd = "";
		}
		it.putExtra("pushData", pd);
		sendBroadcast(it);
	}

	// 错误,正在重连。
	@Override
	public void onError(SocketIOException socketIOException) {
		// getInstance returns the existing shared socket when there is one. It connects again with
		// this service as the callback after a pause, so that a server that is down is not retried
		// at once without end; login waits in the socket's buffer until it is connected.
		socket = ConnectServer.getInstance(this);
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				socket.connect(LocalService.this);
			}
		}, 5000);
		socket.emit("login",
				userid, "android", "");
		L.v(TAG,
				"Socket连接失败>>>>>>>重连中");
	}
	
	/**
	 * Shows a heads-up notification that opens HomeActivity.
	 */
	private void addNotification(String message) {
		NotifyUtil
				.buildSimple(100, R.drawable.keduoduo, "新消息",
						message, NotifyUtil.buildIntent(HomeActivity.class))
				.setHeadup().show();

	}

}
