package com.galdatia.gallery.lock.photo.lock;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
