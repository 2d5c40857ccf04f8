package ar.zalvilin.core.util;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;

import unnamed.AppGlideModule;
import unnamed.ByteBufferFactory;
import unnamed.ByteData;
import unnamed.Glide;
import unnamed.GlideUrl;
import unnamed.OkHttpLoader;

public final class TvPlayerGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // GlideUrl images are fetched through the app's shared OkHttp client.
        OkHttpLoader.Factory factory = new OkHttpLoader.Factory(CommonUtilsKt.getOkHttpClient());
        // Appended, so this loader ranks below any GlideUrl loaders registered before it.
        registry.modelLoaderRegistry.append(GlideUrl.class, InputStream.class, factory);
        ByteBufferFactory factory2 = new ByteBufferFactory();
        // Prepended, so this loader is tried before any other registered for ByteData.
        registry.modelLoaderRegistry.prepend(ByteData.class, InputStream.class, factory2);
    }
}
