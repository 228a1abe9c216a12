/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, height,
 * weight, email and phone, plus logout. Each edit changes the shared mUserInfo, sets its uploaded
 * flag to false and saves it through the presenter, and some edits also upload a single field or
 * push units to the device. Pending changes are uploaded when the user leaves by back or logout.
 * Avatar changes go from a permission check through an image picker result to a presenter upload,
 * which reports back through the AccountView callbacks. Login state, read once in initEvent,
 * decides which rows are shown and enabled.
 */
package com.cyrolor.business.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.Config;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityAccountBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DateSelectionDialog;
import com.cyrolor.business.dialog.EditTextDialog;
import com.cyrolor.business.dialog.GenderSettingDialog;
import com.cyrolor.business.dialog.HeightSettingDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.PhotoSelectDialog;
import com.cyrolor.business.dialog.WeightSettingDialog;
import com.cyrolor.business.imageloader.GlideImageLoader;
import com.cyrolor.business.keeplive.LocalService;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.presenter.AccountPresenter;
import com.cyrolor.business.module.mine.view.AccountView;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.imagepicker.ImagePicker;
import com.cyrolor.imagepicker.bean.ImageItem;
import com.cyrolor.imagepicker.ui.ImageGridActivity;
import com.cyrolor.imagepicker.view.CropImageView;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 用户设置
 */
public class AccountActivity extends BaseCommTitleActivity<ActivityAccountBinding, AccountPresenter> implements AccountView {
    /**
     * Row views looked up in initContentViews; every later method assumes that lookup has already
     * run.
     */
    private CommItemView mItemNickname;
    private CommItemView mItemGender;
    private CommItemView mItemBirth;
    private CommItemView mItemHeight;
    private CommItemView mItemWeight;
    private TextView mTvLogOut;
    private CommLoadingView mCommLoadingView;
    /**
     * Working copy of the profile that every edit mutates; refreshUserInfo, clickLogout and
     * onBackPressed replace it with a fresh copy from the presenter.
     */
    private UserInfo mUserInfo;
    private AppCompatImageView mIvAvatar;
    private AppCompatImageView mIvAvatarArrow;
    private LinearLayout mLayoutAvatar;

    /**
     * Created lazily on the first avatar upload and reused after that, so repeated uploads show
     * the same dialog instance.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Cached once in initEvent; nickname clicks in onViewClicked ask the presenter again instead
     * of using this value.
     */
    private boolean isLogin;

