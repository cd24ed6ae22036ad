/*
 * Final step of the photo chain, reached through AutoFocusListener: the captured JPEG is written
 * to a timestamped file in DailyTraffic.saveDirectory, a downsampled copy is shown in reviewImage,
 * and the screen switches to review mode. Any exception is printed and review mode is not entered.
 */
package com.veldadex.xjbs_media.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.widget.ImageView;

import com.veldadex.xjbs_media.common.Main;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class PictureSaveCallback implements Camera.PictureCallback {
    final AutoFocusListener focusListener;

    PictureSaveCallback(AutoFocusListener focusListener) {
        super();
        this.focusListener = focusListener;
    }

    public void onPictureTaken(byte[] data, Camera camera) {
        // The picture button is made unclickable before saving starts, so a press cannot begin
        // another capture meanwhile.
        focusListener.clickListener.traffic.pictureButton.setClickable(false);

        try {
            String fileName = System.currentTimeMillis() + ".jpg";
            // imagePath holds only the millisecond timestamp plus .jpg, without the directory.
            focusListener.clickListener.traffic.imagePath = fileName;
            File file = new File(DailyTraffic.saveDirectory, fileName);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The bytes are decoded and re-encoded as JPEG at quality 100 rather than written
                // as received; finally closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            Log.e("file",file.getPath()+"");
            // The preview is decoded with half the screen height and half the screen width as the
            // requested size, not at full resolution.
            Bitmap preview = com.example.android.bitmapfun.util.ImageResizer.decodeSampledBitmapFromFile(file.getPath(),Main.getScreenHeight(focusListener.clickListener.traffic.getActivity())/2,Main.getScreenWidth(focusListener.clickListener.traffic.getActivity())/2);
            // show landscape shots rotated to portrait
            if(preview.getWidth()>preview.getHeight()){
                // A 1600x1200 preview rotated 90 degrees about its centre by createBitmap becomes
                // a 1200x1600 portrait bitmap.
                Matrix matrix = new Matrix();
                matrix.setRotate(90,(float)preview.getWidth()/2,(float)preview.getHeight()/2);
                Bitmap rotated= Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), preview.getHeight(), matrix, true);
                focusListener.clickListener.traffic.reviewImage.setImageBitmap(rotated);
            }else{
                focusListener.clickListener.traffic.reviewImage.setImageBitmap(preview);
            }
            focusListener.clickListener.traffic.reviewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            focusListener.clickListener.traffic.showReviewMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
