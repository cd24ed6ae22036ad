package com.veldadex.xjbs_media.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.veldadex.xjbs_media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

	// J19: the camera's picture comes back clipped to a square, as the extra "data"
	@Test
	public void cameraPictureIsAnsweredAsDataBitmap() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TakeAndClipPotoDialog dialog = Robolectric.buildActivity(TakeAndClipPotoDialog.class).setup().get();
		dialog.findViewById(R.id.btn_take_photo).performClick();

		ShadowActivity.IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		File picture = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals("faceImage.jpg", picture.getName());
		picture.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null);

		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		Bitmap photo = shadowOf(dialog).getResultIntent().getParcelableExtra("data");
		assertEquals(photo.getWidth(), photo.getHeight());
	}
}
