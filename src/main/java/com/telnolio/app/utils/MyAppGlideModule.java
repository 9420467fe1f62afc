package com.telnolio.app.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import cache.InternalDiskCacheFactory;
import cache.LruMemoryCache;
import imageloader.GlideModuleBase;
import request.ImageRequestOptions;

public class MyAppGlideModule extends GlideModuleBase {
    @Override
    public final void registerComponents() {
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 设置内存缓存大小为应用可用内存的 1/6
        int maxMemory = (int) (java.lang.Runtime.getRuntime().maxMemory() / 6);
        builder.f = new LruMemoryCache(maxMemory);

        // 设置磁盘缓存大小为 300MB
        builder.i = new InternalDiskCacheFactory(context, 300 * 1024 * 1024);

        // 默认请求选项
        ImageRequestOptions requestOptions = new ImageRequestOptions();
        builder.m = new com.bumptech.glide.e_2(requestOptions);
    }
}
