/*
 * A single Robolectric test of the register screen's avatar flow. It taps the avatar, builds the
 * photo dialog from the intent the register screen started, and writes a JPEG to the path the
 * camera intent names. It then feeds the results back in order: the camera result to the dialog,
 * and the dialog's result intent to the register screen.
 */
package com.veldadex.xjbs_media.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.veldadex.xjbs_media.R;
import com.veldadex.xjbs_media.ui.Register;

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

	// J19: the register screen's avatar is taken with the camera, clipped to a square and answered as "data"
	@Test
	public void cameraPictureIsAnsweredAsDataBitmap() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		register.findViewById(R.id.imageView2).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
		// The dialog's result is later fed back to the register screen under this same request
		// code.
		assertEquals(9981, pick.requestCode);
		TakeAndClipPotoDialog dialog = Robolectric.buildActivity(TakeAndClipPotoDialog.class, pick.intent).setup().get();
		dialog.findViewById(R.id.btn_take_photo).performClick();

		ShadowActivity.IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(1, camera.requestCode);
		File picture = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals("faceImage.jpg", picture.getName());
		// The output directory may not exist yet in the test file system.
		picture.getParentFile().mkdirs();
		// A 320x240 frame is not square, so a square result shows that the clip happened.
		ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		// The dialog handles the camera result at once, and its own result is then read from the
		// shadow with no wait.
		shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null);

		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		Bitmap photo = shadowOf(dialog).getResultIntent().getParcelableExtra("data");
		assertEquals(photo.getWidth(), photo.getHeight());

		shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
		Drawable avatar = ((ImageView) register.findViewById(R.id.imageView2)).getDrawable();
		// assertSame: the register screen shows the very Bitmap taken from the extra.
		assertSame(photo, ((BitmapDrawable) avatar).getBitmap());
	}
}
