/*
 * Builds one shared Retrofit client for the backend and hands out the typed API on it. The base
 * address is read from the login URL once, on first use. Each call returns an RxJava 2 Observable
 * whose JSON body Gson turns into a ShowApiResponse envelope.
 */
package etvg.rc.watch2.api;

import java.util.Map;

import etvg.rc.watch2.ui.login.entity.UserEntity;
import etvg.rc.watch2.ui.rc.RcConstant;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The backend's API on Retrofit, at the address of the login URL. */
public class RetrofitService {

    /** The calls the app makes. */
    public interface ShowApi {
        /**
         * Sends the fields as a form-encoded POST body; the caller supplies the header value,
         * normally from getCacheControl.
         */
        @FormUrlEncoded
        @POST("user2sheet.php")
        Observable<ShowApiResponse<UserEntity>> doLogin(@Header("Cache-Control") String cacheControl,
                                                        @FieldMap Map<String, String> fields);
    }

    private static RetrofitService instance;
    private final Retrofit retrofit;

    private RetrofitService() {
        String login = RcConstant.getLoginURL();
        // The base keeps the login URL up to and including its last slash, so the relative path
        // user2sheet.php resolves beside the URL's last segment; Retrofit needs a base that ends
        // in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(login.substring(0, login.lastIndexOf('/') + 1))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitService getInstance() {
        if (instance == null) instance = new RetrofitService();
        return instance;
    }

    public ShowApi createShowApi() {
        return retrofit.create(ShowApi.class);
    }

    /** Login answers are never taken from a cache. */
    public static String getCacheControl() {
        return "no-cache";
    }
}
