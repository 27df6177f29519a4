/*
 * Builds a dialog around a layout inflated in the constructor, so the title, content, button and
 * height setters can run before the dialog is shown, and onCreate then installs that same layout.
 * show() displays the dialog only when the top running activity's class matches the class of the
 * context used to inflate the layout, then sets the window width to 80% of the screen.
 * setButtonsListener sends the confirm button, the close icon and system cancel to one
 * DialogButtonsListener.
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

/**
 * 通用的CommAlertDialog
 */
public class CommAlertDialog2 extends Dialog {
    private ViewGroup mlayout;
    private TextView title;
    private static final String TAG = CommAlertDialog2.class.getSimpleName();
    private TextView contenttv;
    private Context context;

    public CommAlertDialog2(Context context) {

        this(context, R.style.comm_alertdialog);
        this.context = context;
    }

    /**
     * Like the other setters, this reads from mlayout, so it works before the dialog is created.
     */
    public void setOkBtnName(int id) {
        Button okbut = (Button) mlayout.findViewById(R.id.okbut);
        okbut.setText(id);
    }

    public CommAlertDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Inflated with a null parent, so the root layout params of comm_alertdialog2 are not
        // applied. The window attributes set in show() and setDialogHeight control the size
        // instead.
        mlayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.comm_alertdialog2, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the layout built in the constructor, so changes made through the setters before
        // show() appear as configured.
        setContentView(mlayout);
    }

    public void setContentLayout(View contentView) {
        ViewGroup content = (ViewGroup) mlayout.findViewById(R.id.content);
        // Clears the container first so that repeated calls replace the content rather than
        // stacking views.
        content.removeAllViews();
        content.addView(contentView);

    }

    public void setContentLayout(int contentView) {
        // Inflates with App.getContext() rather than the dialog's context, so the inflated views
        // take that context's theme.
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
     * A confirm or close click dismisses the dialog first and then calls the listener. dismiss()
     * does not fire the OnCancelListener, so onCancleClick runs once per close click. A back press
     * or a touch outside cancels the dialog and reaches onCancleClick through the cancel listener.
     * With a null listener the buttons only dismiss the dialog.
     */
    public void setButtonsListener(final DialogButtonsListener listener) {
        final Button okBut = (Button) mlayout.findViewById(R.id.btnConfirm);
        final ImageView cancleBut = (ImageView) mlayout.findViewById(R.id.closebtn);
        View.OnClickListener li = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (v == okBut) {
                    CommAlertDialog2.this.dismiss();
                    if (listener != null) {
                        listener.onOKClick();
                    }
                } else if (v == cancleBut) {
                    CommAlertDialog2.this.dismiss();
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
        // getRunningTasks(1) returns the top task. When its activity class differs from the layout
        // context's class, nothing is shown and the window size is left as it was.
        if (className.equals(mlayout.getContext().getClass().getName())) {
            super.show();
            L.v(TAG, "show", " >>><<<");
            WindowManager.LayoutParams a = getWindow().getAttributes();

            int width = 0;
            int height = 0;
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
            mlayout.measure(widthMeasureSpec, heightMeasureSpec);
            // Width is 80% of the display width, truncated: a screen 1080 pixels wide gives 864.
            // The height keeps the window's current value.
            width = (int) (App.getContext().getResources().getDisplayMetrics().widthPixels * 0.8d);

            a.width = width;
            getWindow().setAttributes(a);

        }
    }

    /**
     * Sets the window height to the given pixel value or to a LayoutParams constant. Unlike
     * show(), it does not check the foreground activity.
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

    /**
     * Searches mlayout instead of the window, so lookups work even before onCreate has set the
     * content view.
     */
    @Override
    public View findViewById(int id) {
        return mlayout.findViewById(id);
    }
}
