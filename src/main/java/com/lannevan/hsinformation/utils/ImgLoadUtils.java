/*
 * Wraps Glide so a caller can load a URL or a resource into an ImageView or a custom Target with
 * one static call. Each loading method checks that the context and the view or target are non-null
 * before starting a request and otherwise does nothing; loadRoundImage instead checks the context
 * and the URL. Most variants build the same RequestOptions: a placeholder and an error image, no
 * animation, normal priority and automatic disk caching. The variants differ in output type
 * (drawable, GIF, file, bitmap), in the crop transform and in whether a RequestListener is
 * attached, and getDefaultOption holds the common set for the rounded-image path.
 */
package com.lannevan.hsinformation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * glide封装工具
 */
public class ImgLoadUtils {
    /**
     * Public constructor, but every method is static, so no instance is needed.
     */
    public ImgLoadUtils() {
    }

    /**
     * Plain load with Glide's default options and no placeholder or error image.
     */
    public static void load(Context context, ImageView imageView, String url) {
        if (context != null && imageView != null ) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * @param defaleId : 加载图片时显示的图片，加载完成时则显示真实图片取代defaleId所引用的图片
     */
    public static void load(Context context, ImageView imageView, String url, int defaleId) {
        // The same resource id fills both slots, so the image shown while loading stays when the
        // load fails.
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Works like the id-based variant, but puts a Drawable in both the placeholder and the error
     * slot.
     */
    public static void load(Context context, ImageView imageView, String url, Drawable drawable) {
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(drawable)
                    .error(drawable)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Sets only animation, priority and caching; no placeholder or error image is given.
     */
    public static void loadDefaleId(Context context, ImageView imageView, String url) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    /**
     * Same options as load with a URL and one id.
     */
    public static void loadDefaleId(Context context, ImageView imageView, String url,int defaleId) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Loads a drawable resource id instead of a URL, with the same id as placeholder and error.
     */
    public static void loadDefaleId(Context context, ImageView imageView, int resId,int defaleId) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(resId)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * RESOURCE caching writes only the decoded resource to disk, and Glide's default transition
     * stays on because dontAnimate is not set. Both listener callbacks return false, so Glide
     * still sets the image or the error drawable as usual.
     */
    public static void loadGifId(Context context, ImageView imageView, String url,int defaleId) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置缓存
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(options)
                    .into(imageView);
        }
    }
    /**
     * Same as the variant above, but with the caller's listener, whose return values decide
     * whether Glide still updates the view.
     */
    public static void loadGifId(Context context, ImageView imageView, String url,int defaleId,RequestListener requestListener) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置缓存
            Glide.with(context)
                    .load(url)
                    .listener(requestListener)
                    .apply(options)
                    .into(imageView);
        }
    }
    /**
     * A zero id skips that slot, so passing 0 for both loads the image with neither a placeholder
     * nor an error image.
     */
    public static void loadGifId(Context context, ImageView imageView, String url,int defaleId,int errId) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions();
            if(defaleId!=0)
                options.placeholder(defaleId);
            if(errId!=0)
                options.error(errId);

                     options.priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    /**
     * asGif decodes only GIF data, so a source that is not a GIF fails and shows defaleId.
     */
    public static void loadGifIds(Context context, ImageView imageView, String url,int defaleId) {
        if (context != null && imageView != null) {

            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//设置缓存
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * @param defaleId: 加载图片时显示的图片
     * @param errorId :当要显示的图片资源找不到时显示的图片
     */
    public static void loadDefaleId(Context context, ImageView imageView, String url, int defaleId, int errorId) {
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(errorId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    /**
     * Loads as a Drawable into a Target supplied by the caller, which receives the placeholder,
     * the result and the error image through its callbacks.
     */
    public static void loadDefaleToTarget(Context context, String url, int defaleId, Target target) {
        if (context != null && target != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * Identical in options and behaviour to loadDefaleId with a URL and two ids.
     */
    public static void load(Context context, ImageView imageView, String url, int defaleId, int errorId) {
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(errorId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 圆形转码加载
     */
    public static void loadCircle(Context context, ImageView imageView, String url) {
        // CircleCrop cuts the image to a circle; no placeholder or error image is set.
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()//不使用动画防止平白闪一下
                    .transform(new CircleCrop())//圆形
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Circle crop with one id as both placeholder and error; Glide does not apply the transform to
     * the placeholder itself.
     */
    public static void loadCircle(Context context, ImageView imageView, String url, int defaleId) {
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .transform(new CircleCrop())//圆形
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
    public static void loadDrawableToGifTarget(Context context, String url, int defaleId, Target target) {
        // This log line runs on every call, before the null checks.
        Log.d("vfdvbhdfvdfvf","loadDrawableToGifTarget");
        if (context != null && target != null) {
            // fitCenter scales the GIF to fit inside the target's size, and no error image is set.
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .fitCenter()
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * asFile delivers the downloaded file to the target instead of a decoded image.
     */
    public static void loadDefaleToFileTarget(Context context, String url, int defaleId, Target target) {
        if (context != null && target != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * Fetches the file as the method above does, but with separate placeholder and error ids.
     */
    public static void loadGifToFileTarget(Context context, String url, int defaleId,int errId, Target target) {
        if (context != null && target != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(errId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .fitCenter()
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .asFile()
                    .load(url)//gif
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * asBitmap decodes to a single Bitmap, so a GIF source yields a still frame.
     */
    public static void loadDefaleToBitmapTarget(Context context, String url, int defaleId, Target<Bitmap> target) {
        if (context != null && target != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(defaleId)
                    .error(defaleId)
                    .dontAnimate()//不使用动画防止平白闪一下
                    .priority(Priority.NORMAL)//选择优先级
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }
    /**
     * Plain load into the view with default options, the same as the three-argument load above.
     */
    public static void loadDefaleToGifTarget(Context context, String url, ImageView imageView) {
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }
    public static void load(Context context,ImageView imageView,int resuouceId){
        if (context != null && imageView != null) {
            // Any exception raised while starting the request, for example Glide.with being given
            // a destroyed activity, is logged, and the call returns without loading.
            try {
                Glide.with(context)
                        .load(resuouceId)
                        .into(imageView);
            } catch (Exception e) {
                Log.e("ImgLoadUtils","load:"+e.getMessage());
            }
        }
    }
    /**
     * Circle crop with only a placeholder and no error image. The listener only logs the outcome
     * and returns false, so Glide finishes as usual. No disk cache strategy is set, so Glide's
     * default applies.
     */
    public static void loadCircleWithNoError(Context context,ImageView imageView,String url,int defaleRes){
        if (context != null && imageView != null) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()//不使用动画防止平白闪一下
                    .transform(new CircleCrop())//圆形
                    .placeholder(defaleRes)
                    ;
            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("glide","filed");
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.e("glide","resourceReady");
                            return false;
                        }
                    })
                    .apply(options)
                    .into(imageView);
        }
    }
    public static void loadRoundImage(Context context, ImageView target, String url, int round,int defRes,int errorRes){
        if(null == context) {
            return;
        }

        if(null == url) {
            Log.e("glideutil", "loadRoundImage url null");
            return;
        }

        RequestOptions options = getDefaultOption(defRes);
        // CenterCrop runs first and RoundedCorners second, with a radius of round pixels, so the
        // corners are rounded on the cropped image. error then replaces the error id set by
        // getDefaultOption.
        options.transform(new CenterCrop(), new RoundedCorners(round))
                .error(errorRes);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }
    /**
     * Uses defRes as both the placeholder and the error image.
     */
    public static void loadRoundImage(Context context, ImageView target, String url, int round,int defRes){
        loadRoundImage(context,target,url,round,defRes,defRes);
    }
    /**
     * Common options: one id for placeholder and error, no animation, normal priority, automatic
     * disk caching.
     */
    private static RequestOptions getDefaultOption(int defaleId) {
        return new RequestOptions()
                .placeholder(defaleId)
                .error(defaleId)
                .dontAnimate()//不使用动画防止平白闪一下
                .priority(Priority.NORMAL)//选择优先级
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存 Glide会根据图片资源和ImageView控件自动选择合适的Strategy；
    }
}