    private LinearLayout llAccount1;
    private LinearLayout llAccount2;
    private CommItemView itemEmail;
    private CommItemView itemPhone;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_account;
    }

    @Override
    protected void initContentViews(View parentView) {
        super.initContentViews(parentView);
        mItemNickname = parentView.findViewById(R.id.item_nickname);
        itemEmail = parentView.findViewById(R.id.item_email);
        itemPhone = parentView.findViewById(R.id.item_phone);
        mItemGender = parentView.findViewById(R.id.item_gender);
        mItemBirth = parentView.findViewById(R.id.item_birth);
        mItemHeight = parentView.findViewById(R.id.item_height);
        mItemWeight = parentView.findViewById(R.id.item_weight);
        mTvLogOut = parentView.findViewById(R.id.tv_log_out);
        mCommLoadingView = parentView.findViewById(R.id.comm_loading_view);
        mIvAvatar = parentView.findViewById(R.id.iv_avatar);
        mIvAvatarArrow = parentView.findViewById(R.id.iv_avatar_arrow);
        mLayoutAvatar = parentView.findViewById(R.id.layout_avatar);
        llAccount1 = parentView.findViewById(R.id.ll_account_1);
        llAccount2 = parentView.findViewById(R.id.ll_account_2);
    }

    @Override
    protected ActivityAccountBinding initBinding(LayoutInflater inflater) {
        return ActivityAccountBinding.inflate(inflater);
    }

    /**
     * Order matters: isLogin must be set before refreshUserInfo reads it, and refreshAvatar must
     * run after refreshUserInfo because it reads mUserInfo, which is null until then.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.account));
        initImagePicker();
        isLogin = mPresenter.isLogin();
        refreshUserInfo();
        // When logged out, the arrow, logout button and both account sections are hidden, and the
        // avatar and nickname rows stop responding to taps.
        mIvAvatarArrow.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvLogOut.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llAccount1.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llAccount2.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mItemNickname.setShowArrow(isLogin);
        mLayoutAvatar.setEnabled(isLogin);
        mItemNickname.setEnabled(isLogin);

        // In email-only mode the phone row is hidden, and the email row then loses its bottom
        // divider so the list does not end on a stray line.
        binding.itemPhone.setVisibility(BasicConfig.isOnlyEmailLogin ? View.GONE : View.VISIBLE);
        if (binding.itemPhone.getVisibility() == View.GONE) {
            binding.itemEmail.setShowBottomDivider(false);
        }
        refreshAvatar();
    }


    /**
     * Sets up the shared ImagePicker singleton for one circular cropped photo; these settings
     * apply to the ImageGridActivity launched by mAlbumLauncher.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        //open CorpActivity
        imagePicker.setCrop(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        // The crop box is a square 60% of the screen width; on a 1080-pixel-wide screen that is
        // (int)(1080 × 0.6) = 648 pixels per side.
        int size = (int) (DensityUtil.getScreenWidth(this) * 0.6F);
        imagePicker.setFocusWidth(size);
        imagePicker.setFocusHeight(size);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
    }

    /**
     * 刷新UI
     */
    private void refreshUserInfo() {
        // Reads a fresh copy from the presenter, so edits made elsewhere (for example after
        // USER_INFO_UPDATED) replace the local object.
        mUserInfo = mPresenter.getUserInfo();
        if (!isLogin) {
            // Logged-out users see the fixed label "User" instead of a stored nickname.
            mItemNickname.setData("User");
        } else {
            mItemNickname.setData(mUserInfo.getNickname());
        }

        mItemGender.setData(mPresenter.getGenderText(mUserInfo.getGender()));
        mItemBirth.setData(mPresenter.getBirthText(mUserInfo.getBirthday()));
        // Email and phone are only written when non-empty, so an empty value leaves whatever the
        // row already shows.
        if (!TextUtils.isEmpty(mUserInfo.getUsername())) {
            itemEmail.setData(mUserInfo.getUsername());
        }
        if (!TextUtils.isEmpty(mUserInfo.getPhone())) {
            itemPhone.setData(mUserInfo.getPhone());
        }

        // Height unit 1 uses the presenter's formatted text with no separate unit label. Any other
        // unit shows the raw number followed by the unit string from UnitUtil. The height dialog
        // callback repeats this rule.
        if (mUserInfo.getHeightUnit() == 1) {
            mItemHeight.setData(mPresenter.getHeightText(mUserInfo.getHeight(), mUserInfo.getHeightUnit())).setUnit(null);
        } else {
            mItemHeight.setData(String.valueOf(mUserInfo.getHeight())).setUnit(UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()));
        }
        mItemWeight.setData(mPresenter.getWeightValue(mUserInfo.getWeight(), mUserInfo.getWeightUnit()))
                .setUnit(UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()));
    }

    /**
     * Sets the default image first so the view never keeps an earlier picture while Glide loads.
     * With no avatar URL, it still loads the default resource through Glide with the same circle
     * style.
     */
    private void refreshAvatar() {
        mIvAvatar.setImageResource(R.mipmap.ic_default_avater_circle_56);
        if (!TextUtils.isEmpty(mUserInfo.getAvatarUrl())) {
            GlideUtil.loadImgCircle(mIvAvatar, mUserInfo.getAvatarUrl(), R.mipmap.ic_default_avater_circle_56);
        } else {
            GlideUtil.loadImgCircle(mIvAvatar, Integer.valueOf(R.mipmap.ic_default_avater_circle_56), R.mipmap.ic_default_avater_circle_56);
        }
    }

    /**
     * Click dispatcher for the profile rows. Nickname, email, phone, password and account deletion
     * open web pages, and the other rows open local dialogs.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_nickname) {
            // Asks the presenter instead of the cached isLogin. Only this launch passes 1918, the
            // value onActivityResult looks for.
            if (mPresenter.isLogin()) {
                WebViewActivity.launch(this, "", Config.UPDATE_USER_NAME_URL, 5, 1918);
            }
        } else if (id == R.id.item_gender) {
            showGenderSettingDialog();
        } else if (id == R.id.item_birth) {
            showBirthSettingDialog();
        } else if (id == R.id.item_height) {
            showHeightSettingDialog();
        } else if (id == R.id.item_weight) {
            showWeightSettingDialog();
        } else if (id == R.id.tv_log_out) {
            clickLogout();
        } else if (id == R.id.layout_avatar) {
            // Both choices go through clickTakePhotoOrAlbum, which checks permissions before
            // opening the picker; true means camera and false means album.
            PhotoSelectDialog.getInstance(true)
                    .setOnAlbumListener(v -> clickTakePhotoOrAlbum(false))
                    .setOnTakePhotoListener(v -> clickTakePhotoOrAlbum(true))
                    .show(getSupportFragmentManager());
        } else if (id == R.id.item_email) {
            WebViewActivity.launch(this, "", Config.MODIFY_EMAIL_URL,5);
        } else if (id == R.id.item_phone) {
            WebViewActivity.launch(this, "", Config.MODIFY_PHONE_URL,5);
        } else if (id == R.id.item_change_psw) {
            WebViewActivity.launch(this, "", Config.MODIFY_PWD_URL,5);
        } else if (id == R.id.item_delete_account) {
            WebViewActivity.launch(this, "", Config.DELETE_ACCOUNT_URL,3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the result code, not the request code, against 1918. On a match, the
        // returned "nickname" extra is saved the same way as any other local edit and uploaded
        // later.
        if (resultCode == 1918) {
            if (!data.getExtras().isEmpty()) {
                String nickname = (String) data.getExtras().get("nickname");
                mUserInfo.setNickname(nickname);
                mUserInfo.uploaded = false;
                mPresenter.saveUserInfo(mUserInfo);
                mItemNickname.setData(nickname);
            }
        }
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as AndroidX
     * requires. The Boolean input chooses camera (true) or album (false), and the output is the
     * chosen image path or null.
     */
    private final ActivityResultLauncher<Boolean> mAlbumLauncher = registerForActivityResult(new ActivityResultContract<Boolean, String>() {
        @Override
        public Intent createIntent(Context context, Boolean input) {
            Intent intent = new Intent(AccountActivity.this, ImageGridActivity.class);
            // The album path also passes the storage permission title and explanation so the
            // picker can show them.
            intent.putExtra("TAKE", input);
            if (!input) {
                intent.putExtra("PER_TIP_IMAGES", getString(R.string.read_permission_key));
                intent.putExtra("PER_CONTENT_IMAGES", getString(R.string.album_permission_explanation));
            }
            return intent;
        }

        @Override
        public String parseResult(int resultCode, Intent intent) {
            // Only result code 1004 with a non-null intent is treated as a pick. Anything else,
            // including cancel, returns null, and startUploadAvatar then ignores it.
            if (resultCode != 1004 || intent == null) {
                return null;
            }
            ArrayList<ImageItem> imageItems = intent.getParcelableArrayListExtra("extra_result_items");
            if (imageItems == null || imageItems.isEmpty()) {
                return null;
            }
            // Single-select mode was set in initImagePicker, so only the first item is used.
            return imageItems.get(0).path;
        }
    }, data -> {
        LogUtil.d("onActivityResult : " + data);
        startUploadAvatar(data);
    });

    /**
     * A null or empty path is dropped silently. With no network, a toast is shown and nothing is
     * uploaded.
     */
    private void startUploadAvatar(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (!NetworkUtil.isConnected(BusinessApp.getInstance())) {
            CustomToast.showToast(getString(R.string.network_error));
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getInstance(getString(R.string.setting), false);
        }
        mLoadingDialog.show(getSupportFragmentManager());
        mPresenter.uploadAvatar(uri, mUserInfo.getId());
        // Shows the local file right away, with the current drawable as placeholder.
        // onUploadAvatarSuccess later swaps in the server URL, and onUploadAvatarFailed reverts
        // through refreshAvatar.
        GlideUtil.loadImgCircle(mIvAvatar, uri, mIvAvatar.getDrawable());
    }

    /**
     * Builds the permission tip from which permissions the chosen action needs. The camera tip
     * also covers storage when the camera permission set has more than one entry.
     */
    private void clickTakePhotoOrAlbum(boolean isTakePhoto) {
        String[] permissions;
        String tip;
        if (isTakePhoto) {
            permissions = PermissionUtil.getCameraPhotoPermission();
        } else {
            permissions = PermissionUtil.getStoragePermission();
        }
        int requestCode;
        if (isTakePhoto) {
            if (permissions.length > 1) {
                tip = getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation) + "\n \n" +
                        getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation);
            } else {
                tip = getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation);
            }
        } else {
            tip = getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation);
        }
        // If everything is granted the picker opens directly. Otherwise the tip is narrowed to
        // whichever single permission is still missing.
        if (checkPermission(permissions)) {
            mAlbumLauncher.launch(isTakePhoto);
        } else {
            // true when only the camera permission is still missing
            boolean isCameraMissing = true;
            // Camera granted but storage missing: the tip covers storage only. Storage granted but
            // camera missing: the tip covers camera only, and isCameraMissing stays true. In every
            // other case it becomes false.
            if (checkPermission(Manifest.permission.CAMERA) && !(checkPermission(PermissionUtil.getStoragePermission2()))) {
                tip = getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation);
                isCameraMissing = false;
            } else if (checkPermission(PermissionUtil.getStoragePermission2()) && !(checkPermission(Manifest.permission.CAMERA))) {
                tip = getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation);
            } else {
                isCameraMissing = false;
            }
            // When the system says a rationale should be shown, the permissions are requested
            // again with code 101 for the camera or 100 for the album, and the tip appears in a
            // snackbar. Otherwise the request is treated as refused and the user is sent to the
            // settings dialog.
            if (shouldShowRequestPermissionsRationale(permissions)) {
                if (isTakePhoto) {
                    requestCode = 101;
                } else {
                    requestCode = 100;
                }
                requestPermissions(requestCode, null, permissions);

                showSnackbar(view, tip);
            } else {
                showPermissionDialog(isCameraMissing, isTakePhoto);
            }
        }
    }

    /**
     * Picks the refusal text: a camera-only text when only the camera permission is missing for a
     * photo, a different text for other photo cases, and the album text otherwise. The right
     * button opens the app's permission settings.
     */
    private void showPermissionDialog(boolean isCameraMissing, boolean isTakePhoto) {
        String tip;
        //与拍照用途相关
        if (isCameraMissing && isTakePhoto) {
            tip = getString(R.string.camera_permission_refuse_tips);
        } else if (isTakePhoto) {
            tip = getString(R.string.guwpx4t47kwdi2j);
        } else {
            tip = getString(R.string.album_permission_refuse_tips);
        }
        CommBottomConfirmDialog.getPermissionDialog(tip, true)
                .setRightClickListener(v -> AppUtil.jump2PermissionSetting(this)).show(getSupportFragmentManager());
    }

    private void showNicknameEditDialog() {
        EditTextDialog.getInstance(false)
                .setTitle(getString(R.string.change_nickname))
                .setHint(getString(R.string.psl_input_nickname))
                .setContent(mUserInfo.getNickname())
                .setMaxLength(30)
                .setLeftBtnText(getString(R.string.cancel))
                .setRightBtnText(getString(R.string.confirm))
                .setOnTextSettingListener(nickname -> {
                    if (TextUtils.isEmpty(nickname)) {
                        CustomToast.showToast(getString(R.string.psl_input_nickname));
                    } else {
                        mUserInfo.setNickname(nickname);
                        mUserInfo.uploaded = false;
                        mPresenter.saveUserInfo(mUserInfo);
                        mItemNickname.setData(nickname);
                    }
                }).show(getSupportFragmentManager());
    }

    private void showGenderSettingDialog() {
        // Any selection other than 1 is stored as 2; a listener value of 0, for example, is saved
        // as 2.
        GenderSettingDialog.getInstance(mUserInfo.getGender(), true).setOnItemSelectListener(gender -> {
            if (gender != 1) {
                gender = 2;
            }
            mUserInfo.setGender(gender);
            mItemGender.setData(mPresenter.getGenderText(gender));
            mUserInfo.uploaded = false;
            mPresenter.saveUserInfo(mUserInfo);
            // Besides the local save, gender is uploaded immediately as a single field,
            // device-side user info is refreshed, and other screens are told through
            // GENDER_UPDATED.
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "gender", gender, null);
            DeviceSetActions.refreshUserInfo();
            EventBusManager.post(EventConstant.GENDER_UPDATED);
            // The avatar is reloaded only when no custom URL is set, so an uploaded photo is left
            // as it is.
            if (TextUtils.isEmpty(mUserInfo.getAvatarUrl())) {
                refreshAvatar();
            }

        }).show(getSupportFragmentManager());
    }

    private void showBirthSettingDialog() {
        DateSelectionDialog.getInstance(mPresenter.getSelectedDate(mUserInfo.getBirthday()), true)
                .setOnItemSelectListener((year, month, day) -> {
                    // Formatted with Locale.ENGLISH so digits stay ASCII under any device locale.
                    // The same yyyy-MM-dd string is stored and uploaded.
                    mUserInfo.setBirthday(DateUtil.getDateStr(year, month, day, "yyyy-MM-dd", Locale.ENGLISH));

                    mItemBirth.setData(mPresenter.getBirthText(mUserInfo.getBirthday()));
                    mUserInfo.uploaded = false;
                    mPresenter.saveUserInfo(mUserInfo);
                    HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "birthday", DateUtil.getDateStr(year, month, day, "yyyy-MM-dd", Locale.ENGLISH), null);
                }).show(getSupportFragmentManager());
    }

    private void showHeightSettingDialog() {
        HeightSettingDialog.getInstance(mPresenter.getHeightBean(mUserInfo.getHeight(), mUserInfo.getHeightUnit()), true)
                .setOnItemSelectListener((height, unit) -> {
                    // The unit is set before the height so the display branch below reads the
                    // newly chosen unit. That branch follows the same unit-1 rule as
                    // refreshUserInfo.
                    mUserInfo.setHeightUnit(unit);
                    mUserInfo.setHeight(height);
                    if (mUserInfo.getHeightUnit() == 1) {
                        mItemHeight.setData(mPresenter.getHeightText(height, unit)).setUnit(null);
                    } else {
                        mItemHeight.setData(String.valueOf(height)).setUnit(UnitUtil.getHeightUnit(unit));

                    }
                    mUserInfo.uploaded = false;
                    mPresenter.saveUserInfo(mUserInfo);
                    // After the local save, the presenter sends the units to the device; then the
                    // raw height value alone is uploaded.
                    mPresenter.sendUnit2Device(mUserInfo);
                    HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "height", height, null);
                }).show(getSupportFragmentManager());
    }

    private void showWeightSettingDialog() {
        WeightSettingDialog.getInstance(mPresenter.getWeightBean(mUserInfo.getWeight(), mUserInfo.getWeightUnit()), true).setOnItemSelectListener((weight, unit) -> {
            mUserInfo.setWeightUnit(unit);
            // Weight is stored as thousandths of a kilogram. Unit 0 takes the value as entered
            // (70.5 becomes 70500), and other units go through lb2kg first, so a converted 68.04
            // becomes 68040.
            if (unit == 0) {
                mUserInfo.setWeight(Math.round(weight * 1000));
            } else {
                mUserInfo.setWeight(Math.round(UnitUtil.lb2kg(weight) * 1000));
            }

            mItemWeight.setData(mPresenter.getWeightValue(mUserInfo.getWeight(), mUserInfo.getWeightUnit()))
                    .setUnit(UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()));
            mUserInfo.uploaded = false;
            mPresenter.saveUserInfo(mUserInfo);
            mPresenter.sendUnit2Device(mUserInfo);
            // The stored integer in thousandths is uploaded, not the value the user picked.
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "weight", mUserInfo.getWeight(), null);
        }).show(getSupportFragmentManager());
    }

    /**
     * 退出登录
     */
    private void clickLogout() {
        // Reloads the profile and uploads it first if edits are still pending, so changes made on
        // this screen are not lost when the session ends.
        mUserInfo = mPresenter.getUserInfo();
        if (!mUserInfo.uploaded) {
            mPresenter.uploadUserInfo(mUserInfo);
        }
        CommBottomConfirmDialog.getInstance("", getString(R.string.account_logout_confirm),
                getString(R.string.cancel), getString(R.string.exit), true)
                .setRightClickListener(v -> {
                    // The loading view stays up until onLogoutSuccess hides it.
                    mCommLoadingView.setVisibility(View.VISIBLE);
                    mPresenter.logout();
                }).show(getSupportFragmentManager());
    }


    /**
     * Only USER_INFO_UPDATED is handled, and it refreshes the text rows but not the avatar. A null
     * event is ignored after the base class has seen it.
     */
    @Override
    protected void distributeEvent(BaseEvent event) {
        super.distributeEvent(event);
        if (event == null) {
            return;
        }
        int type = event.type;
        if (type == EventConstant.USER_INFO_UPDATED) {
            refreshUserInfo();
        }
    }


    @Override
    protected void onLeftClicked() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // Re-reads the profile and uploads it only when the uploaded flag is false. Device-side
        // user info is refreshed before the screen closes.
        mUserInfo = mPresenter.getUserInfo();
        if (!mUserInfo.uploaded) {
            mPresenter.uploadUserInfo(mUserInfo);
        }
        DeviceSetActions.refreshUserInfo();

        super.onBackPressed();
    }

    @Override
    public void onUploadAvatarSuccess(String localUrl, String avatarUrl) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.setup_success));
        // The new URL is saved locally and broadcast through AVATAR_UPDATED with the URL as
        // payload, so other screens can update.
        mUserInfo.setAvatarUrl(avatarUrl);
        mPresenter.saveUserInfo(mUserInfo);
        EventBusManager.post(new BaseEvent(EventConstant.AVATAR_UPDATED, avatarUrl));
        GlideUtil.loadImgCircle(mIvAvatar, avatarUrl, mIvAvatar.getDrawable());
    }

    @Override
    public void onUploadAvatarFailed() {
        CustomToast.showToast(getString(R.string.setup_failed_2));
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        refreshAvatar();
    }


    @Override
    public void onLogoutSuccess() {
        mCommLoadingView.setVisibility(View.GONE);
        LocalService.start(this);
        if (BasicConfig.isOnlyEmailLogin) {
            startActivity(new Intent(this, OnlyEmailLoginActivity.class));
        } else {
            startActivity(new Intent(this, OneKeyLoginActivity.class));
        }
        finishAllActivitiesExcept(OneKeyLoginActivity.class, BusinessApp.getInstance().getActivityList());
    }

    @Override
    public void onUserInfoUploaded(boolean isSuccess) {
        LogUtil.d("onUserInfoUploaded : " + isSuccess);
    }

    @Override
    public void onNetError() {
        LogUtil.d("onNetError");
    }
}
