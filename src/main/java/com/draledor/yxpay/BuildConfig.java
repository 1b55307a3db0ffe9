package com.draledor.yxpay;

/**
 * 自动生成的帮助类，含有BuildConfig
 * DEBUG将是true/false 是否是debug模式
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
