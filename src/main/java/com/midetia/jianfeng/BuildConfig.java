package com.midetia.jianfeng;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
