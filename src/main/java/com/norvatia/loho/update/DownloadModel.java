package com.norvatia.loho.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Downloads a file (the new version's apk) with OkHttp. Progress goes as Integer percentages (0 to
 * 100) to the subscriber given to the constructor; the end of the download, or its failure, goes to
 * the subscriber given to downloadApk. Both are called on the main thread, and they may be the same
 * subscriber.
 */
public class DownloadModel {

    private final Subscriber<Object> progressSubscriber;

    public DownloadModel(Subscriber<Object> progressSubscriber) {
        this.progressSubscriber = progressSubscriber;
    }

    /**
     * Writes url's body to file, replacing its content. Unsubscribing subscriber cancels the
     * request. A reply that is not 2xx fails with an IOException naming the HTTP code.
     */
    public void downloadApk(final String url, final File file, final Subscriber<Object> subscriber) {
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> emitter) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                final Call call = client.newCall(new Request.Builder().url(url).build());
                emitter.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        call.cancel();
                    }
                }));
                try {
                    save(call.execute(), file, emitter);
                    emitter.onCompleted();
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        });
        // The inner subscriber shares subscriber's subscription list, so unsubscribing either stops
        // the other as well.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>(subscriber) {
                    @Override
                    public void onNext(Object progress) {
                        progressSubscriber.onNext(progress);
                    }

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }
                });
    }

    /**
     * Streams the body to file and emits the percentage each time it grows by at least one. When
     * the server sends no length, only 100 is emitted at the end.
     */
    private static void save(Response response, File file, Subscriber<? super Object> emitter) throws IOException {
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败: " + response.code());
            }
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (emitter.isUnsubscribed()) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(percent);
                        }
                    }
                }
                out.flush();
                if (lastPercent != 100) {
                    emitter.onNext(100);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }
}
