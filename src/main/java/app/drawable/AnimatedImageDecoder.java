/*
 * Decodes animated images with the platform ImageDecoder. Two nested decoders accept either a
 * ByteBuffer or an InputStream. In b, each accepts only animated WebP, or animated AVIF on API 31
 * and later, as identified by the shared header parsers. In a, each turns the input into an
 * ImageDecoder source for decodeAnimated. The result is wrapped so that b reports a byte size and
 * d stops the animation.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import b2.h;
import b2.j_2;

import com.bumptech.glide.load.ImageHeaderParser;

import d2.v_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoder {
    /**
     * Only the stream decoder's header check uses this pool.
     */
    public final e2.b_2 arrayPool;
    public final List<ImageHeaderParser> parsers;

    public static final class AnimatedImageDrawableResource implements v_2 {
        public final AnimatedImageDrawable drawable;

        public AnimatedImageDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final Class<Drawable> c() {
            return Drawable.class;
        }

        @Override
        public final int b() {
            AnimatedImageDrawable animatedImageDrawable = this.drawable;
            int pixelCount = animatedImageDrawable.getIntrinsicHeight() * animatedImageDrawable.getIntrinsicWidth();
            // The config is fixed to ARGB_8888, so the switch always takes the default branch and
            // gives 4 bytes per pixel.
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // Bytes taken by one pixel of the config.
            int bytesPerPixel;
            switch (config) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            // The pixel bytes are doubled. For example, a 100x50 drawable gives 4 * 5000 * 2 =
            // 40000.
            return bytesPerPixel * pixelCount * 2;
        }

        @Override
        public final void d() {
            AnimatedImageDrawable animatedImageDrawable = this.drawable;
            // Stops playback and drops registered callbacks, so none fire afterwards.
            animatedImageDrawable.stop();
            animatedImageDrawable.clearAnimationCallbacks();
        }

        @Override
        public final Drawable get() {
            // Returns the same drawable on every call, unlike DrawableResource.get, which may
            // return a new copy.
            return this.drawable;
        }
    }

    public static final class ByteBufferDecoder implements j_2 {
        public final AnimatedImageDecoder decoder;

        public ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final v_2 a(Object obj, int width, int height, h options) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) obj);
            // Throws NullPointerException if the decoder field is null. The static call itself
            // needs no instance.
            this.decoder.getClass();
            // Width, height and options go to j2.a_2, which is passed to ImageDecoder as the
            // header-decoded listener.
            return AnimatedImageDecoder.decodeAnimated(source, width, height, options);
        }

        @Override
        public final boolean b(Object obj, h options) throws IOException {
            ByteBuffer buffer = (ByteBuffer) obj;
            ImageHeaderParser.ImageType imageType = com.bumptech.glide.load.a_2.c(this.decoder.parsers, buffer);
            // Any other type returns false, including still WebP. Animated AVIF is refused below
            // API 31.
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public static final class StreamDecoder implements j_2 {
        public final AnimatedImageDecoder decoder;

        public StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final v_2 a(Object obj, int width, int height, h options) throws IOException {
            // The stream goes through v2.a_2.b first, and that result becomes the source.
            ImageDecoder.Source source = ImageDecoder.createSource(v2.a_2.b((InputStream) obj));
            this.decoder.getClass();
            return AnimatedImageDecoder.decodeAnimated(source, width, height, options);
        }

        @Override
        public final boolean b(Object obj, h options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            // Unlike the buffer check, this check also passes arrayPool along with the parsers.
            ImageHeaderParser.ImageType imageType = com.bumptech.glide.load.a_2.b(animatedImageDecoder.arrayPool, inputStream, animatedImageDecoder.parsers);
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public AnimatedImageDecoder(List<ImageHeaderParser> list, e2.b_2 arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    public static AnimatedImageDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, h options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new j2.a_2(width, height, options));
        // ImageDecoder returns a different drawable type, such as BitmapDrawable for a still
        // image. That case fails with IOException instead of being wrapped.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedImageDrawableResource((AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }
}
