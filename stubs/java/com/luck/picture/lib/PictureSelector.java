// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves in a
// support-library build: picks images or videos through the device's own gallery or camera (see
// PictureSelectionModel), turns the answer into LocalMedia files, and previews images (a
// full-screen pager of zoomable images) and videos (a full-screen player).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The pick last started, read back when its result arrives. */
    static PictureSelectionModel sPending;
    private static Context sContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Pick from the gallery: PictureMimeType.ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    /** Take a new photo (or video) with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    /** The files chosen, from the result Intent of forResult; never null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the chosen list back from an extra of data. This stub rebuilds the
        // list from the returned URIs, or from the camera thumbnail, together with the options of
        // the last forResult held in sPending. A result of an older or different pick is therefore
        // read with the newest pick's options.
        PictureSelectionModel request = sPending;
        List<LocalMedia> result = new ArrayList<>();
        if (sContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        }
        if (uris.isEmpty() && request != null && request.mCamera && request.mCameraUri != null && thumbnail == null) {
            uris.add(request.mCameraUri);
        }
        boolean video = request != null && request.mMimeType == PictureMimeType.ofVideo();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                result.add(new LocalMedia(path, mimeOf(uri, path, video)));
            }
        }
        if (uris.isEmpty() && thumbnail != null) {
            File file = new File(PictureFileUtils.getCacheDir(sContext), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
                result.add(new LocalMedia(file.getPath(), "image/jpeg"));
            } catch (Exception e) {
                file.delete();
            }
        }
        if (request != null && request.mSelectionMode == PictureConfig.MULTIPLE && !request.mCamera) {
            List<LocalMedia> merged = new ArrayList<>();
            for (LocalMedia old : request.mSelectionMedia) {
                boolean again = false;
                for (LocalMedia m : result) {
                    again |= m.getPath().equals(old.getPath());
                }
                if (!again) {
                    merged.add(old);
                }
            }
            merged.addAll(result);
            result = merged;
        }
        // The list is cut to the newest max entries. For example, 3 kept files plus 8 new ones
        // with maxSelectNum 9 give 11 entries, and subList(2, 11) drops the two oldest kept files.
        // The library's own picker instead stops the choice at the limit.
        int max = request == null ? Integer.MAX_VALUE : Math.max(1, request.mSelectionMode == PictureConfig.SINGLE ? 1 : request.mMaxSelectNum);
        return result.size() > max ? new ArrayList<>(result.subList(result.size() - max, result.size())) : result;
    }

    /** A readable file path for uri: the file itself, the MediaStore file, or a copy in the picker's cache. */
    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = sContext.getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
                return c.getString(0);
            }
        } catch (RuntimeException ignored) {
            // not a MediaStore entry: copied below
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(PictureFileUtils.getCacheDir(sContext), "PIC_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private static String mimeOf(Uri uri, String path, boolean video) {
        String mime = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? sContext.getContentResolver().getType(uri) : null;
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString()));
        }
        if (mime == null) {
            mime = video ? "video/mp4" : "image/jpeg";
        }
        return mime;
    }

    /** Full-screen, zoomable images, starting at position; a tap closes. */
    public void externalPicturePreview(int position, final List<LocalMedia> medias) {
        // The images are shown in a full-screen Dialog on this activity, rather than in the
        // library's own preview activity.
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(mActivity);
        final int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView view = new PhotoView(container.getContext());
                view.setImageBitmap(decode(medias.get(position).getFinalPath(), width));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    private static Bitmap decode(String path, int width) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (width > 0 && o.outWidth / (o.inSampleSize * 2) >= width) {
            o.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, o);
    }

    /** Plays a local video full-screen with playback controls. */
    public void externalPictureVideo(String path) {
        // The video likewise plays in a Dialog here, not in the library's own video player
        // activity.
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(mActivity);
        VideoView video = new VideoView(mActivity);
        video.setMediaController(new MediaController(mActivity));
        video.setVideoPath(path);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        dialog.setContentView(root);
        dialog.show();
        video.start();
    }
}
