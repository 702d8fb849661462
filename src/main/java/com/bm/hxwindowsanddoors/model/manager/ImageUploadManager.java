/*
 * Turns a Bitmap into a JPEG file in the app's cache directory. It then posts that file as a
 * multipart part through a Retrofit interface built by ManagerFactory and returns the server's
 * reply as an Observable. bitmapTofile yields the File that uploadAvatar sends.
 */
package com.bm.hxwindowsanddoors.model.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.bm.hxwindowsanddoors.model.bean.BaseData;
import com.bm.hxwindowsanddoors.model.bean.IconBean;
import com.bm.hxwindowsanddoors.model.bean.Urls;
import com.corelibs.api.ManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * 头像上传：图片存成文件后以 multipart 上传
 */
public class ImageUploadManager {

    private Context context;

    public ImageUploadManager(Context context) {
        this.context = context;
    }

    /**
     * 把图片存成 JPEG 放到缓存目录
     */
    public File bitmapTofile(Bitmap bmp) throws IOException {
        // The file always has the same name, so each call overwrites the previous image.
        File file = new File(context.getCacheDir(), "avatar.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // Closed in finally so the stream is released even when compress throws.
            out.close();
        }
        return file;
    }

    public Observable<BaseData<IconBean>> uploadAvatar(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Sent as the form field "file" under the file's own name, with the image/jpeg type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return ManagerFactory.getFactory().getManager(UploadApi.class).upload(part);
    }

    public interface UploadApi {
        @Multipart
        @POST(Urls.LOAD_ICON_FILE)
        Observable<BaseData<IconBean>> upload(@Part MultipartBody.Part file);
    }
}
