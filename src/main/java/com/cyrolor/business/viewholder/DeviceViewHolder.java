/*
 * Binds one BleDevice to a device card: setData stores the device, switches the card's connected,
 * connecting and disconnected sections by connection state, picks a battery icon in ten-percent
 * steps and loads the device picture. The constructor wires the buttons once. The handlers that
 * report a device read mDevice at click time, so they always report the device bound last.
 * Reconnect, help, delete and long-press are forwarded to the listener inherited from the base
 * holder and are dropped while that listener is null. The more-actions popup is built on the first
 * tap and reused after that.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.BleTools;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.DeviceActionPopup;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.ConnectStatusType;

/**
 * <p>兼容设备中心以及其他地方存在的设备卡片的数据显示</p>
 */
public class DeviceViewHolder extends MultiTypeViewHolder<BleDevice> {

    public static final int ACTION_CLICK_RECONNECT = 17;
    public static final int ACTION_CLICK_ALL_CARD = 18;
    public static final int ACTION_CLICK_CARD_DEL = 19;

    /**
     * Used for string lookups, for the popup builder and for the action popup itself.
     */
    private final Context mContext;

    /**
     * Device from the latest setData; null until the first bind, and passed as is to every
     * listener callback.
     */
    private BleDevice mDevice;

    public AppCompatImageView mIvDevice;
    public AutomaticTextView mTvName;
    public RegularTextView mTvMac;
    ImageView mBatteryView;
    public AppCompatTextView mTvBattery;

    public View mLayoutConnected;

    public LinearLayout mLayoutDisconnected;

    public LoadingTextView mTvConnecting;

    public View mViewMaskLayer;

    public AutomaticTextView mTvReconnect;

    public AppCompatImageView mIvReconnect;

    public AppCompatImageView mIvHelp;
    public View layout_device_card;

    public AppCompatImageView iv_disconnect_red_dot;
    public AppCompatImageView iv_device_action_delete;
    public TextView tv_disconnect;
    /**
     * XPopup wrapper around popup, anchored to the more icon; null until the first tap on that
     * icon, then kept for reuse.
     */
    private BasePopupView sportTypePop;
    /**
     * Menu content created once per holder; its delete action closes the wrapper and reports
     * mDevice.
     */
    private DeviceActionPopup popup;

    public DeviceViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mIvDevice = itemView.findViewById(R.id.iv_device);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvMac = itemView.findViewById(R.id.tv_mac);

        mBatteryView = itemView.findViewById(R.id.battery_view);
        mTvBattery = itemView.findViewById(R.id.tv_battery);

        mLayoutConnected = itemView.findViewById(R.id.include_conn);
        mLayoutDisconnected = itemView.findViewById(R.id.include_dis);

        mTvConnecting = itemView.findViewById(R.id.tv_connecting);
        mViewMaskLayer = itemView.findViewById(R.id.view_mask_layer);

        mTvReconnect = itemView.findViewById(R.id.tv_reconnect);
        mIvReconnect = itemView.findViewById(R.id.iv_reconnect);
        mIvHelp = itemView.findViewById(R.id.iv_help);
        layout_device_card = itemView.findViewById(R.id.layout_device_card);


        iv_disconnect_red_dot = itemView.findViewById(R.id.iv_disconnect_red_dot);
        iv_device_action_delete = itemView.findViewById(R.id.iv_device_action_delete);
        tv_disconnect = itemView.findViewById(R.id.tv_disconnect);

        popup = new DeviceActionPopup(mContext, new DeviceActionPopup.OnDeviceActionListener() {

            @Override
            public void onActionDelete() {
                // The menu is closed before the listener runs, so it does not stay open over
                // whatever the delete handler does next.
                if (sportTypePop != null) {
                    sportTypePop.dismiss();
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClicked(mDevice);
                }
            }
        });

        // Setting even an empty handler marks the card clickable, so a tap is taken here and does
        // nothing.
        layout_device_card.setOnClickListener(v -> {
        });

