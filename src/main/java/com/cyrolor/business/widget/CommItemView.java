/*
 * Compound settings row that inflates its layout into itself through view binding and fills it
 * from XML attributes. The constructor reads all attributes in one obtainStyledAttributes call and
 * applies colours only when they were set. It then routes text, icon, arrow and divider through
 * the same setters that callers use, so the visibility rules match either way. The subtitle view
 * is always hidden here, and each setter returns this for chaining.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ViewCommItemBinding;

import java.util.Arrays;

/**
 * Settings row (view_comm_item): optional left icon, title, data with a unit, an arrow and a bottom
 * divider. XML attributes (app namespace): title, data, unit, icon, data_color, unit_color,
 * hasNext (arrow, default true) and show_bottom_divider (default true). Setters return the view.
 */
public class CommItemView extends FrameLayout {

    private final ViewCommItemBinding binding;

    public CommItemView(Context context) {
        this(context, null);
    }

    public CommItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewCommItemBinding.inflate(LayoutInflater.from(context), this, true);

        // obtainStyledAttributes needs the attribute ids in ascending order.
        int[] ids = new int[]{R.attr.title, R.attr.data, R.attr.unit, R.attr.icon, R.attr.data_color,
                R.attr.unit_color, R.attr.hasNext, R.attr.show_bottom_divider};
        // Sorting a copy loses the original positions, so each attribute's index in the TypedArray
        // is found below by a binary search of the sorted array for its id.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray arr = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
        String title = arr.getString(Arrays.binarySearch(sorted, R.attr.title));
        String data = arr.getString(Arrays.binarySearch(sorted, R.attr.data));
        String unit = arr.getString(Arrays.binarySearch(sorted, R.attr.unit));
        Drawable icon = arr.getDrawable(Arrays.binarySearch(sorted, R.attr.icon));
        int dataIndex = Arrays.binarySearch(sorted, R.attr.data_color);
        int unitIndex = Arrays.binarySearch(sorted, R.attr.unit_color);
        boolean showArrow = arr.getBoolean(Arrays.binarySearch(sorted, R.attr.hasNext), true);
        boolean showDivider = arr.getBoolean(Arrays.binarySearch(sorted, R.attr.show_bottom_divider), true);
        // hasValue keeps the layout's own text colour when the attribute is absent, instead of
        // replacing it with the 0 fallback.
        if (arr.hasValue(dataIndex)) setDataColor(arr.getColor(dataIndex, 0));
        if (arr.hasValue(unitIndex)) setUnitColor(arr.getColor(unitIndex, 0));
        // The TypedArray must be recycled after its last read, so every value is read out before
        // this point.
        arr.recycle();

        setTitle(title);
        setData(data);
        setUnit(unit);
        binding.ivLeft.setImageDrawable(icon);
        // The icon is shown only if the attribute resolved to a drawable.
        binding.ivLeft.setVisibility(icon == null ? GONE : VISIBLE);
        binding.tvSubTitle.setVisibility(GONE);
        setShowArrow(showArrow);
        setShowBottomDivider(showDivider);
    }

    public CommItemView setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    /** Data text; empty hides it. */
    public CommItemView setData(String data) {
        binding.tvData.setText(data);
        // Both null and "" hide the view, so the row shrinks to the title and arrow.
        binding.tvData.setVisibility(TextUtils.isEmpty(data) ? GONE : VISIBLE);
        return this;
    }

    public String getData() {
        return binding.tvData.getText().toString();
    }

    public TextView getDataView() {
        return binding.tvData;
    }

    public CommItemView setDataColor(@ColorInt int color) {
        binding.tvData.setTextColor(color);
        return this;
    }

    /** Unit after the data; empty or null hides it. */
    public CommItemView setUnit(String unit) {
        binding.tvUnit.setText(unit);
        binding.tvUnit.setVisibility(TextUtils.isEmpty(unit) ? GONE : VISIBLE);
        return this;
    }

    public CommItemView setUnitColor(@ColorInt int color) {
        binding.tvUnit.setTextColor(color);
        return this;
    }

    public CommItemView setIcon(@DrawableRes int iconRes) {
        binding.ivLeft.setImageResource(iconRes);
        // Only id 0 hides the icon; any other id is shown as set.
        binding.ivLeft.setVisibility(iconRes == 0 ? GONE : VISIBLE);
        return this;
    }

    public CommItemView setShowArrow(boolean show) {
        binding.ivRight.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public CommItemView setShowBottomDivider(boolean show) {
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height with
        // or without it.
        binding.viewDivider.setVisibility(show ? VISIBLE : INVISIBLE);
        return this;
    }
}
