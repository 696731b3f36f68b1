/*
 * Builds a form-encoded POST from a string map and sends it asynchronously through one shared
 * OkHttp client. The outcome is posted back to the main looper, so either callback may touch
 * views.
 */
package etvg.rc.watch2.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Form POSTs to the backend; the answer comes back on the main thread. */
public class FUOkHttpClient {

    public interface HttpCallBack {
        void onSuccess(Request request, String result);

        void onError(Request request, IOException e);
    }

    /**
     * One instance for the process, so every request shares the same client, its connection pool
     * and its threads.
     */
    private static final FUOkHttpClient INSTANCE = new FUOkHttpClient();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FUOkHttpClient getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> params, final HttpCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an IOException so that it reaches onError
                    // like a network failure. For example, a 404 becomes "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the background thread, and string() may be called
                    // only once. The finally block closes the response on every path.
                    String body = response.body().string();
                    mainHandler.post(() -> callBack.onSuccess(request, body));
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onError(request, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
