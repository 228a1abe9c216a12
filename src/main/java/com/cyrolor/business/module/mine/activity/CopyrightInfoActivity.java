package com.cyrolor.business.module.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityCopyrightInfoBinding;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.bean.CopyrightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 版权信息
 */
public class CopyrightInfoActivity extends BaseCommTitleActivity {

    private RecyclerView mRvCopyright;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_copyright_info;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mRvCopyright = contentView.findViewById(R.id.rv_copyright);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityCopyrightInfoBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.copyright_information));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvCopyright.setLayoutManager(new LinearLayoutManager(this));
        mRvCopyright.setAdapter(new CommonRecyclerViewAdapter<CopyrightInfo>(this,
                R.layout.item_copyright, getDataList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, CopyrightInfo copyrightInfo, int position) {
                // Null entries return before any binding, so that row's views keep whatever they
                // held.
                if (copyrightInfo == null) {
                    return;
                }
                holder.setText(R.id.tv_name, copyrightInfo.name);
                // Shows the yes or the no string according to the adjusted flag.
                holder.setText(R.id.tv_adjusted, copyrightInfo.adjusted
                        ? R.string.yes : R.string.no);
                holder.setText(R.id.tv_license, copyrightInfo.licence);
                // One listener serves both the name and the licence views. An empty licence makes
                // taps do nothing.
                View.OnClickListener onClickListener = v -> {
                    if (TextUtils.isEmpty(copyrightInfo.licence)) {
                        return;
                    }
                    try {
                        AppUtil.openBrowser(CopyrightInfoActivity.this,
                                copyrightInfo.licence);
                    } catch (Exception e) {
                        // If opening the browser throws, the same address is shown in
                        // CommonWebActivity instead.
                        e.printStackTrace();
                        CommonWebActivity.jumpWithUrl(CopyrightInfoActivity.this, copyrightInfo.licence);
                    }
                };
                holder.setOnClickListener(R.id.tv_name, onClickListener);
                holder.setOnClickListener(R.id.tv_license, onClickListener);
            }
        });
    }

    /**
     * Builds the list with an anonymous ArrayList subclass. Its only entry has the adjusted flag
     * set to true.
     */
    private List<CopyrightInfo> getDataList() {
        return new ArrayList<CopyrightInfo>() {
            {
                add(new CopyrightInfo("Icons8", "https://icons8.com/license", true));
            }
        };
    }
}
