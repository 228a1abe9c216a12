/*
 * Builds a tab cell from a label and an icon inflated from item_tab_detail, where the label's text
 * color switches between two colors by selected state. Constructors first store the color resource
 * IDs, then init builds the color list and inflates the child views; setIcon and setText can run
 * only after init, since they use those views.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.cyrolor.business.R;

public class TabItemDetailView extends FrameLayout {

    private ColorStateList colorStateList = null;
    private TextView txt_tab;
    private ImageView img_icon;
    /**
     * Both color fields hold color resource IDs, resolved by ContextCompat.getColor in init, not
     * ARGB values.
     */
    private int unSelectColor = R.color.black_color;
    private int selectColor = R.color.primary_gray_9;

    public TabItemDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    public TabItemDetailView(@NonNull Context context, @StringRes int string, @DrawableRes int drawableRes) {
        super(context);
        init();
        setIcon(drawableRes);
        setText(string);
    }

    public TabItemDetailView(@NonNull Context context, @StringRes int string, @DrawableRes int drawableRes,int unSelectColor,int selectColor) {
        super(context);
        // These are stored before init because init reads them once to build the color list.
        this.unSelectColor = unSelectColor;
        this.selectColor = selectColor;
        init();
        setIcon(drawableRes);
        setText(string);
    }

    public TabItemDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    private void init()
    {
        // Colors pair with states by index and the first fully matching row wins, so an enabled,
        // selected label gets selectColor and an enabled unselected one gets unSelectColor.
        final int[] colors = new int[] {ContextCompat.getColor(this.getContext(), selectColor), ContextCompat.getColor(this.getContext(), unSelectColor)};
        final int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled, android.R.attr.state_selected }, // selected
                new int[] { android.R.attr.state_enabled } // not selected
        };
        colorStateList = new ColorStateList(states, colors);
        // With no parent given, the layout root's own params are dropped, so addView below
        // supplies MATCH_PARENT both ways.
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.item_tab_detail,null);
        txt_tab = view.findViewById(R.id.txt_tab);
        img_icon = view.findViewById(R.id.img_icon);
        txt_tab.setTextColor(colorStateList);

        addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TabItemDetailView setText(@StringRes int textRes)
    {
        txt_tab.setText(getContext().getResources().getString(textRes));
        return this;
    }

    public TabItemDetailView setIcon(@DrawableRes int icon)
    {
        // The icon is set as the image view's background, not its image source.
        img_icon.setBackground(getContext().getResources().getDrawable(icon));
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        // The selected flag goes only to the two children, which drives the label color; super is
        // not called, so this frame's own flag stays unchanged.
        txt_tab.setSelected(selected);
        img_icon.setSelected(selected);
    }
}
