/*
 * Supplies a base Fragment that inflates its layout once, keeps it in mRoot, and hands work to
 * subclasses through hook methods. onCreate passes the arguments to initBundle. The first
 * onCreateView call inflates the layout and then runs, in order, onBindViewBefore, ButterKnife
 * binding, onRestartInstance (only when there is saved state), the keyboard manager lookup,
 * initWidget and initData. Later calls detach the cached view from its old parent and return it
 * without running those hooks again. mContext is set in onAttach and cleared in onDetach, and the
 * toast and progress-dialog helpers depend on it, so they need an attached fragment.
 */
package com.pelnono.program.ui.base.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.MToastConfig;
import com.pelnono.program.R;
import com.pelnono.program.ui.activity.BrowserActivity;
import com.pelnono.program.util.ImageLoader;

import java.io.Serializable;

/**
 * Fragments的基类
 * <p>
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Cast from the attach context, so attaching to a context that is not an Activity throws
     * ClassCastException; null after onDetach.
     */
    protected Activity mContext;
    /**
     * Kept across view recreations, so findView and the text helpers work on the same view tree
     * each time.
     */
    protected View mRoot; // 该Fragment的根view
    protected LayoutInflater mInflater;
    /**
     * Taken from getArguments in onCreate and cleared in onDestroy; getBundleSerializable returns
     * null once it is gone.
     */
    protected Bundle mBundle;
    //LayoutInflater.from()方法只获得产生器
