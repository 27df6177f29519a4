/*
 * Fetches the invite QR code from the server as soon as the views are set, and shows it in an
 * ImageView. The reply reaches mHandler with arg1 GET_TWO_CODE. On success, the base64 text is
 * decoded on a new thread, saved as a PNG under external storage, and shown from that file. If
 * writing the file fails, the decoded bytes are shown directly instead. Both image updates are
 * posted to the view's thread.
 */
package com.lanvavio.app.fragment;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TwoCodeFragment extends BaseFragment {
	private static final int GET_TWO_CODE = 19;
	private ImageView imageView;

	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("邀请注册");
		imageView = (ImageView) container.findViewById(R.id.twodemensionimg);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_twocode;
	}

	@Override
	public void setViews(ViewGroup container) {
		sendData();
	}

	public void sendData() {
		Message message = new Message();
		message.arg1 = GET_TWO_CODE;
		message.setTarget(mHandler);

		API.getTwoCode(message);
	}
	/**
	 * Called from the worker thread, so it posts to the view. decodeByteArray returns null for
	 * bytes it cannot read, which clears the image.
	 */
	private void showDecodedImage(final byte[] data) {
		imageView.post(new Runnable() {
			public void run() {
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}
		});
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				clearWaiting();
				break;
			case 2:
				clearWaiting();
				// Prefers the entity's error, then its msg. Without an entity, the fallback text
				// depends on whether the failed request was GET_TWO_CODE.
				CommonUtils.showToast(msg.obj != null
						&& msg.obj instanceof BaseEntity ? (!TextUtils
								.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
								: ((BaseEntity) msg.obj).msg)
						: (msg.arg1 == GET_TWO_CODE ? "获取二维码失败"
								: "网络请求失败，请重试"));
				break;
			case 3:
				showWaiting();
				break;
			case 1:
				clearWaiting();
				if (null != msg.obj) {
					final BaseNetDataEntity2 baseNetDataEntity = (BaseNetDataEntity2) msg.obj;
					if (null==baseNetDataEntity) {
						return ;
					}
					new Thread() {
						public void run() {
							// Expects data to be a String, and decodes its bytes with the default
							// Base64 flags.
							byte[] decode = Base64.decode(((String)baseNetDataEntity.data).getBytes(), Base64.DEFAULT);
							ByteArrayInputStream stream = new ByteArrayInputStream(decode);
							try {
								// Creates the brarefen folder on external storage when it is
								// missing. erweima.png keeps a fixed name and is overwritten on
								// every load.
								File file= new File(Environment.getExternalStorageDirectory()+"/brarefen");
								if (!file.exists()) {
									file.mkdirs();
								}
								FileOutputStream fos;
								fos = new FileOutputStream(new File(file,"erweima.png"));
								try {
									fos.write(decode, 0, decode.length);
								} finally {
									fos.close();
								}
								imageView.post(new Runnable() {
									public void run() {
										imageView.setImageURI(Uri.parse(file.getAbsolutePath()+"/erweima.png"));
									}
								});
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								showDecodedImage(decode);
							} catch (IOException e) {
								e.printStackTrace();
								showDecodedImage(decode);
							}
						};
					}.start();
				}
				break;
			default:
				break;
			}
		};
	};
}
