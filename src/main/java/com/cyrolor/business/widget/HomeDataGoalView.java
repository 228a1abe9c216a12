/*
 * Shows a value and its goal in two text views, for example "10" and "/100", with colours, text
 * sizes and starting numbers read from XML attributes. The constructor inflates view_data_goal,
 * binds it with ButterKnife, reads the attributes, then applies them in initView, which ends by
 * calling setData. Each setter updates its cached field and the matching text view and returns the
 * view for chaining. detach releases the binding.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.StringUtil;

/**
 * 用于显示类似10/100 这种格式的数据
 */

public class HomeDataGoalView extends LinearLayout {

    AppCompatTextView mTvData;
    AppCompatTextView mTvGoal;

    /**
     * Kept only so detach can release the ButterKnife binding made in the constructor.
     */
    private Unbinder mBinder;

    private int mDataColor;
    private int mGoalColor;
    private float mDataSize;
    private float mGoalSize;
    private float mData, mGoal;

    public HomeDataGoalView(Context context) {
        this(context, null);
    }

    public HomeDataGoalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDataGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this layout itself, so the binding is rooted at
        // this view.
        mBinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_data_goal, this, true));

        initAttrs(context, attrs);

        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeDataGoalView);
        mDataColor = typedArray.getColor(R.styleable.HomeDataGoalView_data_color, context.getColor(R.color.black_color));
        mGoalColor = typedArray.getColor(R.styleable.HomeDataGoalView_goal_color, context.getColor(R.color.black_color));
        // getDimension yields pixels, which is why initView applies the sizes with
        // COMPLEX_UNIT_PX.
        mDataSize = typedArray.getDimension(R.styleable.HomeDataGoalView_data_size, context.getResources().getDimension(R.dimen.text_size_home_activity_data));
        mGoalSize = typedArray.getDimension(R.styleable.HomeDataGoalView_goal_size, context.getResources().getDimension(R.dimen.text_size_home_activity_target));
        // Both values default to 0, and that case makes setData show "0" with the goal hidden.
        mData = typedArray.getFloat(R.styleable.HomeDataGoalView_data_value, 0);
        mGoal = typedArray.getFloat(R.styleable.HomeDataGoalView_goal_value, 0);
        typedArray.recycle();
    }

    private void initView() {
        mTvData = findViewById(R.id.tv_data);
        mTvGoal = findViewById(R.id.tv_goal);
        mTvData.setTextColor(mDataColor);
        mTvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDataSize);
        mTvGoal.setTextColor(mGoalColor);
        mTvGoal.setTextSize(TypedValue.COMPLEX_UNIT_PX, mGoalSize);
        setData(mData, mGoal);
    }

    public HomeDataGoalView setDataColor(int mDataColor) {
        this.mDataColor = mDataColor;
        mTvData.setTextColor(mDataColor);
        return this;
    }

    public HomeDataGoalView setGoalColor(int mGoalColor) {
        this.mGoalColor = mGoalColor;
        mTvGoal.setTextColor(mGoalColor);
        return this;
    }

    public HomeDataGoalView setDataSize(float mDataSize) {
        this.mDataSize = mDataSize;
        // setTextSize(float) reads its argument as sp, whereas initView applied the attribute size
        // as pixels. The field stores the value in whatever unit the caller used.
        mTvData.setTextSize(mDataSize);
        return this;
    }

    public HomeDataGoalView setGoalSize(float mGoalSize) {
        this.mGoalSize = mGoalSize;
        mTvGoal.setTextSize(mGoalSize);
        return this;
    }

    /**
     * 设置显示的数值，已经格式化过后的值
     *
     * @param data
     * @param goal
     */
    public HomeDataGoalView setData(String data, String goal) {
        // The strings are shown as given, with the goal prefixed by a slash and hidden when null
        // or empty. For example, ("8.5", "10") shows "8.5" and "/10".
        mTvData.setText(data);
        mTvGoal.setText(StringUtil.format("/%s", goal));
        mTvGoal.setVisibility(TextUtils.isEmpty(goal) ? GONE : VISIBLE);
        return this;
    }

    public HomeDataGoalView setData(float data, float goal) {
        return setData(data, goal, 1);
    }

    public HomeDataGoalView setData(float data, float goal, int point) {
        // Visibility is restored first because an earlier call may have hidden the goal.
        mTvGoal.setVisibility(VISIBLE);
        // Values at or below zero count as zero. When both are zero the view shows "0" and hides
        // the goal. When only the goal is zero, its text is emptied but the view stays visible.
        // point is passed to NumberUtil.float2String for both numbers.
        if (data <= 0 && goal <= 0) {
            mTvData.setText("0");
            mTvGoal.setVisibility(GONE);
            return this;
        }
        mTvData.setText(data <= 0 ? "0" : NumberUtil.float2String(data, point));
        mTvGoal.setText(goal <= 0 ? "" : StringUtil.format("/%s", NumberUtil.float2String(goal, point)));
        return this;
    }

    public void detach() {
        // mBinder is set in the constructor, so this only skips the call if binding returned null.
        if (mBinder != null) {
            mBinder.unbind();
        }
    }
}