//LayoutInflater.from(this).inflate()方法获得View对象，两者区别开来
    protected InputMethodManager mInputMethodManager;// 软键盘控制类

    /**
     * Holds only the most recently shown dialog, so dismissProgressDialog reaches only that one.
     */
    private MProgressDialog mMProgressDialog;

    /**
     * Created lazily by getImgLoader and dropped in onDestroy, so the next call after that makes a
     * new one.
     */
    private RequestManager mImgLoader;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was created without arguments, and initBundle then receives null.
        mBundle = getArguments();
        initBundle(mBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();

            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRoot = inflater.inflate(getLayoutId(), container, false);
            mInflater = inflater;
            /**在初始化布局前调用*/
            onBindViewBefore(mRoot);
            // 绑定注解的控件
            ButterKnife.bind(this, mRoot);

            //根据传回来的信号恢复信号
            if (savedInstanceState != null) {
                // Runs only on the first inflation; when the cached view is reused, the saved
                // state is not passed to this hook again.
                onRestartInstance(savedInstanceState);
            }
            // 获取软键盘管理器
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 初始化相关控件
            initWidget(mRoot);
            // 初始化相关数据内容
            initData();
        }
        /**缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除掉*/
        return mRoot;
    }

    protected void initBundle(Bundle bundle) {

    }

    /**
     * 隐藏软件盘
     */
    protected void hideKeyBoard(IBinder windowToken) {
        // Stays null until the first onCreateView, so the method does nothing before that.
        if (mInputMethodManager == null) {
            return;
        }

        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }

        // A second hide using the decor view's window token, which closes the keyboard even when
        // the given token belongs to a different window.
        View view = getActivity().getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Restartance恢复时调用
     *
     * @param bundle saved
     */
    protected void onRestartInstance(Bundle bundle) {

    }

    /**
     * 在initWidget之前调用
     */
    protected void onBindViewBefore(View root) {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Clears the bound fields, but mRoot stays cached.
        ButterKnife.unbind(this);

        mImgLoader = null;
        mBundle = null;
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    protected int getLayoutId() {
        // Fragments that inflate their own view in onCreateView (settings, about) leave this as 0.
        return 0;
    }

    /**
     * view初始化操作
     *
     * @param root root view
     */
    protected void initWidget(View root) {

    }

    /**
     * view初始化操作（自己在 onCreateView 里加载布局的 Fragment 调用）
     */
    public void initView(View view) {

    }

    /**
     * 点击事件，子类按 id 处理
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * getActivity returns null when the fragment is detached, so this call needs an attached
     * fragment.
     */
    public Application getApplication() {
        return getActivity().getApplication();
    }

    /**
     * 数据初始化操作
     */
    protected void initData() {

    }

    /**
     * 获取子控件view
     *
     * @param id view ID
     * @param <T> 继承于view
     * @return 相应类型的view
     */
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result; it needs mRoot, which exists only after onCreateView.
        return (T) mRoot.findViewById(id);
    }

    /**
     * 获取Bundle的值
     * @param key
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <T extends Serializable> T  getBundleSerializable(String key) {
        if (mBundle == null) {
            return null;
        }
        return (T)mBundle.getSerializable(key);
    }

    /**
     * 获取图片加载器
     */
    public synchronized RequestManager getImgLoader() {

        // synchronized, so concurrent callers share one RequestManager; Glide.with(this) ties its
        // requests to this fragment's lifecycle.
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }

        return mImgLoader;
    }

    /**
     * 加载网络图片
     */
    protected void setImageFromNet(int id, String url) {
        // Passes 0 as the placeholder drawable id.
        setImageFromNet(id, url, 0);
    }

    /**
     * 设置图片(可以设置图片加载时候缺省的ID)
     * @param id
     * @param url
     * @param drawable
     */
    protected void setImageFromNet(int id, String url, int drawable) {
        setImageFromNet((ImageView) findView(id), url, drawable);
    }

    protected void setImageFromNet(ImageView imageView, String url) {
        setImageFromNet(imageView, url, 0);
    }

    protected void setImageFromNet(ImageView imageView, String url, int drawableId) {
        ImageLoader.loadImage(getImgLoader(), imageView, url, drawableId);
    }

    /**
     * 设置文字
     * @param id
     * @param string
     */
    protected void setText(int id, String string) {

        TextView textView = (TextView) findView(id);

        // A null or empty string leaves the view's current text in place; for example, setText(id,
        // "") keeps whatever was shown before.
        if(TextUtils.isEmpty(string)){
            return;
        }

        textView.setText(string);
    }

    /**
     * 设置文字
     * @param id
     * @param string
     * @param hintString
     */
    protected void setText(int id, String string, String hintString) {

        TextView textView = (TextView) findView(id);

        // Null or empty shows hintString instead; for example, setText(id, null, "none") displays
        // "none".
        if (TextUtils.isEmpty(string)) {
            textView.setText(hintString);
            return;
        }

        textView.setText(string);
    }

    /**
     * 如果是空的则隐藏
     */
    protected void setTextEmptyGone(int id, String string) {

        TextView textView = (TextView) findView(id);

        // This only hides the view, and a non-empty string does not make a view gone earlier
        // visible again.
        if (TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setText(string);
    }

    /**
     * 隐藏View并返回该View,方便链式调用
     *
     * @param viewId
     * @param <T>
     * @return
     */
    protected <T extends View> T setGone(int viewId) {
        T view = (T) findView(viewId);
        view.setVisibility(View.GONE);
        return view;
    }


    /**
     * 显示View，如果该View之前是GONE则VISIBLE,之前是INVISIBLE则VISIBLE
     * 并返回该view 方便链式调用
     *
     * @param viewId
     * @param <T>
     * @return
     */
    protected <T extends View> T setVisibility(int viewId) {
        T view = (T) findView(viewId);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 将View 设置不可见,并返回该View 方便链式调用
     *
     * @param viewId
     */
    protected void setInVisibility(int viewId) {
        // Unlike setGone and setVisibility, this returns nothing, so it cannot be chained.
        findView(viewId).setVisibility(View.INVISIBLE);
    }

    //Toast提示
    public void showToast(String Message, int Icon){
        // Icon is a drawable resource id; getResources needs the fragment to be attached.
        MToastConfig config = new MToastConfig.Builder()
                .setTextColor(getResources().getColor(R.color.white))
                .setToastIcon(getResources().getDrawable(Icon))
                .build();
        MToast.makeTextShort(mContext,Message,config).show();

    }

    //跳转界面
    public void jumpToActivity(Intent intent){
        startActivity(intent);
    }

    //直接进入浏览器网址
    public void jumpToWebViewActivity(String url){

        // The target page is passed to BrowserActivity in the "url" extra.
        Intent intent = new Intent(getActivity(), BrowserActivity.class);

        intent.putExtra("url", url);

        jumpToActivity(intent);
    }

    //加载显示
    public void showProgressDialog() {
        // Each call creates a new dialog and replaces the stored reference.
        mMProgressDialog = new MProgressDialog(mContext);
        mMProgressDialog.show();
    }

    public void showProgressDialog(String message) {
        mMProgressDialog = new MProgressDialog(mContext);
        mMProgressDialog.show(message);
    }

    //加载消除
    public void dismissProgressDialog() {
        if (mMProgressDialog != null) {
            mMProgressDialog.dismiss();
            // Nulled so that a repeated dismiss does nothing.
            mMProgressDialog = null;
        }
    }
}
