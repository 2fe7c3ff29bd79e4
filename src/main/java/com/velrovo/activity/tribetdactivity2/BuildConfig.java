package com.velrovo.activity.tribetdactivity2;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
