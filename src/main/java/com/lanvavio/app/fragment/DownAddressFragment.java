/*
 * Fetches a download address, turns it into a code image shown in an ImageView, and lets the user
 * copy the address or save the image. initViews sends the request tagged GETDOWNURL. mHandler
 * stores the reply in mode and url, then calls code() to draw the bitmap into bit and img. The
 * copy button reads mode and url, and a long press on the image opens a bottom dialog whose save
 * button writes bit to external storage and adds it to the media store.
 */
package com.lanvavio.app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.DownMode;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DialogUtil;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownAddressFragment extends BaseFragment implements OnClickListener{

    private ImageView img;
    /**
     * This starting value stays in place until the download URL arrives; copying is skipped until
     * then.
     */
    private String url = "nihao";
    /**
     * Null until code() has drawn the image, so a save before that only closes the dialog.
     */
    private Bitmap bit;
    private Dialog mDialog;//底部弹出框
    private Button mDialogSaveBtn;
    private Button mDialogSaveCancel;
    private Button mCopyBtn;
    private ClipboardManager mClipboardManager;
    /**
     * Null until a successful GETDOWNURL reply; onClick checks it to know that url came from the
     * server.
     */
    private DownMode mode;
    private static final int GETDOWNURL = 0x1111;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_down_address;
    }


    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 请求成功
                    clearWaiting();
                    if (msg.obj != null) {
                    	// Only a reply with the GETDOWNURL tag is read. url is overwritten even
                    	// when the new value is empty, and an empty value then blocks both drawing
                    	// and copying.
                    	if(msg.arg1==GETDOWNURL){
                    		mode = (DownMode) msg.obj;
                    		url = mode.DownloadUrl;
                    		if (!TextUtils.isEmpty(url)) {
                                code();
                            }
                    	}
                        
                    }
                    break;
                case 3: // 请求开始
                    showWaiting();
                    break;
                case 2: // 请求失败
                    clearWaiting();
                    String msgContent = "";
                    // The toast text is the reply's error if that is present, and otherwise its
                    // msg.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            msgContent = ((BaseEntity) msg.obj).error;
                        } else {
                            msgContent = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(msgContent);
                    break;
                case 4: // 登录失效
                    clearWaiting();
                    break;
            }

        }
    };

    @Override
    public void initViews(ViewGroup mRootView) {

        initView();
        setTitle("下载地址");
        // The request goes out before img is looked up below; code() uses img, so the reply must
        // not be handled until initViews has finished.
        getQuesWebUrl();
        img = (ImageView) mRootView.findViewById(R.id.imageView_code);
        mCopyBtn = (Button) mRootView.findViewById(R.id.copy_btn);
        mClipboardManager=(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //显示底部弹出对话框
                mDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // The dialog view is inflated and the dialog built once here; every long press and save
        // reuses it.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_photo,null);
        mDialogSaveBtn = (Button) view.findViewById(R.id.dialog_save_photo);
        mDialogSaveCancel= (Button) view.findViewById(R.id.dialog_save_cancel);
        mDialog= DialogUtil.getDialogForBottom(getActivity(),view);
        mDialogSaveBtn.setOnClickListener(this);
        mDialogSaveCancel.setOnClickListener(this);

    }

    @Override
    public void setViews(ViewGroup mRootView) {
        // The copy listener is attached in setViews, while the dialog buttons get theirs in
        // initViews.
        mCopyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.copy_btn:
                // Copying needs both a received mode and a non-empty url. Until the reply arrives,
                // url still holds its starting value, so the mode check is what blocks copying
                // then.
                if (mode == null || TextUtils.isEmpty(url)) {
                    break;
                }
                // The clip has no label; only the plain url text goes to the clipboard.
                ClipData data = ClipData.newPlainText(null,url);
                mClipboardManager.setPrimaryClip(data);
                ToastUtil.makeShortText(getActivity(),"链接复制成功");
                break;
            case R.id.dialog_save_photo:
                if (bit != null) {
                    saveImageToGallery(getContext(),bit);
                }
                mDialog.dismiss();
                break;
            case R.id.dialog_save_cancel:
                mDialog.dismiss();
                //此处点击取消
                break;
            default:
                break;
        }

    }

    public void getQuesWebUrl() {
    	Message msg=new Message();
    	msg.arg1=GETDOWNURL;
    	msg.setTarget(mHandler);
    	API.getDownloadUrl(msg);
	}

    private void code(){
        // genTowcodeImage2 builds the bitmap from url; it is kept in bit for a later save as well
        // as shown in img.
        bit = BrarefenUtil.genTowcodeImage2(getContext(), url);
        img.setImageBitmap(bit);
    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "brarefen");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from milliseconds since the epoch, for example 1500000000000.jpg, so
        // saves made at different milliseconds do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting, keeps as much of the code image's detail
            // as the format allows.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtil.makeShortText(getContext(),"保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.makeShortText(getContext(),"保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.makeShortText(getContext(),"保存失败");
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage adds a copy of the file to the media store, with the file name as title
            // and no description; a failure here is only logged, because the file is already
            // saved.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + appDir.getPath())));

    }
}
