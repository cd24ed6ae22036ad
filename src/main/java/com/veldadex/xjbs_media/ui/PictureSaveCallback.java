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
        // Disabled before saving so a second capture cannot start meanwhile; it is not enabled
        // again here.
        focusListener.clickListener.traffic.pictureButton.setClickable(false);

        try {
            // The name is the capture time in milliseconds plus .jpg, and imagePath keeps it.
            String fileName = System.currentTimeMillis() + ".jpg";
            focusListener.clickListener.traffic.imagePath = fileName;
            File file1 = new File(DailyTraffic.saveDirectory, fileName);
            // The JPEG bytes are decoded and then encoded again at quality 100 instead of being
            // written as received.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file1));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                stream.close();
            }
            Log.e("file",file1.getPath()+"");
            // The preview bitmap is built from the saved file with half the screen height and half
            // the screen width.
            Bitmap bm1 = com.example.android.bitmapfun.util.ImageResizer.decodeSampledBitmapFromFile(file1.getPath(),Main.getScreenHeight(focusListener.clickListener.traffic.getActivity())/2,Main.getScreenWidth(focusListener.clickListener.traffic.getActivity())/2);
            // show landscape shots rotated to portrait
            if(bm1.getWidth()>bm1.getHeight()){
                Matrix matrix = new Matrix();
                matrix.setRotate(90,(float)bm1.getWidth()/2,(float)bm1.getHeight()/2);
                Bitmap bm2= Bitmap.createBitmap(bm1, 0, 0, bm1.getWidth(), bm1.getHeight(), matrix, true);
                focusListener.clickListener.traffic.reviewImage.setImageBitmap(bm2);
            }else{
                focusListener.clickListener.traffic.reviewImage.setImageBitmap(bm1);
            }
            focusListener.clickListener.traffic.reviewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            focusListener.clickListener.traffic.showReviewMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
