/*
 * Static helpers that place BaseFragment screens into an activity's fragment container and manage
 * the support-library back stack. Root screens go in through setFragment or the two string-based
 * setters, which replace the container content without adding a back-stack entry; the string
 * setters clear the stack first. addStackFragment pushes an animated screen on top. popFragment,
 * transDataFragment and clearStack take entries off, and getCurrentFragment and getFragmentCount
 * report the current state. The class keeps no state of its own; everything is read from the
 * activity's support FragmentManager.
 */
package com.lanvavio.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.L;

/**
 * Fragment 管理类
 * 
 */
public class FragmentManager {
	public static final int MAINACTIVITY_RECOMMAD_FRAGMENT = 1;
	public static final int MAINACTIVITY_FIND_FRAGMENT = 2;
	public static final int MAINACTIVITY_MINE_FRAGMENT = 3;
	public static final int MAINACTIVITY_ASK_FRAGMENT = 4;

	public static final String TAG = "FragmentManager";

	public FragmentManager() {

	}

	/**
	 * 加载一个fragment时 调用的时候 会将栈内fragment清空
	 * 
	 * @param activity
	 * @param fragmentName
	 */
	public static void setFragmentWithStr(FragmentActivity activity,
			String fragmentName, int id) {
		// Emptying the back stack first leaves the new fragment as the only screen, so Back cannot
		// return to earlier pushed screens. commit() here throws if the activity has already saved
		// its state, unlike commitAllowingStateLoss in addStackFragment.
		clearStack(activity);
		BaseFragment baseFragment = BaseFragment.getInstance(activity,
				fragmentName);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(id, baseFragment, fragmentName).commit();
	}

	/**
	 * 加载绸组的fragmetn时 调用的时候 会将栈内fragment清空
	 * 
	 * @param activity
	 * @param fragmentName
	 */
	public static void setMainFragmentWithStr(FragmentActivity activity,
			String fragmentName, int id) {
		// The steps match setFragmentWithStr exactly.
		clearStack(activity);
		BaseFragment baseFragment = BaseFragment.getInstance(activity,
				fragmentName);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(id, baseFragment, fragmentName).commit();

	}
/***
 * 退回
 * @param activity
 */
	public static void popFragment(FragmentActivity activity) {
		if (null == activity){
			return;
		}
		// popBackStack only schedules the pop, so the keyboard is hidden before the previous
		// screen is shown. Using the decor view's window token hides the soft keyboard whichever
		// view holds focus.
		activity.getSupportFragmentManager().popBackStack();
		activity.getSupportFragmentManager().getBackStackEntryCount();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	public static void clearCacheFragment() {
	}
	/***
	 * 传递数据
	 * @param activity
	 * @param SETFRAGMENT
	 * @param bundle
	 */
	public static void transDataFragment(FragmentActivity activity,
			String SETFRAGMENT, Bundle bundle) {
		// Finds the fragment by the tag it was added with, gives it the bundle, and then pops the
		// top back-stack entry.
		Fragment fragment = activity
				.getSupportFragmentManager().findFragmentByTag(SETFRAGMENT);
		fragment.setArguments(bundle);
		activity.getSupportFragmentManager().popBackStack();
	}
/**
 * 删除栈内所有的fragment
 * @param activity
 */
	public static void clearStack(FragmentActivity activity) {
		clearStack(activity, 0);
	}

	/**
	 * 清除Fragment栈
	 * 
	 * @param activity
	 * @param indexAt
	 */
	public static void clearStack(FragmentActivity activity, int indexAt) {
		final int count = activity.getSupportFragmentManager()
				.getBackStackEntryCount();
		// An entry id with POP_BACK_STACK_INCLUSIVE removes that entry and every entry above it.
		// With 3 entries and indexAt 1, entries 1 and 2 go and entry 0 stays. indexAt 0 empties
		// the stack, and an indexAt at or beyond the count does nothing.
		if (count > 0 && count > indexAt) {
			activity.getSupportFragmentManager().popBackStack(
					activity.getSupportFragmentManager()
							.getBackStackEntryAt(indexAt).getId(),
					android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	public static void clearStackNum(FragmentActivity activity, int indexAt) {
		final int count = activity.getSupportFragmentManager()
				.getBackStackEntryCount();
		if (count > 0 && count > indexAt) {
			activity.getSupportFragmentManager().popBackStack(
					activity.getSupportFragmentManager()
							.getBackStackEntryAt(indexAt).getId(),
					android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}
	 /**
	  * 加载一个fragment  并且只显示该一级fragment何其子fragment的情况下
	  * 一般适用于起始界面的首页或者能点击改变主界面的其他首页功能界面
	  * @param activity
	  * @param baseFragment
	  */
	public static void setFragment(FragmentActivity activity,
			final BaseFragment baseFragment) {

		if ((activity == null) || (baseFragment == null)) {
			return;
		}
		// Tagging with the class name lets findFragmentByTag locate this root later. No back-stack
		// entry is added.
		activity.getSupportFragmentManager()
				.beginTransaction()
				.replace(
						R.id.fragmentlayout,
						baseFragment,
						baseFragment.getClass().getName()).commit();

	}

	/**
	 * 添加一个新的Fragment到栈
	 * 
	 * @param activity
	 * @param baseFragment
	 */
	public static void addStackFragment(FragmentActivity activity,
			final BaseFragment baseFragment) {
		// The fragment currently in the container becomes the target of the new one, so the pushed
		// screen can reach its caller through getTargetFragment.
		baseFragment.setTargetFragment(activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragmentlayout), 0);
		FragmentTransaction trans = activity.getSupportFragmentManager()
				.beginTransaction();
		trans.addToBackStack(null);
		// The first two animations play on push, and the last two play when this entry is popped.
		trans.setCustomAnimations(R.anim.anim_enter, R.anim.anim_exit,
				R.anim.back_enter, R.anim.back_exit);
		trans.replace(R.id.fragmentlayout, baseFragment)
				.addToBackStack(baseFragment.getClass().getName())
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commitAllowingStateLoss();

	}
/***
 * 获取当前焦点fragment
 * @param activity
 * @return
 */
	public static Fragment getCurrentFragment(FragmentActivity activity) {
		try {
			// Takes the last fragment in the manager's list. If that list is empty or null, the
			// exception is caught and whatever occupies R.id.fragmentlayout is returned instead.
			Fragment fragment = activity.getSupportFragmentManager()
					.getFragments().get(
							activity.getSupportFragmentManager()
									.getFragments().size() - 1);
			L.v(TAG, new Object[] { fragment.getClass().getSimpleName() });
			return fragment;
		} catch (Exception e) {
			return activity.getSupportFragmentManager().findFragmentById(
					R.id.fragmentlayout);
		}
	}

	public static void showMainFragment(FragmentActivity activity,
			int selectedMainFragment) {

	}

	/**
	 * 获取回退栈内Fragment的数量
	 * 
	 * @param activity
	 * @return
	 */
	public static int getFragmentCount(FragmentActivity activity) {
		// This counts back-stack entries, not fragments, so a root placed with setFragment adds
		// nothing to it.
		return activity.getSupportFragmentManager().getBackStackEntryCount();
	}

}
