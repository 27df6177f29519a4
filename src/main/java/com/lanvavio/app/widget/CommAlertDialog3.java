/*
 * Wraps the comm_alertdialog3 layout, inflated in the constructor, in a dialog, so the setters can
 * change the title, content, buttons and height before it is shown, and onCreate installs that
 * layout. show() displays the dialog only when the top running activity's class matches the class
 * of the inflating context, then sets the window width to 80% of the screen. One
 * DialogButtonsListener receives the confirm, close-icon and system-cancel events.
 */
package com.lanvavio.app.widget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.util.L;

public class CommAlertDialog3 extends Dialog {
    private ViewGroup mlayout;

    private TextView title;
    /**
     * Built from CommAlertDialog2's class, so this dialog's log lines appear under that name.
     */
    private static final String TAG = CommAlertDialog2.class.getSimpleName();
    private TextView contenttv;
    private Context context;

    public CommAlertDialog3(Context context) {

        this(context, R.style.comm_alertdialog);
        this.context = context;
    }

    /**
     * Reads from mlayout, so it can be called before the dialog is created.
     */
    public void setOkBtnName(int id) {
        Button okbut = (Button) mlayout.findViewById(R.id.okbut);
        okbut.setText(id);
    }

    public CommAlertDialog3(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // The null parent means the root layout params are ignored, and the window attributes set
        // later decide the dialog's size.
        mlayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.comm_alertdialog3, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the layout the setters have already changed, so anything configured before show()
        // is in place.
        setContentView(mlayout);
    }

    public void setContentLayout(View contentView) {
        ViewGroup content = (ViewGroup) mlayout.findViewById(R.id.content);
        // Removing the old children makes each call replace the content.
        content.removeAllViews();
        content.addView(contentView);

    }

    public void setContentLayout(int contentView) {
        // Uses App.getContext() for inflation, so these views take that context's theme rather
        // than the dialog's.
        View layout = LayoutInflater.from(App.getContext()).inflate(contentView, null);
        ViewGroup content = (ViewGroup) mlayout.findViewById(R.id.content);
        content.removeAllViews();
        content.addView(layout);
    }

    public void setTitleTv(String titleStr) {
        title = (TextView) mlayout.findViewById(R.id.txt1);
        title.setText(titleStr);
    }

    public void setTitleTv2(String titleStr) {
        title = (TextView) mlayout.findViewById(R.id.txt1);
        title.setText(titleStr);
        title.setTextColor(getContext().getResources().getColor(R.color.black));
    }


    public void setTitleTv(int id) {
        title = (TextView) mlayout.findViewById(R.id.txt1);
        title.setText(id);
    }

    public void DisMissRightBut() {

        mlayout.findViewById(R.id.closebtn).setVisibility(View.GONE);

    }

    /**
     * Each button click dismisses the dialog first and then calls onOKClick or onCancleClick.
     * Because dismiss() does not trigger the OnCancelListener, a close click reports onCancleClick
     * only once. A back press or an outside touch reaches onCancleClick through the cancel
     * listener. A null listener leaves the buttons only dismissing.
     */
    public void setButtonsListener(final DialogButtonsListener listener) {
        final Button okBut = (Button) mlayout.findViewById(R.id.btnConfirm);
        final ImageView cancleBut = (ImageView) mlayout.findViewById(R.id.closebtn);
        View.OnClickListener li = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v == okBut) {
                    CommAlertDialog3.this.dismiss();
                    if (listener != null) {
                        listener.onOKClick();
                    }
                } else if (v == cancleBut) {
                    CommAlertDialog3.this.dismiss();
                    if (listener != null) {
                        listener.onCancleClick();
                    }
                }
            }
        };
        okBut.setOnClickListener(li);
        cancleBut.setOnClickListener(li);
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancleClick();
                }
            }
        });
    }

    @Override
    public void show() {
        // only show while the owning activity is in the foreground
        String className = ((ActivityManager) mlayout.getContext().getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0).topActivity.getClassName();
        // If another activity class is on top of the running task, the dialog is neither shown nor
        // resized.
        if (className.equals(mlayout.getContext().getClass().getName())) {
            super.show();
            L.v(TAG, "show", " >>><<<");
            WindowManager.LayoutParams a = getWindow().getAttributes();

            int width = 0;
            int height = 0;
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
            mlayout.measure(widthMeasureSpec, heightMeasureSpec);
            // 80% of the display width, truncated: a screen 720 pixels wide gives 576. The height
            // is not changed here.
            width = (int) (App.getContext().getResources().getDisplayMetrics().widthPixels * 0.8d);

            a.width = width;
            getWindow().setAttributes(a);

        }
    }

    /**
     * Takes a pixel height or a LayoutParams constant and applies it directly, with no
     * foreground-activity check.
     */
    public void setDialogHeight(int height) {
        WindowManager.LayoutParams a = getWindow().getAttributes();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getWindow().getDecorView().measure(widthMeasureSpec, heightMeasureSpec);

        a.height = height;
        getWindow().setAttributes(a);

    }

    /**
     * ok按钮是否可用
     */
    public void setOkClickable(boolean clickable) {
        Button okbut = (Button) mlayout.findViewById(R.id.okbut);
        okbut.setClickable(clickable);
    }

    @Override
    public View findViewById(int id) {
        return mlayout.findViewById(id);
    }
}
