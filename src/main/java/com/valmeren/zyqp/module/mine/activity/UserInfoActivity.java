/*
 * Lets the signed-in user view and edit a profile. The profile is fetched through
 * UserInfoInteractor, fills the text views, and each editable value is kept twice: as the loaded
 * original and as a pending copy that the edit dialogs change. Pending edits are sent only when
 * the user presses back and confirms the save prompt. When EditUserInfoInteractor then reports
 * code 200, a few values are cached in SPUtils and the activity finishes. The avatar takes a
 * separate path: camera or gallery behind runtime permission checks, then the system crop
 * activity, then an immediate upload through UploadHeadfileInteractor. Request codes route each
 * startActivityForResult call or permission request back to its step in onActivityResult or
 * onRequestPermissionsResult.
 */
package com.valmeren.zyqp.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.login.entity.UserInfoEntity;
import com.valmeren.zyqp.module.login.interactor.UserInfoInteractor;
import com.valmeren.zyqp.module.mine.entity.CustomerFileUploadResultEntity;
import com.valmeren.zyqp.module.mine.entity.EditUserInfoEntity;
import com.valmeren.zyqp.module.mine.interactor.EditUserInfoInteractor;
import com.valmeren.zyqp.module.mine.interactor.UploadHeadfileInteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.api.ProgressRequestListener;
import com.valmeren.zyqp.util.DialogHelper;
import com.valmeren.zyqp.util.FileUtils;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.PermissionUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.CircleImageView;
import com.valmeren.zyqp.widget.LabelBarView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class UserInfoActivity extends BaseActivity {
    /**
     * Codes 100 and 101 each serve as both a permission request code and an activity request code;
     * these arrive in different callbacks, so they do not collide.
     */
    private static final int REQUEST_CHOICE_CAMERA = 100;
    private static final int REQUEST_CHOICE_GALLERY = 101;
    /**
     * Marks the crop result; the output is read from cropFile, not from the returned intent.
     */
    private static final int START_CROP_IMAGE_REQUEST = 102;
    /**
     * Marks the return from PersonalAttributesActivity; a RESULT_OK reloads the whole profile.
     */
    private static final int REQUEST_CHANGE_PROPERTY = 103;
    /*头像地址*/
    private String headImgUrl;

    /**
     * Empty file the camera writes its photo into; toCamera sets it, and the camera result is
     * handled only when it is not null.
     */
    private File mTmpFile;
    @BindView(R.id.iv_flag_name)
    ImageView ivFlagName;
    @BindView(R.id.iv_flag_gender)
    ImageView ivFlagGender;
    @BindView(R.id.iv_flag_birthday)
    ImageView ivFlagBirthday;
    @BindView(R.id.iv_flag_headimg)
    ImageView ivFlagHeadimg;
    /**
     * Target file of the crop activity, created afresh by each startPhoneZoom call and read when
     * START_CROP_IMAGE_REQUEST returns.
     */
    private File cropFile;
    /**
     * URI of the picture about to be cropped: either the camera target or the gallery pick,
     * whichever flow ran last.
     */
    private Uri imageUri;
    //原昵称
    private String nickname = "";
    //新昵称
    private String newNickname = "";
    //原生日
    private String birthday = "";
    //新生日
    private String newBirthday = "";
    @BindView(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @BindView(R.id.rl_head_img_container)
    RelativeLayout rlHeadImgContainer;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_name_container)
    RelativeLayout rlNameContainer;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_nickname_container)
    RelativeLayout rlNicknameContainer;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender_container)
    RelativeLayout rlGenderContainer;
    @BindView(R.id.rl_birthday_container)
    RelativeLayout rlBirthdayContainer;
    /**
     * Gender code from the server; 0 is shown as unknown, 1 as male and 2 as female. newSex starts
     * equal to it, and the gender dialog can set it only to 1 or 2.
     */
    private int sex;
    private int newSex;
    /**
     * Birthday parts as strings without leading zeros, used only to preset the date dialog; they
     * are set on each profile load and not after a pick.
     */
    private String day;
    private String month;
    private String year;
    /**
     * Parts of the last picked date after clamping to today; only newBirthday, built from them, is
     * compared and saved.
     */
    private int newDay;
    private int newMonth;
    private int newYear;
    @BindView(R.id.lbv_attributes)
    LabelBarView mLbvAttributes;
    @BindView(com.game2000.zyqp.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_contact_information)
    RelativeLayout rlContactInformation;
    @BindView(R.id.tv_contact_information)
    TextView tvContactInformation;
    @BindView(R.id.rl_store_name)
    RelativeLayout rlStoreName;
    @BindView(R.id.rl_store_location)
    RelativeLayout rlStoreLocation;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_location)
    TextView tvStoreLocation;
    //原真实姓名
    private String name = "";
    //新真实姓名
    private String newName = "";
    //联系方式
    private String contactInformation = "";
    //新联系方式
    private String newContactInformation = "";
    //小店名称
    private String storeName = "";
    //新小店名称
    private String newStoreName = "";
    //小店地址
    private String storeLocation = "";
    //新小店地址
    private String newStoreLocation = "";
    /**
     * Permission sets checked before opening the camera or the gallery; both include storage
     * write.
     */
    private final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final String[] PERMISSION_GALLERY = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Loads the profile over the network; the views are filled only in the callback.
        initData();
    }

    /**
     * Also runs when the attributes screen returns RESULT_OK, which resets every pending edit to
     * the server values because initView copies the originals into the new fields.
     */
    private void initData() {
        UserInfoInteractor userInfoInteractor = new UserInfoInteractor(new Interactor.Callback<ApiResponseEntity<UserInfoEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<UserInfoEntity> userInfoEntityApiResponseEntity) {
                // Any code other than 200 leaves the labels empty and the originals at their field
                // defaults, with no message shown.
                if (userInfoEntityApiResponseEntity.getResultCode() == 200) {
                    UserInfoEntity userInfoEntity = userInfoEntityApiResponseEntity.getDatas();
                    initView(userInfoEntity);
                }
            }
        });
        userInfoInteractor.execute();
    }

    /**
     * Copies each server value into both the original and the pending field, so a fresh load
     * compares as unchanged in onBackPressed, and then shows the values.
     */
    private void initView(UserInfoEntity userInfoEntity) {
        headImgUrl = userInfoEntity.getAvator();
        nickname = userInfoEntity.getMember_name();
        sex = userInfoEntity.getMember_sex();
        // A missing birthday falls back to a fixed date so the split below has three parts; the
        // fallback also becomes the original, so it counts as unchanged.
        birthday = userInfoEntity.getMember_birthday() != null ? userInfoEntity.getMember_birthday() :
                "2018-01-01";
        name = userInfoEntity.getMember_truename();
        contactInformation = userInfoEntity.getContact();
        storeName = userInfoEntity.getShop_name();
        storeLocation = userInfoEntity.getShop_address();
        newNickname = nickname;
        newBirthday = birthday;
        newSex = sex;
        newName = name;
        newContactInformation = contactInformation;
        newStoreName = storeName;
        newStoreLocation = storeLocation;
        // Splits on hyphens; for example "1990-03-07" gives year "1990", month "03" and day "07".
        String[] split = birthday.split("-");
        year = split[0];
        month = split[1];
        day = split[2];
        // Strips leading zeros so the date dialog gets plain numbers: month "03" becomes "3" and
        // day "07" becomes "7".
        if (!TextUtils.isEmpty(month)) {
            month = month.replaceFirst("^0*", "");
        }
        if (!TextUtils.isEmpty(day)) {
            day = day.replaceFirst("^0*", "");
        }
        tvNickname.setText(nickname);
        mLbvAttributes.setRightText(userInfoEntity.getProperty());
        tvBirthday.setText(birthday);
        tvGender.setText(sex == 0 ? "未知" : sex == 1 ? "男" : "女");
        tvName.setText(name);
        tvContactInformation.setText(contactInformation);
        tvStoreName.setText(storeName);
        tvStoreLocation.setText(storeLocation);
        // The avatar URL cached after the last upload is kept only when it equals the server URL;
        // otherwise, including when it is empty, the server URL is used, so the loaded image
        // always follows the server value.
        String headImgUrl_pre = (String) SPUtils.get("User_headImgUrl", "");
        if (headImgUrl_pre == null || headImgUrl_pre.isEmpty() || !headImgUrl_pre.equals(headImgUrl)) {
            headImgUrl_pre = headImgUrl;
        }
        // With no URL at all, the default avatar drawable is shown.
        if (!TextUtils.isEmpty(headImgUrl_pre)) {
            ImageLoader.load(headImgUrl_pre, civHeadImg);
        } else {
            civHeadImg.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_headimg_default));
        }
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_user_info;
    }

    @Override
    protected String getTitleResource() {
        return "个人资料";
    }

    /**
     * A single handler serves every row. The text rows change only pending fields and labels; the
     * attributes row opens another screen; the avatar row starts an upload that does not depend on
     * the save prompt.
     */
    @OnClick({R.id.rl_head_img_container, R.id.rl_name_container, R.id.rl_nickname_container, R.id
            .rl_birthday_container, R.id.rl_gender_container, R.id.rl_contact_information, R.id.rl_store_name, R.id
            .rl_store_location, R.id.lbv_attributes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lbv_attributes:
                //个人属性设置
                Intent intent = new Intent(this, PersonalAttributesActivity.class);
                startActivityForResult(intent, REQUEST_CHANGE_PROPERTY);
                break;
            case R.id.rl_head_img_container:
                //修改头像
                choisePhoto();
                break;
            case R.id.rl_name_container:
                //修改真实姓名
                showEditName();
                break;
            case R.id.rl_nickname_container:
                showEditNickName();
                break;
            case R.id.rl_gender_container:
                showDialogChoiceSex();
                break;
            case R.id.rl_birthday_container:
                showDialogChoiceDate();
                break;
            case R.id.rl_contact_information:
                //修改联系方式
                showEditPhone();
                break;
            case R.id.rl_store_name:
                //修改小店名称
                showDialogStoreName();
                break;
            case R.id.rl_store_location:
                //修改小店地址
                showDialogStoreLocation();
                break;
        }
    }

    private void showDialogStoreName() {
        // Each edit dialog is preset with the pending value, so reopening it shows the last edit;
        // confirming updates the pending field and its label, and cancelling changes nothing.
        DialogHelper.showEditDialog(this, "请输入新的小店名称", newStoreName, new DialogHelper.IOnEditDialogCancelConfirmListener() {
            @Override
            public void onConfirm(String text) {
                newStoreName = text;
                tvStoreName.setText(newStoreName);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showDialogStoreLocation() {
        // Works the same way as the store name dialog, for the store address.
        DialogHelper.showEditDialog(this, "请输入新的小店地址", newStoreLocation, new DialogHelper
                .IOnEditDialogCancelConfirmListener() {
            @Override
            public void onConfirm(String text) {
                newStoreLocation = text;
                tvStoreLocation.setText(newStoreLocation);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showDialogChoiceDate() {
        // The dialog is seeded with the loaded date parts, not with the last pick.
        DialogHelper.showDateSelectDialog(this, year, month, day, new DialogHelper.IOnDateChoiseListener() {
            @Override
            public void onResult(String year, String month, String day) {
                // Integer.valueOf also drops leading zeros, so month and day are saved without
                // padding.
                newYear = Integer.valueOf(year);
                newMonth = Integer.valueOf(month);
                newDay = Integer.valueOf(day);
                // Clamps a date in the current year so it cannot be later than today;
                // Calendar.MONTH counts from 0, hence the +1. Example: with current month 5 and
                // day 10, a pick of month 7, day 20 becomes month 5, then day 10. A pick of month
                // 4, day 20 is kept, because the day is clamped only in the current month. Other
                // years pass unchanged.
                Calendar instance = Calendar.getInstance();
                int current_year = instance.get(Calendar.YEAR);
                int current_month = instance.get(Calendar.MONTH) + 1;
                int current_day = instance.get(Calendar.DATE);
                if (newYear == current_year) {//选择为当年生日,则以当月与当日为限制对象
                    newMonth = newMonth > current_month ? current_month : newMonth;
                    if (newMonth == current_month) {
                        newDay = newDay > current_day ? current_day : newDay;
                    }
                }
                // The year keeps the dialog's string, while month and day use the clamped numbers,
                // giving text such as "1990-3-7".
                newBirthday = String.format("%s-%s-%s", year, String.valueOf(newMonth), String.valueOf(newDay));
                tvBirthday.setText(newBirthday);
            }
        });
    }

    /**
     * 编辑昵称
     */
    private void showEditNickName() {
        // Same edit-dialog pattern, applied to the nickname.
        DialogHelper.showEditDialog(this, "请输入新的昵称", newNickname, new DialogHelper.IOnEditDialogCancelConfirmListener() {
            @Override
            public void onConfirm(String text) {
                newNickname = text;
                tvNickname.setText(newNickname);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 编辑姓名
     */
    private void showEditName() {
        // Same edit-dialog pattern, applied to the real name.
        DialogHelper.showEditDialog(this, "请输入新的姓名", newName, new DialogHelper.IOnEditDialogCancelConfirmListener() {
            @Override
            public void onConfirm(String text) {
                newName = text;
                tvName.setText(newName);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 编辑联系方式
     */
    private void showEditPhone() {
        // Same edit-dialog pattern, applied to the contact information.
        DialogHelper.showEditDialog(this, "请输入新的联系方式", newContactInformation, new DialogHelper
                .IOnEditDialogCancelConfirmListener() {
            @Override
            public void onConfirm(String text) {
                newContactInformation = text;
                tvContactInformation.setText(newContactInformation);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 选择性别
     */
    private void showDialogChoiceSex() {
        // The dialog offers no unknown option, so a user choice is always 1 or 2.
        DialogHelper.showChoiseDialogSex(this, new DialogHelper.IOnDialogChoiseSex() {
            @Override
            public void onMaleChoise() {
                newSex = 1;
                tvGender.setText("男");
            }

            @Override
            public void onFemaleChoise() {
                newSex = 2;
                tvGender.setText("女");
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 选择图片获取方式
     */
    private void choisePhoto() {
        // Both handlers are marked for API 23 because the permission helpers they reach are marked
        // that way.
        DialogHelper.showChoiceDialogPic(this, new DialogHelper.IOnDialogChoicePic() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onCameraChoice() {
                showCameraAction();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onGalleryChoice() {
                showGalleryAction(UserInfoActivity.this);
            }
        });
    }

    /**
     * 图库选择
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showGalleryAction(Activity activity) {
        // Has three outcomes. If permission is granted, the picker opens. If it was refused
        // before, an explanation dialog appears and its button requests again. If it was refused
        // with do-not-ask, the request is made directly, and onRequestPermissionsResult handles
        // the answer.
        PermissionUtils.checkMorePermissions(this, PERMISSION_GALLERY, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                toGallery();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.showExplainDialog(UserInfoActivity.this, permission, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(UserInfoActivity.this, PERMISSION_GALLERY,
                                REQUEST_CHOICE_GALLERY);

                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(UserInfoActivity.this, PERMISSION_GALLERY,
                        REQUEST_CHOICE_GALLERY);
            }
        });
    }

    /**
     * Opens a single-image gallery without a camera tile; the chosen path returns under
     * "select_result" with REQUEST_CHOICE_GALLERY.
     */
    private void toGallery() {
        MultiImageSelector.create(this)
                .showCamera(false) // show camera or not
                .count(1) // max select image size
                .single() // single mode
                .start(this, REQUEST_CHOICE_GALLERY);
    }

    /**
     * 调用相机获取图片
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showCameraAction() {
        // Same three-way permission handling as showGalleryAction, using the camera permission set
        // and REQUEST_CHOICE_CAMERA.
        PermissionUtils.checkMorePermissions(this, PERMISSION_CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                toCamera();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils.showExplainDialog(UserInfoActivity.this, permission, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(UserInfoActivity.this, PERMISSION_CAMERA,
                                REQUEST_CHOICE_CAMERA);

                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(UserInfoActivity.this, PERMISSION_CAMERA,
                        REQUEST_CHOICE_CAMERA);
            }
        });
    }

    /**
     * Creates a temp file, points the capture intent at it through EXTRA_OUTPUT, and starts the
     * camera; onActivityResult then crops that file through imageUri.
     */
    private void toCamera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops with a toast when no app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 创建图片文件对象，用于保存拍照图片
            try {
                mTmpFile = FileUtils.createTmpFile(this);
                LogUtils.d("outputFormat, " + mTmpFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The capture starts only if the temp file exists; when createTmpFile threw, this
            // check decides whether to go on.
            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.game2000.zyqp" + ".fileprovider",
                            mTmpFile);
                } else {
                    imageUri = Uri.fromFile(mTmpFile);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // A failure to start is only logged, and the user sees no message.
                try {
                    startActivityForResult(intent, REQUEST_CHOICE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("拍照失败");
            }
        } else {
            ToastUtils.show("找不到系统相机");
        }
    }

    /**
     * Runs after a system permission prompt. When permission is granted, control goes back through
     * showCameraAction or showGalleryAction, which check again and then open the camera or
     * gallery. A refusal shows a toast, and with do-not-ask it also offers the app settings.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOICE_CAMERA:
                PermissionUtils.onRequestMorePermissionsResult(this, PERMISSION_CAMERA, new PermissionUtils
                        .PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showCameraAction();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showLong("打开相机需要拍照权限和存储权限");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ToastUtils.showLong("打开相机需要拍照权限和存储权限");
                        PermissionUtils.showToAppSettingDialog(UserInfoActivity.this);
                    }
                });
                break;
            case REQUEST_CHOICE_GALLERY:
                PermissionUtils.onRequestMorePermissionsResult(this, PERMISSION_GALLERY, new PermissionUtils
                        .PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        showGalleryAction(UserInfoActivity.this);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtils.showLong("打开相册需要存储权限");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ToastUtils.showLong("打开相册需要存储权限");
                        PermissionUtils.showToAppSettingDialog(UserInfoActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHANGE_PROPERTY:
                    // Reloading resets any unsaved text edits to the server values.
                    initData();
                    break;
                case REQUEST_CHOICE_CAMERA:
                    //调用相机后返回
                    if (mTmpFile != null) {
                        startPhoneZoom(imageUri);
                        LogUtils.d("picUrl", "pic: " + mTmpFile.getAbsolutePath());
                    }
                    break;
                case REQUEST_CHOICE_GALLERY:
                    //调用相册后返回
                    List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null) {
                        String picPath = mSelectPath.get(0);
                        File picFile = new File(picPath);
                        // Picks the URI the same way toCamera does, so the crop activity can read
                        // the chosen file on API 24 and later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.game2000.zyqp" + ".fileprovider",
                                    picFile);
                        } else {
                            imageUri = Uri.fromFile(picFile);
                        }
                        startPhoneZoom(imageUri);
                        LogUtils.d("picUrl", "pic s: " + picPath);
                    }
                    break;
                case START_CROP_IMAGE_REQUEST:
                    // Uses the file created in startPhoneZoom; the returned intent is not read.
                    String path = cropFile.getPath();
                    showHeadPic(path);
                    break;
            }
        }
    }

    /**
     * 裁剪方法
     */
    private void startPhoneZoom(Uri uri) {
        // Sends an implicit crop intent for the given URI; the result comes back with
        // START_CROP_IMAGE_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 根据不同的手机进行裁剪
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("scale", true);
        // The cropped image is written to cropFile through EXTRA_OUTPUT instead of coming back as
        // intent data.
        intent.putExtra("return-data", false); //需要输出到文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);    //去除人脸检测
        // If the file cannot be created, the crop still starts, but without an output target.
        try {
            cropFile = FileUtils.createTmpFile(this);
            Uri cropImageUri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, START_CROP_IMAGE_REQUEST);
    }

    /**
     * 上传头像,并保存到本地
     */
    private void showHeadPic(String picPath) {
        // Uploads the cropped file and, on success, shows the new avatar and records it locally.
        LogUtils.e("picPath:" + picPath);
        LogUtils.e("压缩的图片大小：" + new File(picPath).length());
        // A copy goes to the app cache before the upload; the success branch later reads the
        // bitmap from head.jpg in the cache directory, not from picPath.
        FileUtils.copyFileToCache(this, picPath);
        UploadHeadfileInteractor fileUploadInteractor = new UploadHeadfileInteractor(this, picPath, new
                ProgressRequestListener() {
                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

                    }
                },
                new Interactor.Callback<ApiResponseEntity<CustomerFileUploadResultEntity>>() {
                    @Override
                    public void onComplete(ApiResponseEntity<CustomerFileUploadResultEntity>
                                                   apiResponseEntity) {
                        // The loading view shown before execute is hidden on every response,
                        // whether it succeeds or not.
                        hiddenLoading();
                        if (apiResponseEntity.getResultCode() == 200) {
                            CustomerFileUploadResultEntity resultEntity = apiResponseEntity
                                    .getDatas();
                            if (resultEntity != null) {
                                // Stores the returned avatar URL and the local path; initView
                                // compares the stored URL with the server's on the next load.
                                SPUtils.put("User_headImgUrl", resultEntity.getMember_avatar());
                                String headImg_local = getCacheDir().getAbsolutePath() + "/head.jpg";
                                SPUtils.put("User_headImg_local", headImg_local);
                                Bitmap bm = BitmapFactory.decodeFile(headImg_local);
                                civHeadImg.setImageBitmap(bm);
                                ToastUtils.show("上传成功");
                            }
                        } else {
                            ToastUtils.show(apiResponseEntity.getResultMsg());
                        }

                    }
                });
        // Shows the loading view before the request so that the callback can hide it.
        showLoading();
        fileUploadInteractor.execute();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when every pending text field and the gender match their originals; the
        // avatar and the attributes are not part of this check, because the avatar is uploaded as
        // soon as it is chosen.
        if (TextUtils.equals(nickname, newNickname) && sex == newSex && TextUtils.equals(birthday, newBirthday) && TextUtils.equals(name, newName) &&
                TextUtils.equals(contactInformation, newContactInformation) && TextUtils.equals(storeName, newStoreName) &&
                TextUtils.equals(storeLocation, newStoreLocation)) {
            super.onBackPressed();
        } else {
            DialogHelper.showCancelConfirmDialog(this, "资料已修改,是否保存?", new DialogHelper.IOnDialogCancelConfirmListener() {
                @Override
                public void onCancel() {
                    // Discarding leaves without saving, and the pending values are dropped.
                    UserInfoActivity.super.onBackPressed();
                }

                @Override
                public void onConfirm() {
                    // Saving keeps the screen open until the server answers, and the activity
                    // finishes only on code 200.
                    updateUserInfo();
                }
            });
        }
    }

    private void updateUserInfo() {
        EditUserInfoEntity editUserInfoEntity = new EditUserInfoEntity();
        editUserInfoEntity.setSex(newSex);
        // The birthday is read from the label, which always holds either the loaded value or the
        // last picked one.
        editUserInfoEntity.setBirthday(tvBirthday.getText().toString().trim());
        editUserInfoEntity.setNicheng(newNickname);
        // A null name is sent as an empty string; the other fields are passed as they are.
        editUserInfoEntity.setName(newName == null ? "" : newName);
        editUserInfoEntity.setContactInformation(newContactInformation);
        editUserInfoEntity.setStoreName(newStoreName);
        editUserInfoEntity.setStoreLocation(newStoreLocation);
        EditUserInfoInteractor editUserInfoInteractor = new EditUserInfoInteractor(editUserInfoEntity, new Interactor
                .Callback<ApiResponseEntity>() {
            @Override
            public void onComplete(ApiResponseEntity apiResponseEntity) {
                hiddenLoading();
                if (apiResponseEntity.getResultCode() == 200) {
                    save2Sp();
                    ToastUtils.show("保存成功");
                    // RESULT_OK lets a caller that started this screen for a result refresh;
                    // toUserInfoActivity itself starts it without a request code.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(apiResponseEntity.getResultMsg());
                }
            }
        });
        showLoading();
        editUserInfoInteractor.execute();
    }

    private void save2Sp() {
        // Only the birthday, gender and nickname are cached locally; the name, contact and store
        // fields are not.
        SPUtils.put("User_birthday", newBirthday);
        SPUtils.put("User_sex", newSex);
        SPUtils.put("User_nickname", newNickname);
    }

    public static void toUserInfoActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound after the base onCreate returns, so the @BindView fields are null before
        // this call.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
