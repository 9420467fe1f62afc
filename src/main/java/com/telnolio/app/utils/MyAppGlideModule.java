/*
 * Configures Glide for the app: when Glide is built it sets an LRU memory cache sized to one sixth
 * of the VM's heap limit, a 300 MB disk cache in the app's internal cache directory, and empty
 * default request options. Component registration is left empty.
 */
package com.telnolio.app.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 设置内存缓存大小为应用可用内存的 1/6
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 6);
        // maxMemory() returns a long in bytes, so a 512 MB heap limit gives about 89,478,485 bytes
        // here.
        builder.setMemoryCache(new LruResourceCache(maxMemory));

        // 设置磁盘缓存大小为 300MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 300 * 1024 * 1024));

        // 默认请求选项
        RequestOptions requestOptions = new RequestOptions();
        builder.setDefaultRequestOptions(requestOptions);
    }
}
