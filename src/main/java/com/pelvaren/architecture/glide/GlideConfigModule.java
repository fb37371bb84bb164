/*
 * Configures Glide for the app: an LRU memory cache, a size-limited disk cache in the internal
 * cache directory, OkHttp for network image loads, and no manifest scanning for modules.
 */
package com.pelvaren.architecture.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide缓存相关配置
 */
@GlideModule
public class GlideConfigModule extends AppGlideModule {

  /**
   * 内存缓存值:20m
   *
   * @return (byte)
   */
  public final int getMemoryCacheSize() {
    // 20 × 1024 × 1024 = 20,971,520 bytes.
    return 1024 * 1024 * 20;
  }

  /**
   * 磁盘缓存值:512m
   * @return (byte)
   */
  public final long getDiskCacheSize() {
    // Computed in int as 536,870,912 bytes, then widened to long; a product at or past 2048 MiB
    // would overflow before the widening.
    return 1024 * 1024 * 512;
  }

  /**
   * 缓存目录名
   */
  public final String getDiskCacheName(Context context) {
    return "xbd-gcache";
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    builder
        .setDiskCache(new InternalCacheDiskCacheFactory(context, getDiskCacheName(context),
            getDiskCacheSize()))
        .setMemoryCache(new LruResourceCache(getMemoryCacheSize()));
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    OkHttpClient client = new OkHttpClient();
    // Replacing the GlideUrl loader sends every GlideUrl fetch through this default OkHttpClient
    // instead of Glide's built-in HTTP loader.
    registry.replace(GlideUrl.class,
        InputStream.class,
        new OkHttpUrlLoader.Factory(client));
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false skips reading module entries from the AndroidManifest.
    return false;
  }
}
