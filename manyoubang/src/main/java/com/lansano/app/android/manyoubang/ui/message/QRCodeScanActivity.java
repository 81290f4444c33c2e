/*
 * Runs a camera QR scanner and routes each decoded result to a user's homepage or to an in-app web
 * view. onResume creates a new CameraManager. It then opens the camera at once if the preview
 * surface already exists, or waits for surfaceCreated to do it. onPause stops the decoding handler
 * and closes the camera. Opening the camera also works out framingRect, which maps the on-screen
 * crop box into camera-resolution pixels. hasSurface, cameraManager and captureHandler are shared
 * across the lifecycle and surface callbacks, so calls must follow the order resume, surface
 * ready, camera open, crop computed.
 */
package com.lansano.app.android.manyoubang.ui.message;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.lansano.app.android.manyoubang.R;
import com.lansano.app.android.manyoubang.qrcode.camera.CameraManager;
import com.lansano.app.android.manyoubang.qrcode.capture.BeepManager;
import com.lansano.app.android.manyoubang.qrcode.capture.CaptureActivityHandler;
import com.lansano.app.android.manyoubang.qrcode.capture.InactivityTimer;
import com.lansano.app.android.manyoubang.ui.BaseActivity;
import com.lansano.app.android.manyoubang.ui.MybWebViewActivity;
import com.lansano.app.android.manyoubang.ui.my.HomepageActivity;
import com.lansano.app.android.manyoubang.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 
 * 功能： 二维码扫描界面
 */
public class QRCodeScanActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	private static final String logTag = LogUtils.makeLogTag(QRCodeScanActivity.class);
	private SurfaceView previewView = null;
	private RelativeLayout captureContainer;
	private RelativeLayout captureCropView;
	/**
	 * Crop box in camera-preview pixels, filled by initCrop once the camera is open; it stays null
	 * until then.
	 */
	private Rect framingRect = null;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume reads it to choose between opening
	 * the camera now and waiting for the callback.
	 */
	private boolean hasSurface = false;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private CameraManager cameraManager;
	/**
	 * Null while paused; initCamera2 builds a new one after each resume.
	 */
	private CaptureActivityHandler captureHandler;

	/**
	 * 
	 * 简述： 获取消息处理器
	 */
	public Handler getCaptureHandler() {
		return captureHandler;
	}

	/**
	 * 
	 * 简述： 获取相机管理器
	 */
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.msg_qrcode_scan);
		previewView = (SurfaceView) findViewById(R.id.capture_preview);
		captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
		captureCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		ImageView scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		// The scan line slides from the top of its parent down to 90% of the parent's height in
		// 4.5 seconds, then jumps back and repeats forever (a repeat count of -1 means infinite).
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
	}

	@Override
	protected void init() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new manager on every resume, because onPause closed the previous driver.
		cameraManager = new CameraManager(getApplication());
		// Cleared so that initCamera2 creates a handler bound to the new camera manager.
		captureHandler = null;
		// If the surface outlived the pause, surfaceCreated will not fire again, so the camera
		// must be opened here.
		if (hasSurface) {
			initCamera2(previewView.getHolder());
		} else {
			previewView.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// Decoding stops before the camera driver is closed below.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// The callback is removed only when no surface exists; while a surface lives it stays
		// registered, so surfaceDestroyed can still clear hasSurface.
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(logTag, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Guards against a repeated callback opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume will register the callback and wait instead of opening the camera
		// directly.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * 
	 * 简述： 处理扫描结果
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		// Decoded text whose host contains the app's domain and whose query has u=42 opens
		// HomepageActivity with user_id "42". Any other text, including a link without u, opens
		// MybWebViewActivity with the raw text.
		String urlString = rawResult.getText();
		Uri uri = Uri.parse(urlString);
		String host = uri.getHost();
		// getQueryParameter throws on opaque URIs such as mailto:, so those are treated as having
		// no user ID.
		String userID = uri.isHierarchical() ? uri.getQueryParameter("u") : null;
		if (TextUtils.isEmpty(userID) || host == null || !host.contains("manyoubang.com")) {
			Intent intent = new Intent(this, MybWebViewActivity.class);
			intent.putExtra("url", urlString);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, HomepageActivity.class);
			intent.putExtra("user_id", userID);
			startActivity(intent);
		}
	}

	private void initCamera2(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns without reopening when a late surface callback arrives after the camera is
		// already open.
		if (cameraManager.isOpen()) {
			Log.w(logTag, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
			}
			// Must run after openDriver, because initCrop reads the camera resolution.
			initCrop();
		} catch (IOException ioe) {
			Log.w(logTag, ioe);
			showCameraErrorAndExit();
		} catch (RuntimeException e) {
			Log.w(logTag, "Unexpected error initializing camera", e);
			showCameraErrorAndExit();
		}
	}

	private void showCameraErrorAndExit() {
		showShortToast("打开相机出错，请稍后重试!");
		finish();
	}

	/**
	 * Posts restart_preview to the handler after the delay; does nothing while paused because the
	 * handler is null then.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	/**
	 * Null until the camera has opened and initCrop has run.
	 */
	public Rect getCropRect() {
		return framingRect;
	}

	/**
	 * 将扫描框在界面中的位置换算到相机预览分辨率下的区域
	 */
	private void initCrop() {
		// x and y are swapped because the preview is treated as portrait. Example: a resolution of
		// 1920x1080 gives cameraWidth 1080 and cameraHeight 1920.
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;
		int[] locations = new int[2];
		captureCropView.getLocationInWindow(locations);
		int cropLeft = locations[0];
		// Window coordinates include the status bar, so its height is subtracted to measure from
		// below it.
		int cropTop = locations[1] - getStatusBarHeight();
		int cropWidth = captureCropView.getWidth();
		int cropHeight = captureCropView.getHeight();
		int containerWidth = captureContainer.getWidth();
		int containerHeight = captureContainer.getHeight();
		// Multiplying before dividing keeps integer precision. Example: in a 720x1280 container, a
		// 500x500 crop at (110, 300) with camera size 1080x1920 gives x=165, y=450, width=750,
		// height=750, so Rect(165, 450, 915, 1200).
		int x = cropLeft * cameraWidth / containerWidth;
		int y = cropTop * cameraHeight / containerHeight;
		int width = cropWidth * cameraWidth / containerWidth;
		int height = cropHeight * cameraHeight / containerHeight;
		framingRect = new Rect(x, y, x + width, y + height);
	}

	/**
	 * Looks up the platform's internal status_bar_height dimen through reflection and converts it
	 * to pixels; any failure returns 0, leaving cropTop as the raw window y.
	 */
	private int getStatusBarHeight() {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
}
