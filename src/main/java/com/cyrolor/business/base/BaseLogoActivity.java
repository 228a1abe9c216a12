/*
 * Activity base whose shared title layout has a logo and a title text; subclasses override
 * showTopLogo to show the logo and call setTitle to change the text.
 */
package com.cyrolor.business.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.R;

/**
 * @Description: java类作用描述:带Logo的公共标题
 */
public abstract class BaseLogoActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseCommTitleActivity<VB, P> {

    protected AppCompatImageView mIvLogo;
    private TextView tvTitle;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_base_top_logo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mIvLogo and tvTitle are looked up in the layout shown in this activity's window.
        mIvLogo = findViewById(R.id.iv_logo);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Needs initViews to have run first, since mIvLogo is only assigned there; GONE also frees
        // the logo's space.
        mIvLogo.setVisibility(showTopLogo() ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        // Before initViews runs, tvTitle is still null.
        tvTitle.setText(title);
    }

    //是否显示Logo
    protected boolean showTopLogo() {
        return false;
    }
}
