package com.cyrolor.devices.bo.set;

/**
 * @ClassName: CustomChooseBean
 * @Description: 自定义自定义选择 左边有图片 中间有标题 右边有个是否选中 bean
 */
public class CustomChooseBean {
    public String title;
    public int value;
    /**
     * -1 means no key has been set.
     */
    public int key = -1;
    public int iconId;
    public boolean selected = false;//选中
    public boolean canSelect = true;//可以选择，不能选中时不能
    public boolean hasNext = true;
}
