/*
 * A themed dialog that shows the details of the first room record in an FYXKRoomInfo result. It
 * inflates its layout once in the constructor and binds the child views straight away, so
 * setViewPop can fill them before the dialog is shown. setButtonsListener wires the close
 * callback. show displays the window only when the task's top activity is the class whose context
 * built the layout, and then sizes the window to 80% of the screen. The layout is kept in mlayout,
 * handed to setContentView in onCreate, and searched by the overridden findViewById.
 */
package com.lanvavio.app.widget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.util.L;

public class CommAlertDialogFYXK extends Dialog {
    private Context context;
    /**
     * Root of the inflated layout. It is created in the constructor, so it exists before onCreate,
     * and every view lookup in this class searches it.
     */
    private ViewGroup mlayout;
    private static final String TAG = CommAlertDialogFYXK.class.getSimpleName();

    public CommAlertDialogFYXK(Context context) {
        this(context, R.style.comm_alertdialog);
        this.context = context;
    }

    /**
     * The layout is inflated with a null parent, so the layout_ params on its root element are not
     * applied; the window size is set later in show instead.
     */
    public CommAlertDialogFYXK(Context context, int theme) {
        super(context, theme);
        this.context = context;
        mlayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.comm_alertdialog_fyxk, null);
        // Binding here rather than in onCreate means setViewPop can be called before show without
        // touching null fields.
        setIntoView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same instance already bound in the constructor, so text and visibility set
        // before the first show are kept.
        setContentView(mlayout);

    }

    /**
     * 设置按钮监听
     */
    public void setButtonsListener(final DialogButtonsListener listener) {
        // A click dismisses the dialog and then notifies the listener. dismiss does not fire the
        // cancel listener registered below, so a click reports only once.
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

        // This covers paths that go through cancel, such as the back key, which never touch the
        // close button. Calling setButtonsListener again replaces both listeners.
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
        // Only the first entry of the running-task list is read, which is the foreground task, and
        // its top activity's class name is compared below. If the names differ, show returns
        // without displaying anything and without an error.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        // 判断当前显示的Activity与Dialog的Activity是否相同
        if (cn.getClassName().equals(mlayout.getContext().getClass().getName())) {
            super.show();
            L.v(TAG, "show", " >>><<<");

            // The window attributes are adjusted after super.show, on the window that has just
            // been shown.
            WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mlayout.measure(w, h);
            // Screen size comes from the App context's resources, not from the dialog's own
            // context.
            DisplayMetrics flDisplayMetrics = App.getContext().getResources().getDisplayMetrics();
            int pixelsWidth = flDisplayMetrics.widthPixels;
            int heightPixels = flDisplayMetrics.heightPixels;
            // For example, a 1080 x 1920 px screen gives a window of 864 x 1536; the int cast
            // drops any fraction.
            p.width = (int) (pixelsWidth * 0.8); // 宽度为屏幕的0.8
            p.height = (int) (heightPixels * 0.8);
            getWindow().setAttributes(p);
        }
    }


    /**
     * These views hold the detail values written by setViewPop; each one keeps its layout text
     * when the matching field is empty.
     */
    private TextView tv_chaoxiang, tv_mianji, tv_danjia, tv_biaozhunzongjia, tv_kongziyuanyin, tv_kongziren, tv_shenpiren, tv_xiaokongqixian, tv_roomtype,
            tv_local_project, tv_local_housenum;

    private LinearLayout ll_xk_left, ll_xk_right;
    private TextView tv_from_louhao, tv_from_xiangmu;
    /**
     * The labels and the divider views are toggled as one group, together with the four detail
     * values, by showText and hideText.
     */
    private TextView text_fyxk_1,text_fyxk_2,text_fyxk_3,text_fyxk_4;
    private View view_1,view_2,view_3,view_4;
    private View view_r_1,view_r_2,view_r_3,view_r_4;


    /**
     * 绑定控件
     */

    public void setIntoView() {

        // Every field is looked up once in mlayout, and the constructor runs this right after
        // inflation.
        tv_roomtype = (TextView) mlayout.findViewById(R.id.tv_roomtype);
        tv_chaoxiang = (TextView) mlayout.findViewById(R.id.tv_chaoxiang);
        tv_mianji = (TextView) mlayout.findViewById(R.id.tv_mianji);
        tv_danjia = (TextView) mlayout.findViewById(R.id.tv_danjia);
        tv_biaozhunzongjia = (TextView) mlayout.findViewById(R.id.tv_biaozhunzongaji);
        tv_kongziyuanyin = (TextView) mlayout.findViewById(R.id.tv_kongziyuanyin);
        tv_kongziren = (TextView) mlayout.findViewById(R.id.tv_kongziren);
        tv_shenpiren = (TextView) mlayout.findViewById(R.id.tv_shenpiren);
        tv_xiaokongqixian = (TextView) mlayout.findViewById(R.id.tv_xiaokongqixian);
        tv_local_project = (TextView) mlayout.findViewById(R.id.tv_local_project);
        tv_local_housenum = (TextView) mlayout.findViewById(R.id.tv_local_housenum);
        ll_xk_left = (LinearLayout) mlayout.findViewById(R.id.ll_xk_left);
        ll_xk_right = (LinearLayout) mlayout.findViewById(R.id.ll_xk_right);
        text_fyxk_2 = (TextView) mlayout.findViewById(R.id.text_fyxk_2);
        text_fyxk_1 = (TextView) mlayout.findViewById(R.id.text_fyxk_1);
        text_fyxk_3 = (TextView) mlayout.findViewById(R.id.text_fyxk_3);
        text_fyxk_4 = (TextView) mlayout.findViewById(R.id.text_fyxk_4);
        view_1=mlayout.findViewById(R.id.view_1);
        view_2=mlayout.findViewById(R.id.view_2);
        view_3=mlayout.findViewById(R.id.view_3);
        view_4=mlayout.findViewById(R.id.view_4);
        view_r_1=mlayout.findViewById(R.id.view_r_1);
        view_r_2=mlayout.findViewById(R.id.view_r_2);
        view_r_3=mlayout.findViewById(R.id.view_r_3);
        view_r_4=mlayout.findViewById(R.id.view_r_4);

    }

    public void setViewPop(FYXKRoomInfo bean, String lookStatus, String dialogType) {
        // Only the first record of bean.Data is displayed. A null first entry returns at once and
        // leaves every view unchanged, including the visibility settings below.
        if (bean.Data.get(0) == null) return;

        // Each value is written only when it is non-empty, so null or "" keeps whatever the view
        // already shows, either the layout default or a previous call's text.
        if (!TextUtils.isEmpty(bean.Data.get(0).getProject())) {
            tv_local_project.setText(bean.Data.get(0).getProject());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getBldName())) {
            tv_local_housenum.setText(bean.Data.get(0).getBldName());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getHuXing())) {
            tv_roomtype.setText(bean.Data.get(0).getHuXing());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getWest())) {
            tv_chaoxiang.setText(bean.Data.get(0).getWest());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getBldArea())) {
            tv_mianji.setText(bean.Data.get(0).getBldArea());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getPrice())) {
            tv_danjia.setText(bean.Data.get(0).getPrice());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getTotal())) {
            tv_biaozhunzongjia.setText(bean.Data.get(0).getTotal());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getXkReason())) {
            tv_kongziyuanyin.setText(bean.Data.get(0).getXkReason());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getApproveBy())) {
            tv_shenpiren.setText(bean.Data.get(0).getApproveBy());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getApplyBy())) {
            tv_kongziren.setText(bean.Data.get(0).getApplyBy());
        }
        if (!TextUtils.isEmpty(bean.Data.get(0).getSxDate())) {
            tv_xiaokongqixian.setText(bean.Data.get(0).getSxDate());
        }

        // "1" 可见，其他不可见
        if("1".equals(lookStatus)){
            // lookStatus must equal "1" exactly to take this branch; null, "0" or any other value
            // goes to hideText.
            showText();
        }else {
            hideText();
        }

        // For example, dialogType "2" makes both side panels visible, while null, "" or "1" sets
        // them to GONE, so they take no space in the layout.
        if (!TextUtils.isEmpty(dialogType) && "2".equals(dialogType)) {
            ll_xk_right.setVisibility(View.VISIBLE);
            ll_xk_left.setVisibility(View.VISIBLE);
        } else {
            ll_xk_right.setVisibility(View.GONE);
            ll_xk_left.setVisibility(View.GONE);

        }

    }

    /**
     * Shows the four detail values, their four labels and both sets of four divider views;
     * hideText is the exact mirror of this method and uses GONE.
     */
    private void showText(){

        tv_kongziyuanyin.setVisibility(View.VISIBLE);
        tv_kongziren.setVisibility(View.VISIBLE);
        tv_shenpiren.setVisibility(View.VISIBLE);
        tv_xiaokongqixian.setVisibility(View.VISIBLE);
        text_fyxk_1.setVisibility(View.VISIBLE);
        text_fyxk_2.setVisibility(View.VISIBLE);
        text_fyxk_3.setVisibility(View.VISIBLE);
        text_fyxk_4.setVisibility(View.VISIBLE);
        view_1.setVisibility(View.VISIBLE);
        view_2.setVisibility(View.VISIBLE);
        view_3.setVisibility(View.VISIBLE);
        view_4.setVisibility(View.VISIBLE);
        view_r_1.setVisibility(View.VISIBLE);
        view_r_2.setVisibility(View.VISIBLE);
        view_r_3.setVisibility(View.VISIBLE);
        view_r_4.setVisibility(View.VISIBLE);

    }

    private void hideText(){
        tv_kongziyuanyin.setVisibility(View.GONE);
        tv_kongziren.setVisibility(View.GONE);
        tv_shenpiren.setVisibility(View.GONE);
        tv_xiaokongqixian.setVisibility(View.GONE);
        text_fyxk_1.setVisibility(View.GONE);
        text_fyxk_2.setVisibility(View.GONE);
        text_fyxk_3.setVisibility(View.GONE);
        text_fyxk_4.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);
        view_2.setVisibility(View.GONE);
        view_3.setVisibility(View.GONE);
        view_4.setVisibility(View.GONE);
        view_r_1.setVisibility(View.GONE);
        view_r_2.setVisibility(View.GONE);
        view_r_3.setVisibility(View.GONE);
        view_r_4.setVisibility(View.GONE);
    }


    @Override
    public View findViewById(int viewId) {
        // Searches the dialog's own inflated layout, so lookups work even before onCreate has set
        // the content view.
        return mlayout.findViewById(viewId);
    }

}
