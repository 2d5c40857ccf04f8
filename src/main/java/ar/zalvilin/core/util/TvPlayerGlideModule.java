/*
 * Configures Glide for the app: image URLs are fetched with the shared OkHttp client from
 * getOkHttpClient, and byte arrays are read as input streams ahead of other byte array loaders.
 */
package ar.zalvilin.core.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public final class TvPlayerGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Using the shared client gives Glide URL requests the same OkHttp client instance that
        // getOkHttpClient returns to the rest of the app.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(CommonUtilsKt.getOkHttpClient());
        registry.append(GlideUrl.class, InputStream.class, factory);
        ByteArrayLoader.StreamFactory factory2 = new ByteArrayLoader.StreamFactory();
        // Prepended, so this loader is tried before any other registered for byte arrays.
        registry.prepend(byte[].class, InputStream.class, factory2);
    }
}
