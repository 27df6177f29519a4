/*
 * A themed dialog that shows a fixed layout with only its close button wired. show displays it
 * only when the task's top activity class matches the context the layout was inflated with, and
 * then sets the window to 80% of the screen's width and height. The layout is inflated in the
 * constructor and set as the content view in onCreate. findViewById searches that layout, so
 * callers can find and fill views before the dialog is shown.
 */
package com.lanvavio.app.widget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.util.L;

/**
 * 通用弹框
 */
public class CommAlertDialogTeam extends Dialog {
    private Context context;
    private ViewGroup mlayout;
    private static final String TAG = CommAlertDialogTeam.class.getSimpleName();

    public CommAlertDialogTeam(Context context) {
        this(context, R.style.comm_alertdialog);
        this.context = context;
    }

    public CommAlertDialogTeam(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // No child views are bound here; callers reach them through the overridden findViewById.
        mlayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.commalertdialogtrem, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mlayout);

    }

    /**
     * 设置按钮监听
     */
    public void setButtonsListener(final DialogButtonsListener listener) {
        // A click dismisses the dialog and then notifies the listener. Cancelling, for example
        // with the back key, notifies through onCancel instead, so each path reports once.
        final ImageView cancleBut = (ImageView) mlayout.findViewById(R.id.closebtn);
        cancleBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == cancleBut) {
                    dismiss();
                    if (listener != null) listener.onCancleClick();
                }

            }
        });

        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onCancleClick();
            }
        });
    }


    @Override
    public void show() {
        // 获取栈顶的Activity
        ActivityManager am = (ActivityManager) mlayout.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If the top activity's class differs from the layout context's class, show returns
        // without displaying anything.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        // 判断当前显示的Activity与Dialog的Activity是否相同
        if (cn.getClassName().equals(mlayout.getContext().getClass().getName())) {
            super.show();
            L.v(TAG, "show", " >>><<<");

            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mlayout.measure(w, h);
            DisplayMetrics flDisplayMetrics = App.getContext().getResources().getDisplayMetrics();
            int pixelsWidth = flDisplayMetrics.widthPixels;
            int heightPixels = flDisplayMetrics.heightPixels;
            // For example, a 720 x 1280 px screen gives a window of 576 x 1024 after truncation.
            p.width = (int) (pixelsWidth * 0.8); // 宽度为屏幕的0.8
            p.height = (int) (heightPixels * 0.8);
            getWindow().setAttributes(p);
        }
    }



    @Override
    public View findViewById(int viewId) {
        return mlayout.findViewById(viewId);
    }

}
