/*
 * Sends text, webpages, videos and images to WeChat and QQ through the SDK handles held by
 * MyApplication, and asks the app's server which share setup to use. The WeChat webpage, video and
 * image paths download a picture from a URL on a new thread. They shrink it to 150x150 JPEG bytes
 * through toThumbBytes or compressThumb and stamp each request with a transaction id from
 * makeUniqueId. Webpage and video shares resend without a thumbnail when the download or thumbnail
 * step throws. share encodes a request, posts it, decodes the reply, saves the returned package
 * name and app id through AppConfig.saveShareConfig and hands the result to an EventListener.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.utils.WechatSp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.renterix.xb.base.BaseRequest;
import com.renterix.xb.base.MyApplication;
import com.renterix.xb.net.AppUrl;
import com.renterix.xb.net.request.SharePkgRequest;
import com.renterix.xb.net.response.SharePkgResponse;
import com.zenreren.crypt.XzCrypt;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.keys.AppConfig;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.Encoder;
import app.config.keys.FileUtils;
import app.listener.EventListener;
import app.model.ResultData;
import app.model.WrappedData;

/**
 * Share entry points for WeChat and QQ, and share, which first asks the app's server how to share.
 * Each WeChat or QQ entry first checks that the target app is installed and shows a toast if it is
 * not. Most of them send from a background thread and print their own exceptions instead of
 * passing them to the caller.
 */
public final class ShareHelper {
    /**
     * Log tag used only by share; the other log calls in this class pass the literal "TAG"
     * instead.
     */
    public static String TAG = "ShareHelper";
    /**
     * Shared instance; the anonymous worker threads reach toThumbBytes, compressThumb and
     * makeUniqueId through this field rather than through the enclosing object.
     */
    public static final ShareHelper INSTANCE = new ShareHelper();

    /**
     * Posts plain text to the WeChat timeline scene directly on the calling thread, since nothing
     * has to be downloaded first. The same string is used both as the text object's content and as
     * the message description.
     */
    public void sendTextToWeChat(String shareText) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

                WXTextObject textObject = new WXTextObject();
                textObject.text = shareText;
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = textObject;
                message.description = shareText;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = message;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                MyApplication.Companion.getMWXApi().sendReq(req);
            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a transaction id by appending the current time in milliseconds to the prefix, for
     * example "img" at 12345 ms gives "img12345"; a null prefix yields the digits alone. Two calls
     * in the same millisecond with the same prefix return the same id.
     */
    public String makeUniqueId(String prefixId) {
        String uniqueId;
        if (prefixId == null){
            uniqueId = String.valueOf(System.currentTimeMillis());
        }else {
            uniqueId = prefixId + System.currentTimeMillis();
        }
        return uniqueId;
    }

