/*
 * Asks for runtime permissions on behalf of an app about to be launched and reports back to the
 * caller. requestPermission packs the permissions, app name, package and user id into extras and
 * starts this activity for a result with no transition animation. onCreate asks for the
 * permissions at once. The result handler returns the package and user id with RESULT_OK when the
 * request is granted, or shows a start-failed toast otherwise, and it finishes in both cases.
 */
package com.valdera.jz.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.elrozo.virtual.helper.compat.PermissionCompat;
import com.valdera.R;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionRequestActivity extends Activity {

	/**
	 * Used only between requestPermissions and its callback; it is separate from the requestCode
	 * the caller gets back.
	 */
	private static final int REQUEST_CODE = 995;

	private static final String EXTRA_PERMISSION = "extra.permission";
	private static final String EXTRA_APP_NAME = "extra.app_name";
	private static final String EXTRA_PACKAGE_NAME = "extra.package_name";
	private static final String EXTRA_USER_ID = "extra.user_id";

	private String appName;
	private String packageName;
	/**
	 * Defaults to -1 when the extra is missing.
	 */
	private int userId;

	private void showStartFailedToast() {
		Toast.makeText(this, getString(R.string.start_app_failed, appName), Toast.LENGTH_SHORT).show();
	}

	public static void requestPermission(@NonNull Activity context,
										 @NonNull String[] permission,
										 @NonNull String appName,
										 int userId,
										 @NonNull String packageName,
										 int requestCode) {
		Intent intent = new Intent(context, PermissionRequestActivity.class);
		intent.putExtra(EXTRA_PERMISSION, permission);
		intent.putExtra(EXTRA_APP_NAME, appName);
		intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
		intent.putExtra(EXTRA_USER_ID, userId);
		context.startActivityForResult(intent, requestCode);
		// Passing 0 for both animations turns off the transition, so the helper opens without any
		// visible animation.
		context.overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String[] permission = intent.getStringArrayExtra(EXTRA_PERMISSION);
		appName = intent.getStringExtra(EXTRA_APP_NAME);
		packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
		userId = intent.getIntExtra(EXTRA_USER_ID, -1);

		requestPermissions(permission, REQUEST_CODE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// When the request is denied, no result is set, so the caller gets the default
		// RESULT_CANCELED with no data.
		if (PermissionCompat.isRequestGranted(grantResults)) {
			Intent data = new Intent();
			data.putExtra("pkg", packageName);
			data.putExtra("user_id", userId);
			setResult(RESULT_OK, data);
		} else {
			// Posts the toast through the UI thread, and it uses appName read in onCreate.
			runOnUiThread(this::showStartFailedToast);
		}
		finish();
	}
}
