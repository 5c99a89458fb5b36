/*
 * Lets the user pick or take one photo, crop it to a 2:1 frame and compress it, then upload it as
 * their sound-circle cover. Both entry points open PictureSelector with the same request code, so
 * their results meet in onActivityResult. There, the cropped, original or compressed path is
 * chosen and passed to replaceImg. After a successful upload, the chosen path is returned to the
 * caller and the screen closes.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.PathUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换 声友圈封面
 */
public class ReplaceFriendCircleBgActivity extends BaseActivity {

    @BindView(R.id.rl_album)
    RelativeLayout mRlAlbum;
    @BindView(R.id.rl_camera)
    RelativeLayout mRlCamera;
    /**
     * Holds the last selection. It is passed back through selectionMedia so that the picker opens
     * with it preselected.
     */
    private List<LocalMedia> selectList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_replace_friend_circle_bg;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("更换声友圈封面");
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds a timestamped path under external storage. Only its parent directory is acted on
        // here: mkdirs creates it together with any missing intermediate folders.
        File file = new File(Environment.getExternalStorageDirectory(), "/金彩/图片/" + System.currentTimeMillis() + ".jpg");
        LogUtil.i("图片总路径", "--->" + file.getAbsolutePath());

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    /**
     * Both rows open PictureSelector and differ only in gallery versus camera and the previewEggs
     * flag. Both ask for exactly one image, cropped to 640×320.
     */
    @OnClick({R.id.rl_album, R.id.rl_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_album:
                // Gallery mode, which also offers a camera tile inside the grid because isCamera
                // is true.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .compressSavePath(PathUtil.getPath())
                        .withAspectRatio(640, 320)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .isDragFrame(true)
                        .previewEggs(true)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .cropWH(640, 320)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rl_camera:
                // Camera mode sends the shot straight into the same crop and compress options, and
                // its result returns under the same CHOOSE_REQUEST code.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .compressSavePath(PathUtil.getPath())
                        .withAspectRatio(640, 320)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .isDragFrame(true)
                        .previewEggs(false)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .cropWH(640, 320)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * Result code handed back by setResult after a successful upload.
     */
    private int RESULT_CODE = 0;

    /*
     * 选图/裁剪回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. For CHOOSE_REQUEST, minSelectNum(1) means the
        // result list is expected to hold one item.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String imagePath = "";
                    // 已裁剪且未压缩：用裁剪图
                    boolean isCut = media.isCut() && !media.isCompressed();
                    // 未压缩：用原图
                    boolean isCompressed = !media.isCompressed() && (!media.isCut() || !media.isCompressed());

                    // For example: cut and not compressed → the cut path; not cut and not
                    // compressed → the original path; compressed → both flags are false → the
                    // compressed path. The second flag is true exactly when the image is not
                    // compressed.
                    if (isCut) {
                        imagePath = media.getCutPath();
                    } else if (isCompressed) {
                        imagePath = media.getPath();
                    } else {
                        imagePath = media.getCompressPath();
                    }
                    replaceImg(imagePath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the chosen image file with the current user id. The server's info text is shown
     * whatever the status; only a status of "1" returns the path and closes the screen.
     */
    private void replaceImg(String imagePath) {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        // Putting a File into HttpParams makes OkGo send the request as a multipart upload with
        // that file under photo_url.
        params.put("photo_url", new File(imagePath));
        HttpUtils.okPost("http://app.example/app/kaiyan_friend.php?action=upload_cover_picture", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body());
                    // The status is read as a string and compared with "1", so a numeric 1 in the
                    // JSON matches too, because optString converts it.
                    String status = js.optString("status");
                    String info = js.optString("info");
                    ToastUtils.showShort(mContext, info);
                    if (TextUtils.equals(status, "1")) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", imagePath);
                        // The caller receives the local imagePath, not a server URL, under the key
                        // imagePath.
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
