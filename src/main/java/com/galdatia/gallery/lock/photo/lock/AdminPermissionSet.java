package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by Setting to ask the system to add AdminReceiver as a device admin; the answer is
 * handed back to Setting.
 */
public class AdminPermissionSet extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, AdminReceiver.class));
		startActivityForResult(intent, Constants.START_ACTIVITY__DEVICE_ADMIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the device-admin request is answered here; its result code and data pass unchanged
		// back to Setting, and this screen then closes.
		if (requestCode == Constants.START_ACTIVITY__DEVICE_ADMIN) {
			setResult(resultCode, data);
			finish();
		}
	}
}
