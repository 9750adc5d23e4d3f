package com.galdatia.gallery.lock.photo.lock;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin receiver that Setting adds and removes; the system's default handling is all
 * that the app needs.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
