/*
 * Starts the camera, gallery and crop activities for an Activity, then handles the resulting
 * images: it decodes a picked Uri at reduced size, writes a Bitmap to a JPEG file and deletes
 * temporary files. Results come back through the activity's onActivityResult with request code 10
 * for the camera, 20 for the gallery and 30 for crop, so the activity must branch on these same
 * numbers. showPickDialog offers the gallery and camera choices through PickerItemListener.
 */
package com.elmetra.shopping.android.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或者从相册选取图片
 *
 */
public final class ImagePicker {

	Activity activity;
	public ImagePicker(Activity acti) {
		this.activity = acti;
	}




	/**
	 * 保存裁剪之后的图片数据
	 * @param bitmap
	 */
	public static String saveBitmapToSdcard(Bitmap bitmap){
		// The file name is the current time in milliseconds, so two saves in the same millisecond
		// target the same file.
		String newfilePath=Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
		File file = new File(newfilePath);
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			// Quality 50 on the 0–100 JPEG scale; the path is returned even if writing failed,
			// because the IOException is only printed.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			stream.flush();
		} catch (IOException e){
			e.printStackTrace();
		} finally {
			closeQuietly(stream);
		}
		return newfilePath; 
	}

	
	/**
	 * 删除本地临时文件
	 * @param filePath	删除文件的路径
	 */
	public static void deleteFile(String filePath) {
		if (filePath == null || filePath.length() <= 0) {
			return;
		}

		File file = new File(filePath);
		if (file.exists() && !file.isDirectory()) {
			file.delete();
		}
	}
	
	public static  Uri cropImage(Uri uri, Activity activity) {  
		Intent intent = new Intent("com.android.camera.action.CROP");  
		intent.setDataAndType(uri, "image/*");  
		intent.putExtra("crop", "true");
		// The crop output location is built from this name through
		// PriceFormatter.getDownloadFilePath and returned, so the caller can read the cropped file
		// once request code 30 comes back.
		String filePath="/head.jpg";
		Uri muri =Uri.parse("file:///"+PriceFormatter.getDownloadFilePath(filePath, activity));

		intent.putExtra("output", muri);  
		
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, 30);  
		return muri;
	} 
	/**
	 * 对图片URI进行压缩
	 * @param uri		图片URI
	 * @return			压缩后的图片
	 */
	public final Bitmap decodeUri(Uri uri) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			// 用来存储图片的选项信息
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inTempStorage = new byte[100 * 1024];
			// 设置图片的颜色质量
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// 设置图片可以被回收
			options.inPurgeable = true;
			// Decodes at half width and height, so a 4000×3000 photo becomes 2000×1500; together
			// with RGB_565 at 2 bytes per pixel, this needs about an eighth of the full-size ARGB
			// memory.
			options.inSampleSize = 2;
			// 获取资源图片
			is = activity.getContentResolver()
					.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			if (bitmap == null) {
				return null;
			}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BitmapDrawable db = new BitmapDrawable(bitmap);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(is);
		}
		return bitmap;
	}

	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public final void showPickDialog() {
		String[] choice = { "相册", "拍照" };
		new AlertDialog.Builder(activity)
				.setItems(choice, new PickerItemListener(this))
				.setPositiveButton("取消", null)
				.show();
	}

	public final void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 20);
	}

	public final void takePhoto(){
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo is written to temp.jpg at the external storage root, so each capture
		// overwrites the previous one.
		it .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),TEMP_FILE_NAME)));
		it.putExtra("camerasensortype", 2);
		activity.startActivityForResult(it,10);
	}
	private static final String TEMP_FILE_NAME = "temp.jpg";
}
