/*
 * A base fragment that inflates its layout once and keeps it, so the same view tree is returned
 * each time the view is recreated. It calls initViews on the first inflation. It calls setViews
 * either when the enter animation ends or, if no animation loaded, in onStart. On API 19 and above
 * it pads a "titleroot" view by the status bar height. Optional waiting, error, back and title
 * views are looked up by name through ResourcesHelper. Per-tag counters let nested showWaiting and
 * clearWaiting calls share one waiting view.
 */
package com.zenrarex.frame.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanvavio.app.fragment.FragmentManager;
import com.zenrarex.frame.utils.L;
import com.zenrarex.frame.utils.ResourcesHelper;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
	/**
	 * Kept after onDestroyView, so the next onCreateView reuses this tree instead of inflating
	 * again.
	 */
	public ViewGroup rootView;
	protected String TAG = BaseFragment.class.getSimpleName();
	protected View waitinglayout;
	protected View errorlayout;
	protected View backLayout;
	protected TextView titleText;
	protected FragmentActivity context;
	private HashMap<String, Integer> waitingCounts = new HashMap<String, Integer>();
	/**
	 * Chooses who calls setViews: the animation listener when true, onStart when false.
	 */
	private boolean hasAnim = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		context = getActivity();
		if (rootView == null) {
			// Inflated with no parent, and detached in onDestroyView, so the retained tree can be
			// attached to a new container.
			rootView = (ViewGroup) inflater.inflate(getLayoutId(), null);
			initViews(rootView);
		}
		if (Build.VERSION.SDK_INT >= 19 && rootView.findViewById(ResourcesHelper.getViewId("titleroot")) != null) {
			rootView.findViewById(ResourcesHelper.getViewId("titleroot")).setPadding(0, getStatusBarHeight(), 0, 0);
		}
		// Counters restart with each created view, so counts from an earlier view do not keep the
		// waiting view up.
		waitingCounts.clear();
		return rootView;
	}

	@Override
	public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {

		try {
			// A nextAnim of 0 makes loadAnimation throw, which lands in the catch and leaves
			// setViews to onStart.
			Animation anim = AnimationUtils.loadAnimation(context, nextAnim);
			hasAnim = true;
			anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					L.v(TAG, "onCreateAnimation", "#######onAnimationStart########");
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					L.v(TAG, "onCreateAnimation", "#######onAnimationEnd########");
					// Only an entering animation triggers setViews; exit animations do nothing
					// here.
					if (enter && rootView != null) {
						setViews(rootView);
					}
				}
			});
			return anim;
		} catch (Exception e) {
			hasAnim = false;
			return super.onCreateAnimation(transit, enter, nextAnim);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (rootView != null && !hasAnim) {
			setViews(rootView);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				// Removing the retained view from its old parent prevents an error when it is
				// added to a container again.
				parent.removeView(rootView);
			}
		}
	}

	public View getRootView() {
		return rootView;
	}

	public abstract int getLayoutId();

	public abstract void setViews(ViewGroup rootView);

	public abstract void initViews(ViewGroup rootView);

	public static BaseFragment getInstance(FragmentActivity context, String className) {
		return getInstance(context, className, null);
	}

	public static BaseFragment getInstance(FragmentActivity context, String className, Bundle bundle) {
		// Creates the class by name through reflection; the class must extend BaseFragment or the
		// cast throws. The context is set here so it is usable before onCreateView assigns it
		// again.
		BaseFragment baseFragment = (BaseFragment) Fragment.instantiate(context, className, bundle);
		baseFragment.context = context;
		return baseFragment;
	}

	/**
	 * 返回事件的处理
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * 显示动画进度条
	 */
	protected void showAnimloadingView() {

	}

	/**
	 * 隐藏动画进度条
	 */
	protected void DismissAnimloadingView() {

	}

	/**
	 * Not called in this class; a subclass must call it after rootView exists, or findViewById
	 * runs on null.
	 */
	protected void initView() {
		waitinglayout = rootView.findViewById(ResourcesHelper.getViewId("waitinglayout"));
		errorlayout = rootView.findViewById(ResourcesHelper.getViewId("errorlayout"));
		backLayout = rootView.findViewById(ResourcesHelper.getViewId("backlayout"));
		titleText = (TextView) rootView.findViewById(ResourcesHelper.getViewId("titletext"));
		if (backLayout != null) {
			backLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentManager.popFragment(getActivity());
				}
			});
		}
	}

	protected void initActionBar() {

	}

	/**
	 * Needs initView to have found titletext first; otherwise titleText is null.
	 */
	protected void setTitle(String text) {
		if (text != null) {
			titleText.setText(text);
		}
	}

	public TextView getTitleTv() {
		return titleText;
	}

	protected void setTitle(int resid) {
		titleText.setText(resid);
	}

	public synchronized void showWaiting(String tag) {
		if (waitinglayout != null) {
			// For example, two showWaiting("a") calls give a count of 2. One clearWaiting("a")
			// leaves 1 and the view stays visible; a second brings it to 0 and hides it.
			int count = waitingCounts.get(tag) == null ? 0 : waitingCounts.get(tag);
			count++;
			waitingCounts.put(tag, count);
			waitinglayout.setVisibility(View.VISIBLE);
		}
	}

	public void showWaiting() {
		showWaiting("default");
	}

	public void clearWaiting() {
		clearWaiting("default");
	}

	public synchronized void clearWaiting(String tag) {
		// An unknown tag counts as 0 and hides the view at once. The floor at 0 stops extra clears
		// from going negative.
		int count = waitingCounts.get(tag) == null ? 0 : waitingCounts.get(tag) - 1;
		count = count > 0 ? count : 0;
		waitingCounts.put(tag, count);
		if (count == 0 && waitinglayout != null) {
			waitinglayout.setVisibility(View.GONE);
		}
	}

	public void showErrorLayout(int errorStatus) {
		if (errorlayout != null) {
			errorlayout.setVisibility(View.VISIBLE);
		}
	}

	public void getListData(int page) {
	}

	public void showErrorLayout() {
	}

	public void getListData(final Handler handler, int page, int errorstatus) {
	}

	public void dismissErrorLayout() {
		if (errorlayout != null) {
			errorlayout.setVisibility(View.GONE);
		}
	}

	public int getWaitingLayout() {
		// Returns the number of distinct tags recorded, including tags whose count is zero.
		return waitingCounts.size();
	}

	private int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's status_bar_height dimension; if the id is not found, the padding
		// stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = Resources.getSystem().getDimensionPixelSize(resourceId);
		}
		L.v(TAG, "getStatusBarHeight", result);
		return result;
	}
}
