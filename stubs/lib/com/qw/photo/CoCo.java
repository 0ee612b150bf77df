// Stand-in for CoCo (com.qw.photo): takes a photo with the system camera or picks one from the
// gallery through a headless support Fragment, copies it into the target file and returns it
// with a compressed bitmap.
package com.qw.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.qw.photo.callback.GetImageCallBack;
import com.qw.photo.dispose.ImageDisposer;
import com.qw.photo.pojo.PickResult;
import com.qw.photo.pojo.TakeResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CoCo {
    private final FragmentActivity activity;

    private CoCo(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CoCo with(FragmentActivity activity) {
        return new CoCo(activity);
    }

    public Request<TakeResult> take(File targetFile) {
        return new Request<>(activity, targetFile, false);
    }

    public Request<PickResult> pick(File targetFile) {
        return new Request<>(activity, targetFile, true);
    }

    public static final class Request<T> {
        private final FragmentActivity activity;
        private final File targetFile;
        private final boolean pick;
        private ImageDisposer disposer = new ImageDisposer();
        private GetImageCallBack<T> callBack;
        private Uri cameraUri;

        Request(FragmentActivity activity, File targetFile, boolean pick) {
            this.activity = activity;
            this.targetFile = targetFile;
            this.pick = pick;
        }

        public Request<T> applyWithDispose(ImageDisposer disposer) {
            this.disposer = disposer;
            return this;
        }

        public void start(GetImageCallBack<T> callBack) {
            this.callBack = callBack;
            ImageFragment fragment = new ImageFragment();
            fragment.request = this;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "CoCo").commitNow();
        }

        Intent intent() {
            if (pick) {
                return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            // the camera writes into a MediaStore entry of ours, copied into targetFile afterwards
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (cameraUri == null) {
                throw new IllegalStateException("cannot create the photo entry");
            }
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        @SuppressWarnings("unchecked")
        void onResult(int resultCode, Intent data) {
            ContentResolver resolver = activity.getContentResolver();
            T result;
            try {
                if (resultCode != Activity.RESULT_OK) {
                    callBack.onCancel();
                    return;
                }
                Uri source = pick ? (data == null ? null : data.getData()) : cameraUri;
                if (source == null) {
                    throw new IOException("no image");
                }
                try (InputStream in = resolver.openInputStream(source);
                     OutputStream out = new FileOutputStream(targetFile)) {
                    if (in == null) {
                        throw new IOException("cannot read " + source);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                callBack.onDisposeStart();
                android.graphics.Bitmap bitmap = disposer.dispose(targetFile);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + targetFile);
                }
                result = (T) (pick ? new PickResult(bitmap, targetFile) : new TakeResult(bitmap, targetFile));
            } catch (IOException | RuntimeException e) {
                callBack.onFailed(e);
                return;
            } finally {
                if (cameraUri != null) {
                    resolver.delete(cameraUri, null, null);
                }
            }
            callBack.onSuccess(result);
        }

        void onStartFailed(Exception e) {
            if (cameraUri != null) {
                activity.getContentResolver().delete(cameraUri, null, null);
            }
            callBack.onFailed(e);
        }
    }

    /** Headless fragment that starts the camera/gallery and receives its result. */
    public static class ImageFragment extends Fragment {
        Request<?> request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                remove();
                return;
            }
            try {
                startActivityForResult(request.intent(), 1);
            } catch (RuntimeException e) {
                remove();
                request.onStartFailed(e);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            remove();
            if (request != null) {
                request.onResult(resultCode, data);
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
