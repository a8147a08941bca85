package com.kw.crazyfrog.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * Glide module that keeps the disk cache in an "ImageCache" folder of the
 * external cache directory, limited to 500 MB.
 *
 */
public class CustomCachingGlideModule implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		//Allow image transparency
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
		// This can be null when external storage is unavailable; File(null, child) then falls back
		// to the bare relative name.
		File downloadDirectoryPath = context.getExternalCacheDir();
		final File imageCacheDir = new File(downloadDirectoryPath, "ImageCache");
		// The factory defers creating the folder until Glide builds its disk cache.
		builder.setDiskCache( new DiskCache.Factory() {
			@Override
			public DiskCache build() {
				File rootDirectory = imageCacheDir;
				// The size limit is 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an
				// int.
				rootDirectory.mkdirs();
				// 500 MB
				return DiskLruCacheWrapper.get(rootDirectory, 500 * 1024 * 1024);
			}
		});
	}

	@Override
	public void registerComponents(Context context, Glide glide) {

	}
}