    /**
     * Draws the whole source, scaled to 150x150, into an RGB_565 bitmap. Aspect ratio is not kept,
     * so a 600x400 image is squeezed to 150x150.
     */
    public byte[] toThumbBytes(Bitmap bitmap, boolean recycle) {
        // RGB_565 has no alpha channel, so transparent areas of the source come out opaque in the
        // thumbnail.
        Bitmap thumbBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbBitmap);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, 150, 150), null);
        // When recycle is true the caller's bitmap is released here, after it has been drawn, so
        // the caller must not draw it again.
        if (recycle) {
            bitmap.recycle();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 30 keeps the bytes small; several callers then compare the length with a
        // 32768-byte cap before attaching it as thumbData.
        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        thumbBitmap.recycle();
        byte[] result = stream.toByteArray();
        // The return inside finally hands back the bytes even if close throws; closing a
        // ByteArrayOutputStream has no effect anyway.
        try {
            stream.close();
        } catch (Exception ignored) {
        } finally {
            return result;
        }
    }

    /**
     * Returns the same bytes as toThumbBytes with the byte count logged; the image share paths
     * call this after scaling to 150x150 themselves.
     */
    public byte[] compressThumb(Bitmap bitmap, boolean recycle) {
        byte[] result = toThumbBytes(bitmap, recycle);
        Log.i("TAG", "压缩后的图片大小 :: size = " + result.length);
        return result;
    }

    /**
     * Shares a link card to a WeChat chat. Only the install check runs on the caller's thread; the
     * thumbnail download, scaling and send run on a new thread, so the method returns before the
     * request is sent and failures there are only printed.
     */
    public void shareWebpageToWeChat(String shareUrl, String shareTitle, String shareDesc, String shareImageUrl) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        InputStream inputStream = null;
                        try {
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = shareUrl;
                            WXMediaMessage message = new WXMediaMessage(webpageObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            // An empty URL skips the thumbnail. A null URL is not equal to "", so
                            // new URL(null) throws and the catch below sends the card without a
                            // thumbnail.
                            if (!"".equals(shareImageUrl)) {
                                inputStream = new URL(shareImageUrl).openConnection().getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                // Passing true recycles the decoded bitmap inside toThumbBytes
                                // once the thumbnail has been drawn.
                                byte[] thumb = INSTANCE.toThumbBytes(bitmap, true);
                                Log.i("TAG", "压缩的图片后大小 : " + thumb.length);
                                // A thumbnail over 32768 bytes is left off and the card goes out
                                // without one; for example 40000 bytes is dropped while 20000 is
                                // attached.
                                if (thumb.length <= 32768) {
                                    message.thumbData = thumb;
                                }
                                bitmap.recycle();
                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = message;
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("webpage");
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            MyApplication.Companion.getMWXApi().sendReq(req);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = shareUrl;
                            WXMediaMessage message = new WXMediaMessage(webpageObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = message;
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("webpage");
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            MyApplication.Companion.getMWXApi().sendReq(req);

                        } finally {
                            // Closing runs after both the normal and the fallback send. An
                            // IOException from close is rethrown unchecked through rethrow and
                            // escapes run().
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    throw rethrow(e);
                                }
                            }

                        }

                    }
                }).start();

            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video counterpart of shareWebpageToWeChat: it uses the same thread, thumbnail cap and
     * thumbnail-free fallback, but the message wraps a video URL and the transaction prefix is
     * "video".
     */
    public void shareVideoToWeChat(String shareVideoUrl, String shareTitle, String shareDesc, String shareThumbUrl) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {


                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        InputStream inputStream = null;
                        try {
                            WXVideoObject videoObject = new WXVideoObject();
                            videoObject.videoUrl = shareVideoUrl;

                            WXMediaMessage message = new WXMediaMessage(videoObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            // Empty and null thumbnail URLs behave as in the webpage path: empty
                            // skips the thumbnail, and null throws into the fallback.
                            if (!"".equals(shareThumbUrl)) {
                                inputStream = new URL(shareThumbUrl).openConnection().getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                byte[] thumb = ShareHelper.INSTANCE.toThumbBytes(bitmap, true);
                                Log.i("TAG", "压缩的图片后大小 : " + thumb.length);
                                if (thumb.length <= 32768) {
                                    message.thumbData = thumb;
                                }
                                bitmap.recycle();

                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("video");
                            req.message = message;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            MyApplication.Companion.getMWXApi().sendReq(req);

                        } catch (Exception exception) {
                            // Fallback: the video card is rebuilt and sent to the chat scene
                            // without a thumbnail.
                            exception.printStackTrace();
                            WXVideoObject videoObject = new WXVideoObject();
                            videoObject.videoUrl = shareVideoUrl;
                            WXMediaMessage message = new WXMediaMessage(videoObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("video");
                            req.message = message;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            MyApplication.Companion.getMWXApi().sendReq(req);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    throw rethrow(e);
                                }
                            }

                        }

                    }
                }).start();

            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hands a link share to the QQ SDK handle from a new thread, and the listener receives the
     * SDK's result. Concatenating with "" turns a null argument into the text "null", so a null
     * shareImage sends imageUrl "null".
     */
    public void shareWebpageToQQ(Activity activity, String shareTitle, String shareDesc, String shareUrl, String shareImage, IUiListener listener) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.QQ_PACKAGE)) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle mParams = new Bundle();
                        // 分享类型
                        mParams.putInt("req_type", 1);
                        mParams.putString("title", "" + shareTitle);
                        mParams.putString("summary", "" + shareDesc);
                        mParams.putString("targetUrl", "" + shareUrl);
                        mParams.putString("imageUrl", "" + shareImage);
                        mParams.putString("appName", "众享阅读");
                        MyApplication.Companion.getMTencent().shareToQQ(activity, mParams, listener);

                    }
                }).start();

            } else {
                DeviceUtils.showToastMessage("没有找到QQ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Qzone variant: the image list goes in unchanged under imageUrl as a string list, and no
     * appName is set. Null title, summary or URL become "null" as in shareWebpageToQQ.
     */
    public void shareImagesToQzone(Activity activity, String shareTitle, String shareDesc, String shareUrl, ArrayList<String> shareImage, IUiListener listener) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.QQ_PACKAGE)) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bundle mParams = new Bundle();
                        // 分享类型
                        mParams.putInt("req_type", 1);
                        mParams.putString("title", "" + shareTitle);
                        mParams.putString("summary", "" + shareDesc);
                        mParams.putString("targetUrl", "" + shareUrl);
                        mParams.putStringArrayList("imageUrl", shareImage);
                        MyApplication.Companion.getMTencent().shareToQzone(activity, mParams, listener);

                    }
                }).start();

            } else {
                DeviceUtils.showToastMessage("没有找到QQ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Downloads the image to a local file with xUtils and then shares that file's path to QQ. No
     * thread is started here. The download is asynchronous, and the share happens in onSuccess.
     */
    public void shareImageToQQ(Activity activity, String shareImageUrl, IUiListener listener) {
        //先做文件下载，再做分享
        if (DeviceUtils.isPackageInstalled(AppConstants.QQ_PACKAGE)) {
            try {
                RequestParams requestParams = new RequestParams(shareImageUrl);
                // The extra header is sent only when AppConfig.isVpnUsed2() says so.
                if (AppConfig.isVpnUsed2()) {
                    requestParams.setHeader("wzreqhk2020", "1");
                }

                // Every download is saved to the same file under FileUtils.BASE_PATH, so each call
                // replaces the previously saved image.
                requestParams.setSaveFilePath(FileUtils.BASE_PATH + "ShareImage/abcd.jpg");
                x.http().get(requestParams, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        Bundle mParams = new Bundle();
                        // Image shares use request type 5 with a local file path, instead of the
                        // URL fields used by shareWebpageToQQ; a null result passes a null path.
                        mParams.putInt("req_type", 5);
                        mParams.putString("imageLocalUrl", result != null ? result.getAbsolutePath() : null);
                        mParams.putString("appName", "众享阅读");
                        mParams.putInt("cflag", 2);
                        MyApplication.Companion.getMTencent().shareToQQ(activity, mParams, listener);
                    }

                    // A failed download is passed to the listener as the share's error; a
                    // cancelled one ends silently.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listener.onError(new UiError(-1, ex.getMessage()));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while setting up the request land here; download failures
                // arrive in onError instead.
                e.printStackTrace();
            }


        } else {
            DeviceUtils.showToastMessage("没有找到QQ");
        }

    }

    /**
     * Saves a fixed package name and app id through AppConfig.saveShareConfig, then asks WeChat to
     * open the release build of the mini program. There is no install check. String.valueOf turns
     * a null miniId or path into "null".
     */
    public void launchMiniProgram(String path, String miniId) {
        //跳到小程序
        AppConfig.saveShareConfig("com.example.app", "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = String.valueOf(miniId);
        req.path = String.valueOf(path);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        MyApplication.Companion.getMWXApi().sendReq(req);
    }

    /**
     * Writes the configured WeChat package name and app id into WechatSp first, whether or not
     * WeChat is installed or the URL is empty, then shares the image to a WeChat chat.
     */
    public void saveWechatAndShareImage(String imageUrl) {
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_pkg_key", AppConfig.getWechatPackage());
        WechatSp.with(MyApplication.Companion.getAppContext()).putString("wechat_share_appid_key", AppConfig.getWechatAppId());

        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

                // An empty URL sends nothing and shows no toast. Unlike the webpage and video
                // paths, a later failure is only printed, with no fallback send, and the thumbnail
                // has no 32768-byte cap.
                if (!"".equals(imageUrl)) {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            InputStream inputStream = null;
                            try {
                                // A null imageUrl passes the empty check and throws here, and the
                                // catch below only prints the exception.
                                inputStream = new URL(imageUrl).openConnection().getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                // The image object is created from the full decoded bitmap before
                                // that bitmap is recycled below.
                                WXImageObject imageObject = new WXImageObject(bitmap);
                                WXMediaMessage message = new WXMediaMessage();
                                message.mediaObject = imageObject;

                                // The scaled copy must be made before the source is recycled.
                                // Aspect ratio is not kept, so a 300x150 image is squeezed to
                                // 150x150.
                                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                bitmap.recycle();
                                // Passing true makes compressThumb recycle thumbBitmap once its
                                // bytes are encoded.
                                message.thumbData = ShareHelper.INSTANCE.compressThumb(thumbBitmap, true);
                                thumbBitmap.recycle();
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = ShareHelper.INSTANCE.makeUniqueId("img");
                                req.message = message;
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                MyApplication.Companion.getMWXApi().sendReq(req);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        throw rethrow(e);
                                    }
                                }

                            }

                        }
                    }).start();

                }

            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Timeline counterpart of saveWechatAndShareImage. It makes no WechatSp writes, and a
     * thumbnail over 32768 bytes is left off while the full image is still sent.
     */
    public void shareImageToWeChat(String imageUrl) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

                if (!"".equals(imageUrl)) {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            InputStream inputStream = null;
                            try {
                                inputStream = new URL(imageUrl).openConnection().getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                WXImageObject imageObject = new WXImageObject(bitmap);
                                WXMediaMessage message = new WXMediaMessage();
                                message.mediaObject = imageObject;
                                if (!"".equals(imageUrl)) {
                                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                    bitmap.recycle();
                                    byte[] thumb = ShareHelper.INSTANCE.compressThumb(thumbBitmap, true);
                                    // Over 32768 bytes the message is sent without thumbData
                                    // rather than not at all.
                                    if (thumb.length <= 32768) {
                                        message.thumbData = thumb;
                                    }

                                    thumbBitmap.recycle();
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = ShareHelper.INSTANCE.makeUniqueId("img");
                                req.message = message;
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                MyApplication.Companion.getMWXApi().sendReq(req);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                        throw rethrow(e);
                                    }
                                }

                            }

                        }
                    }).start();

                }

            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Video share to the WeChat timeline, otherwise the same as shareVideoToWeChat. It has no
     * outer try, so an exception from the install check or from starting the thread reaches the
     * caller.
     */
    public void shareVideoToTimeline(String shareVideoUrl, String shareTitle, String shareDesc, String shareThumbUrl) {
        if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

            new Thread(new Runnable() {
                @Override
                public final void run() {
                    InputStream inputStream = null;
                    try {
                        WXVideoObject videoObject = new WXVideoObject();
                        videoObject.videoUrl = shareVideoUrl;
                        WXMediaMessage message = new WXMediaMessage(videoObject);
                        message.title = shareTitle;
                        message.description = shareDesc;
                        // Empty thumbnail URL: send without thumbData. Null: new URL throws and
                        // the fallback below sends without one.
                        if (!"".equals(shareThumbUrl)) {
                            inputStream = new URL(shareThumbUrl).openConnection().getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            byte[] thumb = INSTANCE.toThumbBytes(bitmap, true);
                            Log.i("TAG", "压缩的图片后大小 : " + thumb.length);
                            if (thumb.length <= 32768) {
                                message.thumbData = thumb;
                            }
                            bitmap.recycle();

                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = ShareHelper.INSTANCE.makeUniqueId("video");
                        req.message = message;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        MyApplication.Companion.getMWXApi().sendReq(req);
                    } catch (Exception exception) {
                        // Fallback: rebuilt and sent to the timeline scene without a thumbnail.
                        exception.printStackTrace();
                        WXVideoObject videoObject = new WXVideoObject();
                        videoObject.videoUrl = shareVideoUrl;
                        WXMediaMessage message = new WXMediaMessage(videoObject);
                        message.title = shareTitle;
                        message.description = shareDesc;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = ShareHelper.INSTANCE.makeUniqueId("video");
                        req.message = message;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        MyApplication.Companion.getMWXApi().sendReq(req);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                throw rethrow(e);
                            }
                        }

                    }

                }
            }).start();

        } else {
            DeviceUtils.showToastMessage("没有找到微信");
        }


    }

    /**
     * Webpage share to the WeChat timeline; its thumbnail handling, 32768-byte cap and
     * thumbnail-free fallback match shareWebpageToWeChat.
     */
    public void shareWebpageToTimeline(String shareUrl, String shareTitle, String shareDesc, String shareImageUrl) {
        try {
            if (DeviceUtils.isPackageInstalled(AppConstants.WECHAT_PACKAGE)) {

                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        InputStream inputStream = null;
                        try {
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = shareUrl;
                            WXMediaMessage message = new WXMediaMessage(webpageObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            if (!"".equals(shareImageUrl)) {
                                inputStream = new URL(shareImageUrl).openConnection().getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                byte[] thumb = INSTANCE.toThumbBytes(bitmap, true);
                                Log.i("TAG", "压缩的图片后大小 : " + thumb.length);
                                if (thumb.length <= 32768) {
                                    message.thumbData = thumb;
                                }
                                bitmap.recycle();

                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = message;
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("webpage");
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            MyApplication.Companion.getMWXApi().sendReq(req);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = shareUrl;
                            WXMediaMessage message = new WXMediaMessage(webpageObject);
                            message.title = shareTitle;
                            message.description = shareDesc;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = message;
                            req.transaction = ShareHelper.INSTANCE.makeUniqueId("webpage");
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            MyApplication.Companion.getMWXApi().sendReq(req);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    throw rethrow(e);
                                }
                            }

                        }

                    }
                }).start();

            } else {
                DeviceUtils.showToastMessage("没有找到微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Asks the server how to share and reports the answer through shareCallFun; nothing is sent to
     * WeChat or QQ here. The post is asynchronous, and every outcome is a toast or a callback.
     * shareDesc and shareImageUrl are not sent and are only passed back to the listener.
     */
    public final void share(String shareSrc, String shareTarget, String shareTitle, String shareDesc, String shareImageUrl, String shareQQUrl, String shareWxUrl, EventListener shareCallFun) {
        Log.i(TAG, "shareTarget = " + shareTarget);

        SharePkgRequest req = new SharePkgRequest(shareTarget, shareSrc, shareTitle, shareQQUrl, shareWxUrl);
        String jsonStr = new Gson().toJson(req);

        // The request is built in layers. The SharePkgRequest JSON is encrypted twice with
        // AppConfig.encrypt and then encoded by Encoder. The result is wrapped in WrappedData and
        // BaseRequest, and that wrapper is serialised to JSON again for the jdata field.
        String encStr = AppConfig.encrypt(AppConfig.encrypt(jsonStr));

        WrappedData wData = new WrappedData(Encoder.of(new String[]{""}).encode(encStr));
        BaseRequest<WrappedData> request = new BaseRequest<>(wData);

        String sendJsonStr = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        // The same conditional header as the image download in shareImageToQQ.
        if (AppConfig.isVpnUsed2()) {
            params.setHeader("wzreqhk2020", "1");
        }
        // The body carries the operation type and the wrapped payload as two form fields.
        params.addBodyParameter(AppConstants.OPT_TYPE, AppConstants.INF_SHARE_AP);
        params.addBodyParameter("jdata", sendJsonStr);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                // Each failure step shows its own toast. A null parse result gives [003], and a
                // return code other than exactly "ok" gives [002] with the server's message. Empty
                // datas gives the [001] fetch toast, and a null decoded response gives the [001]
                // parse toast.
                ResultData data = new Gson().fromJson(jsonStr, ResultData.class);
                if (data != null) {
                    if ("ok".equals(data.getReturnCode())) {
                        if (!TextUtils.isEmpty(data.getDatas())) {
                            // 解密数据，如果解密结果为空就改用Encoder解码
                            XzCrypt decryptCtr = new XzCrypt();
                            String decryptJsonStr;
                            try {
                                decryptJsonStr = decryptCtr.decrypt(String.valueOf(data.getDatas()));
                            } catch (UnsatisfiedLinkError e) {
                                // libxz-crypt did not load (XzCrypt only logs that): nothing decrypted
                                decryptJsonStr = "";
                            }
                            if (TextUtils.isEmpty(decryptJsonStr)) {
                                decryptJsonStr = Encoder.of(new String[]{""}).decode(String.valueOf(data.getDatas()));
                            }
                            // Gson returns null for an empty or null string, which leads to the
                            // [001] parse toast below; text that is not valid JSON throws instead.
                            SharePkgResponse datasData = new Gson().fromJson(decryptJsonStr, SharePkgResponse.class);
                            if (datasData != null) {
                                String packageName = datasData.getPackageName();
                                String wxAppID = datasData.getWxAppID();

                                String shareType = datasData.getShareType();
                                String trackCode = datasData.getShareContext();

                                // Either value being non-empty is enough. Both are saved through
                                // String.valueOf, so a missing one is stored as "null":
                                // packageName null with wxAppID "wx1" saves ("null", "wx1"). The
                                // six-argument onEvent then receives the server's share type and
                                // share context along with the caller's target, title, description
                                // and image URL.
                                if ((packageName != null && !"".equals(packageName)) || (wxAppID != null && !"".equals(wxAppID))) {
                                    AppConfig.saveShareConfig(String.valueOf(packageName), String.valueOf(wxAppID));

                                    shareCallFun.onEvent(String.valueOf(shareType), String.valueOf(shareTarget), String.valueOf(shareTitle),
                                            String.valueOf(shareDesc), String.valueOf(shareImageUrl),
                                            String.valueOf(trackCode));
                                } else {

                                    // With neither value present, the saved config is cleared to
                                    // empty strings, and only the share type and share context
                                    // reach the two-argument onEvent.
                                    AppConfig.saveShareConfig("", "");

                                    shareCallFun.onEvent(String.valueOf(shareType), String.valueOf(trackCode));
                                }
                            } else {
                                DeviceUtils.showToastMessage("解析分享数据失败[001]");
                            }
                        } else {
                            DeviceUtils.showToastMessage("获取分享数据失败[001]");
                        }
                    } else {
                        DeviceUtils.showToastMessage("解析分享数据失败[002]:" + data.getReturnMsg());
                    }
                } else {
                    DeviceUtils.showToastMessage("解析分享数据失败[003]");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures land here, while a cancelled request shows nothing; a null
                // exception shows its message as "null".
                DeviceUtils.showToastMessage("解析分享数据失败[004]::" + (ex != null ? ex.getMessage() : null));
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked IOException is thrown as it is
        // without a throws clause. Callers write throw rethrow(e) so the compiler treats that
        // branch as ending, and the RuntimeException return value is never produced.
        throw (T) thrown;
    }

}
