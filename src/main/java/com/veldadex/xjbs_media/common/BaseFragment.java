/*
 * Base fragment that wraps a subclass's content in a shared layout with a title bar. onCreateView
 * inflates that layout once, reuses it afterwards and keeps a handle to its content frame. A
 * subclass supplies its view through setCustomView or setCustomViewLayout; onStart places it in
 * the frame the first time and calls initData on every start. The title setters and
 * findBaseViewById do nothing until onCreateView has built the root view, while getHostContext and
 * onDetach handle the host context and the child fragment manager.
 */
package com.veldadex.xjbs_media.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldadex.xjbs_media.R;

import java.lang.reflect.Field;

/**
 * Description：Fragment基类
 
 */
public abstract class BaseFragment extends Fragment {

	/** 宿主上下文 */
	protected Context context;

	/** 基础布局的根视图 */
	private View rootView;

	/** 输出log时的TAG  */
	private final String TAG = BaseFragment.class.getSimpleName();

	/** 用户自定义View，在{@link BaseFragment#onStart()} 方法中会将此View添加到子view容器中 */
	private View customView = null;

	/** 子类View容器，在定义好后尽量不要改变此变量的引用. */
	private FrameLayout contentLayout;

	/**
	 * 初始化数据方法，在{@link BaseFragment#onStart()}方法中执行
	 */
	public abstract void initData();

	private Fragment secondaryFragment;
	private Fragment pendingFragment;
	/** 自定义View是否已添加到容器中 */
	private boolean contentAdded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 脱离Activity时通过反射将mChildFragmentManager置空
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Reads the support library's private field by name. If the field is absent, the
			// failure is rethrown as a RuntimeException, so the detach itself fails.
			Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
			field.setAccessible(true);
			field.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 设置包含到内部中的布局ID
	 *
	 * @param layoutId
	 */
	public void setCustomViewLayout(int layoutId) {
		// Uses getActivity(), so this must be called while the fragment is attached. The view is
		// inflated without a parent.
		this.customView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
	}

	/**
	 * 设置包含到内部中的View
	 *
	 * @param view
	 */
	public void setCustomView(View view) {
		this.customView = view;
	}

	/**
	 * 从基础布局中查找指定资源ID的View
	 * @param id
	 * @return
	 */
	public View findBaseViewById(int id) {
		View result = null;
		if (this.rootView != null)
			result = rootView.findViewById(id);
		return result;
	}

	/**
	 * 创建基础布局，已创建过则从原父容器中移除后复用
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View result = null;
		// With no container the method returns null and builds no layout, so contentLayout stays
		// null.
		if (container != null) {
			if (this.rootView == null) {
				this.rootView = inflater.inflate(R.layout.ui_base, null);
				this.contentLayout = ((FrameLayout) this.rootView.findViewById(R.id.base_content));// 初始化子类容器
			} else if (this.rootView.getParent() != null) {
				// 移除当前实例的rootView
				((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
			}
			result = this.rootView;
		}
		return result;
	}

	/**
	 * 设置页面顶部标题
	 *
	 * @param resId
	 */
	public void setTitle(int resId) {
		if (this.rootView != null)
			((TextView) this.rootView.findViewById(R.id.title))
					.setText(resId);
	}

	/**
	 * 设置页面顶部标题
	 * @param title
	 */
	public void setTitle(String title) {
		if (this.rootView != null)
			((TextView) this.rootView.findViewById(R.id.title))
					.setText(title);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// contentAdded keeps the custom view from being added twice across repeated starts.
		// contentLayout must already exist, which needs an earlier onCreateView with a container.
		if ((this.customView != null) && (!this.contentAdded)) {
			this.contentLayout.removeAllViews();// 移除所有的子类缓存View
			this.contentLayout.addView(this.customView);// 添加子类视图
			contentAdded = true;
		}
		// Runs on every onStart, not only the first.
		initData();// 初始化数据
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	public Context getHostContext()
	{
		// Falls back from the attached activity to getActivity() and then to the application
		// context, so a detached fragment still gets a context.
		if ((this.context instanceof Activity))
			return this.context;
		this.context = getActivity();
		if (this.context == null)
			this.context = MyApplication.getContext();
		return this.context;
	}

}
