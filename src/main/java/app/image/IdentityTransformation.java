/*
 * A Glide transformation that returns the resource untouched and adds nothing to the disk cache
 * key. Because it holds no state, the single shared INSTANCE can serve any type parameter.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(
            Context context,
            Resource<T> resource,
            int outWidth,
            int outHeight
    ) {
        return resource;
    }
}
