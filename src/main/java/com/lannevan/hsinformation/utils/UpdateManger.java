/*
 * Offers a newer app version and installs it. checkUpdateInfo is the entry point: on consent,
 * showDownloadDialog opens a horizontal progress dialog and starts a thread that runs download.
 * download fetches the apk from url with OkHttp into a local file, and installApk then opens the
 * system installer on that file. The worker thread touches the dialog only through handler posts,
 * and the volatile cancelled flag carries the user's cancel from the main thread to the worker.
 */
package com.lannevan.hsinformation.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新: asks, downloads the apk at url with a progress dialog, then opens the installer.
 */
public class UpdateManger {
    private Context context;
    private String url;
    private String localVersion;
    private String serverVersion;
    private ProgressDialog progressDialog;
    /**
     * The download runs on its own thread and reports through this main-thread handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the user cancels the progress dialog; the download then stops and the file is
     * dropped.
     */
    private volatile boolean cancelled;

    /**
     * The two versions only appear in the prompt text, and serverVersion also names the saved
     * file.
     */
    public UpdateManger(Context context, String url, String localVersion, String serverVersion) {
        this.context = context;
        this.url = url;
        this.localVersion = localVersion;
        this.serverVersion = serverVersion;
    }

    /**
     * 弹出更新提示框
     */
    public void checkUpdateInfo() {
        new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("发现新版本" + serverVersion + "（当前版本" + localVersion + "），是否更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The prompt is closed before the progress dialog opens, so only one of
                        // the two is on screen.
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void showDownloadDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Outside taps do not close the dialog, so the download runs on unless 取消 sets cancelled.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download loop checks this flag before each read, so a cancel stops it after
                // at most the chunk already being written.
                cancelled = true;
                dialog.dismiss();
            }
        });
        progressDialog.show();
        // Blocking network and file I/O cannot run on the main thread, so the download gets a
        // thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    /**
     * 下载apk: into the app's external files folder, or its cache folder when there is none.
     */
    private void download() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The name carries the server version, e.g. update_2.0.apk for "2.0"; downloading the same
        // version again overwrites that file.
        final File apk = new File(dir, "update_" + serverVersion + ".apk");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A bad status or a missing body becomes an IOException, so it gets the catch block's
            // cleanup and toast. The response is closed here because the finally below has not
            // been reached yet.
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while (!cancelled && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // An unknown length (-1) leaves the bar at 0 until the end.
                    if (total > 0) {
                        // The multiplication comes before the division and runs in long, so no
                        // precision is lost and nothing overflows. For example, 3,000,000 of
                        // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                        final int percent = (int) (done * 100 / total);
                        // Progress updates must run on the main thread, so each chunk posts its
                        // own Runnable holding the percent captured as final.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                // The file and the connection are released whether the loop ended normally, by
                // cancel or by an exception.
                out.close();
                response.close();
            }
            // A cancel leaves a partial file behind, so it is deleted and no installer opens.
            if (cancelled) {
                apk.delete();
                return;
            }
            // The bar is set to 100 and closed on the main thread before the installer starts.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                    installApk(apk);
                }
            });
        } catch (final IOException e) {
            // Any I/O failure, including the HTTP error thrown above, removes the partial or empty
            // file before the error toast.
            apk.delete();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    Toast.makeText(context, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 安装apk
     */
    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android 7 and later refuse file:// uris in an intent; older installers read only those.
        Uri uri = Uri.fromFile(apk);
        // From API 24 on, the file is shared as a content uri under the authority packageName +
        // ".fileprovider". The installer is granted read access to that uri, since it cannot open
        // the app's private folder itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer: the apk stays where it was saved.
            Toast.makeText(context, "安装包已保存到" + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}