        mTvReconnect.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onReconnectClicked(mDevice);
            }
        });
        mIvReconnect.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onReconnectClicked(mDevice);
            }
        });
        mIvHelp.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onHelpClicked(mDevice);
            }
        });
        iv_device_action_delete.setOnClickListener(v -> {
            // Shows the pressed icon while the menu is open; the onDismiss callback below puts the
            // normal icon back.
            iv_device_action_delete.setImageResource(R.mipmap.ic_menu_more_40_pressed);
            // A popup built on an earlier tap is shown again instead of wrapping the same content
            // view a second time.
            if (sportTypePop != null) {
                sportTypePop.show();
                return;
            }
            sportTypePop = new XPopup.Builder(mContext).
                    atView(iv_device_action_delete)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            iv_device_action_delete.setImageResource(R.mipmap.ic_menu_more_40);
                        }
                    })
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .asCustom(popup)
                    .show();
        });
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        layout_device_card.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeviceCardLongClicked(mDevice);
            }
            return true;
        });
    }


    /**
     * Sets image opacity and which bottom section shows for the state. A state other than the
     * three handled leaves every view as it was, which on a recycled card is the previous device's
     * look. isCurrentBind counts only when it equals 1.
     */
    private void refreshViewByConnectState(int connectState, int isCurrentBind, boolean isSwitchTryToConnect) {
        switch (connectState) {
            case ConnectStatusType.CONNECT_SUC: //已连接
                mIvDevice.setAlpha(1f);
                mViewMaskLayer.setVisibility(View.GONE);
                //底部操作
                mTvReconnect.setVisibility(View.GONE);
                mLayoutDisconnected.setVisibility(View.GONE);
                //底部状态
                mLayoutConnected.setVisibility(View.VISIBLE);
                mTvConnecting.setVisibility(View.GONE);
                break;
            case ConnectStatusType.CONNECT_ING: //连接中
                mIvDevice.setAlpha(1f);
                mViewMaskLayer.setVisibility(View.GONE);
                //底部操作
                mTvReconnect.setVisibility(View.GONE);
                mLayoutDisconnected.setVisibility(View.GONE);
                //底部状态
                mLayoutConnected.setVisibility(View.GONE);
                mTvConnecting.setVisibility(View.VISIBLE);
                mTvConnecting.setText(mContext.getString(R.string.device_connecting), true);
                break;
            case ConnectStatusType.CONNECT_FAIL: //已断开
                //底部状态
                mLayoutConnected.setVisibility(View.GONE);
                mTvConnecting.setVisibility(View.GONE);

                //蓝牙开启，且是当前设备或正在切换连接
                if (BleTools.isBleOpen() && (isCurrentBind == 1 || isSwitchTryToConnect)) {
                    //底部操作
                    mLayoutDisconnected.setVisibility(View.VISIBLE);

                    mViewMaskLayer.setVisibility(View.GONE);
                    mIvDevice.setAlpha(1f);
                    mTvReconnect.setVisibility(View.GONE);
                } else {
                    // Bluetooth off, or a disconnected device that is neither the current one nor
                    // being switched to: dim the image to 30% and offer reconnect instead of the
                    // disconnected section.
                    mIvDevice.setAlpha(0.3f);

                    //底部操作
                    mLayoutDisconnected.setVisibility(View.GONE);

                    mViewMaskLayer.setVisibility(View.GONE);
                    mTvReconnect.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void setData(MultiTypeDataModel<BleDevice> model) {
        if (null == model) {
            return;
        }
        mDevice = model.data;

        refreshViewByConnectState(mDevice.connectState, mDevice.isCurrentBind, mDevice.isSwitchTryToConnect);

        mTvName.setText(mDevice.name);
        mTvMac.setText(mDevice.mac);

        // Charging overrides the level icon. Otherwise each icon covers ten points centred on a
        // multiple of ten: 47 falls in 45 to 54 and gets ic_power_5, while 0 to 4 and 95 or more
        // are half-width ends. A negative level with no charging matches no branch and keeps the
        // previous icon.
        if (mDevice.isCharging) { //正在充电
            mBatteryView.setImageResource(R.mipmap.ic_power_charging);
        } else if (mDevice.battery >= 0 && mDevice.battery < 5) {
            mBatteryView.setImageResource(R.mipmap.ic_power_0);
        } else if (mDevice.battery >= 5 && mDevice.battery < 15) {
            mBatteryView.setImageResource(R.mipmap.ic_power_1);
        } else if (mDevice.battery >= 15 && mDevice.battery < 25) {
            mBatteryView.setImageResource(R.mipmap.ic_power_2);
        } else if (mDevice.battery >= 25 && mDevice.battery < 35) {
            mBatteryView.setImageResource(R.mipmap.ic_power_3);
        } else if (mDevice.battery >= 35 && mDevice.battery < 45) {
            mBatteryView.setImageResource(R.mipmap.ic_power_4);
        } else if (mDevice.battery >= 45 && mDevice.battery < 55) {
            mBatteryView.setImageResource(R.mipmap.ic_power_5);
        } else if (mDevice.battery >= 55 && mDevice.battery < 65) {
            mBatteryView.setImageResource(R.mipmap.ic_power_6);
        } else if (mDevice.battery >= 65 && mDevice.battery < 75) {
            mBatteryView.setImageResource(R.mipmap.ic_power_7);
        } else if (mDevice.battery >= 75 && mDevice.battery < 85) {
            mBatteryView.setImageResource(R.mipmap.ic_power_8);
        } else if (mDevice.battery >= 85 && mDevice.battery < 95) {
            mBatteryView.setImageResource(R.mipmap.ic_power_9);
        } else if (mDevice.battery >= 95) {
            mBatteryView.setImageResource(R.mipmap.ic_power_10);
        }

        // The percentage text is written even while charging, from the same battery value.
        mTvBattery.setText(StringUtil.format(mContext.getString(R.string.device_battery_x), mDevice.battery));

        // The picture URL comes from the cached model entry found by the device's display name,
        // with the default circle image given as the third argument.
        GlideUtil.loadImage(mIvDevice,
                DeviceCache.getDeviceModelItemByDisplayName(mDevice.name).getFrontViewImageUrl(),
                R.mipmap.ic_device_default_circle_240);
    }
}
