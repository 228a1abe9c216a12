/*
 * Shows installed watch faces as cards. Each item's stored bitmap size is scaled to the width
 * given through setViewWidth, and each card gets either a delete icon or a corner badge, depending
 * on device support and item state. Selection lives in each item's isSelect flag: allCheckItems
 * writes it, and getListItemAllCheckState and getCheckedItems read it back from getData. The
 * lookup methods scan the whole list and return the last match, or -1 (null for
 * getCurrentDialItem) when nothing matches. setDialInfoMap copies names and URLs from a code-keyed
 * map into each item's cloud bean and redraws.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomDialView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.DialInfoEntity;
import com.cyrolor.devices.bo.DialCloudBean;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.DialCloudUtils;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InstalledDialAdapter extends BaseQuickAdapter<ClockFaceItem, BaseViewHolder> {

    /**
     * 全不选
     */
    public static final int ALL_NOT_CHECK_STATE = 0;
    /**
     * 部分被选择
     */
    public static final int PART_CHECK_STATE = 1;
    /**
     * 全选
     */
    public static final int ALL_CHECK_STATE = 2;
    /**
     * 无效位置
     */
    public static final int NO_VALID_POSITION = -1;


    public static final int ITEM_0_PAYLOAD = 901;

    /**
     * Card width in dp. It stays 0 until setViewWidth is called, and while it is 0 convert leaves
     * each item's width and height as they are.
     */
    private float mWidth;

    /**
     * Takes pixels and stores dp. convert sets scalingRatio only while it is 0, so a later width
     * change resizes items but keeps the ratio from their first scaled bind.
     */
    public void setViewWidth(float viewWidth) {
        this.mWidth = DensityUtil.px2dip(viewWidth);
    }

    private boolean isInstalledDialStyle;
    private Context mContext;

    private ClickDeleteListener clickDeleteListener;
    /**
     * Read once at construction; on every bind it decides whether delete icons can appear at all.
     */
    private BaseWatchFunctions watchFunctions;
    private Map<String, DialInfoEntity> mDialInfoMap;


    /**
     * Every row uses item_installed_dial_view; the methods below read and change the same items
     * through getData.
     */
    public InstalledDialAdapter(Context context, List<ClockFaceItem> list, boolean isInstalledDialStyle, ClickDeleteListener clickDeleteListener) {
        super(R.layout.item_installed_dial_view, list);
        this.mContext = context;
        this.isInstalledDialStyle = isInstalledDialStyle;
        this.clickDeleteListener = clickDeleteListener;
        watchFunctions = DeviceSetActions.getWatchFunctions();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClockFaceItem item) {
        // Shows the dial view on every bind, since holders are recycled.
        helper.setGone(R.id.iv_dial_img, false);

        // The item's stored size is copied before it is overwritten below, so the aspect ratio can
        // still be computed.
        int bitmapWidth = item.width;
        int bitmapHeight = item.height;
        //是否为圆形表盘
        item.isRound = DeviceCache.getBindDevice().isCircleDial();
        // Scaling needs both dimensions; a zero width or height leaves size and ratio untouched.
        // Example: a 240x280 bitmap with mWidth 120 becomes 120 wide and 120*280/240 = 140 high,
        // with ratio 0.5. On a round device the height is set equal to the width, 120.
        if (bitmapWidth != 0 && bitmapHeight != 0) {
            if (mWidth != 0) {
                item.width = (int) mWidth;
                item.height = item.isRound ? item.width : (int) (mWidth * bitmapHeight / bitmapWidth);
            }
            // When mWidth is still 0 the ratio comes out 0, so it is computed again on a later
            // bind.
            if (item.scalingRatio == 0) {
                item.scalingRatio = mWidth / bitmapWidth;
            }
        }

        ImageView ivDelete = helper.getView(R.id.iv_item_dial_delete);
        ImageView ivCover = helper.getView(R.id.iv_item_dial_check);
        CustomDialView customDialView = helper.getView(R.id.iv_dial_img);
        // Photo or video faces always get the localized DIY name. Other items take the cloud name
        // when a cloud bean exists, and otherwise keep their own name.
        if (item.isPhotoOrVideoFace()) {
            item.name = getContext().getString(R.string.device_diy_dial);
        } else if (item.clockCloudItem != null) {
            item.name = item.clockCloudItem.name;
        }
        // Conversion runs after the size and name writes above, so it is built from the updated
        // item.
        ClockDialBean clockDialBean = DialCloudUtils.convertClockFaceToClockDialBean(item);

        customDialView.setData(item, clockDialBean, false);
        customDialView.setClockDial(clockDialBean);
        customDialView.setSelected(item);

        // When deletion is supported there are three cases. An item that is neither an insert face
        // nor in state 5 shows the delete icon. An insert face not in state 5 shows the fixed
        // badge. Any item in state 5 shows the installed badge.
        if (watchFunctions.isSupportDialDelete()) {
            if (!item.isInsertFace() && item.getState() != 5) {
                ivDelete.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
                // The listener captures this bind's item, so it is replaced on each bind to follow
                // holder recycling.
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickDeleteListener != null) {
                            clickDeleteListener.clickDelete(item);
                        }

                    }
                });
            } else {
                ivCover.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                if (item.isInsertFace() && item.getState() != 5) {
                    ivCover.setImageResource(R.mipmap.ic_cover_coner_fixed_64);
                } else if (item.getState() == 5) {
                    ivCover.setImageResource(R.mipmap.ic_cover_coner_installed_master_64);
                }
                ivDelete.setVisibility(View.GONE);
            }
        } else {
            ivDelete.setVisibility(View.GONE);
        }


    }

    /**
     * Only items whose cloud bean has canDelete set are changed; all others keep their isSelect
     * value. The whole list is then redrawn.
     */
    public void allCheckItems(boolean all) {
        List<ClockFaceItem> standardItemList = getData();
        for (int i = 0; i < standardItemList.size(); i++) {
            ClockFaceItem item = standardItemList.get(i);
            if (item.clockCloudItem != null && item.clockCloudItem.canDelete) {
                item.isSelect = all;
            }


        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前数据列表的全选状态
     */
    public int getListItemAllCheckState() {
        List<ClockFaceItem> data = getData();
        int checkCount = 0;
        int allItemCount = 0;
        int checkState = ALL_NOT_CHECK_STATE;
        // Selected items are counted over the whole list, but the total counts only deletable
        // ones.
        for (int i = 0; i < data.size(); i++) {
            ClockFaceItem item = data.get(i);
            if (item.isSelect) {
                checkCount++;
            }
            if (item.clockCloudItem != null && item.clockCloudItem.canDelete) {

                allItemCount++;
            }
        }
        // Example: 2 of 3 deletable items selected gives PART_CHECK_STATE, and 3 of 3 gives
        // ALL_CHECK_STATE. A list with no deletable items, or with more selected than deletable,
        // gives ALL_NOT_CHECK_STATE.
        if (checkCount > 0 && checkCount < allItemCount) {
            checkState = PART_CHECK_STATE;
        } else if (checkCount == allItemCount && allItemCount != 0) {
            checkState = ALL_CHECK_STATE;
        }
        return checkState;
    }

    /**
     * Returns a new list, in display order, of every selected item, deletable or not.
     */
    public List<ClockFaceItem> getCheckedItems() {
        List<ClockFaceItem> checkedData = new ArrayList<>();
        List<ClockFaceItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect) {
                checkedData.add(data.get(i));
            }
        }
        return checkedData;
    }

    /**
     * Matches with isSame rather than equals. The scan does not stop at the first hit, so the last
     * matching index is returned.
     */
    public int matchPositionByItem(ClockFaceItem clockFaceItem) {
        List<ClockFaceItem> datas = getData();
        int pos = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSame(clockFaceItem)) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Items without a cloud bean or skin_id are skipped. The argument is dereferenced whenever an
     * item has a skin_id, so it must not be null.
     */
    public int matchPositionByDialCloudBean(DialCloudBean dialCloudBean) {
        List<ClockFaceItem> datas = getData();
        int pos = -1;
        for (int i = 0; i < datas.size(); i++) {
            ClockFaceItem clockFaceItem = datas.get(i);
            if (clockFaceItem.clockCloudItem != null && clockFaceItem.clockCloudItem.skin_id != null) {
                if (clockFaceItem.clockCloudItem.skin_id.equals(dialCloudBean.skin_id)) {
                    pos = i;
                }
            }
        }
        return pos;
    }

    /**
     * 获取当前表盘的位置
     */
    public int getCurrentDialPosition() {
        List<ClockFaceItem> data = getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            ClockFaceItem item = data.get(i);
            // An item in state 5 or 9 counts as current; if several are, the last index wins.
            if (item.getState() == 5 || item.getState() == 9) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 获取当前表盘数据
     */
    public ClockFaceItem getCurrentDialItem() {
        List<ClockFaceItem> data = getData();
        ClockFaceItem currentItem = null;
        for (int i = 0; i < data.size(); i++) {
            ClockFaceItem item = data.get(i);
            // Same scan as getCurrentDialPosition, but returns the item itself, or null when none
            // is in state 5 or 9.
            if (item.getState() == 5 || item.getState() == 9) {
                currentItem = item;
            }
        }
        return currentItem;
    }

    /**
     * The map is stored even when null or empty, but then no item is updated and no redraw
     * happens. Items with an empty code or no entry in the map are left as they are.
     */
    public void setDialInfoMap(Map<String, DialInfoEntity> dialInfoMap) {
        mDialInfoMap = dialInfoMap;
        if (mDialInfoMap == null || mDialInfoMap.isEmpty()) {
            return;
        }
        List<ClockFaceItem> data = getData();
        if (data.isEmpty()) {
            return;
        }
        for (ClockFaceItem clockFaceItem : data) {
            if (clockFaceItem != null && !TextUtils.isEmpty(clockFaceItem.code)) {
                DialInfoEntity infoEntity = mDialInfoMap.get(clockFaceItem.code);
                if (infoEntity == null) {
                    continue;
                }
                // A cloud bean is created when missing, so the fetched name and URLs have a place
                // to go; convert then reads the name from it.
                if (clockFaceItem.clockCloudItem == null) {
                    clockFaceItem.clockCloudItem = new DialCloudBean();
                }
                clockFaceItem.clockCloudItem.name = infoEntity.getName();
                clockFaceItem.clockCloudItem.fileUrl = infoEntity.getResourceUrl();
                clockFaceItem.clockCloudItem.imgs = infoEntity.getPicUrl();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the bound item when its delete icon is tapped.
     */
    public interface ClickDeleteListener {
        void clickDelete(ClockFaceItem item);
    }
}
