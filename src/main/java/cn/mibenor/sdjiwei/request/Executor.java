/*
 * Sends API calls as POST requests through Retrofit and OkHttp and hands back an RxJava Observable
 * of ResponseData. Setup has an order: onCreate stores the default base URL and debug flag,
 * create() makes the shared Retrofit and OkHttp builders held in an ExecutorBuilder, and the add,
 * baseUrl and debug methods change those builders before calls are made. Each public endpoint
 * method passes its endpoint and a Gson type to the private executor. The executor serializes the
 * parameters, encodes them with DES3 and signs them. It then builds a fresh IService from the
 * shared builders, and decodes and parses the reply. Failures are turned into ResponseData with a
 * failure code, so subscribers read codes rather than receive errors.
 */
package cn.mibenor.sdjiwei.request;

import android.text.TextUtils;
import android.util.Log;

import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.BannerEntity;
import cn.mibenor.sdjiwei.entity.CityEntity;
import cn.mibenor.sdjiwei.entity.FansiCityEntity;
import cn.mibenor.sdjiwei.entity.FansiNoteEntity;
import cn.mibenor.sdjiwei.entity.FansiQueryEntity;
import cn.mibenor.sdjiwei.entity.FansiQuestionClassEntity;
import cn.mibenor.sdjiwei.entity.FansiReportResultEntity;
import cn.mibenor.sdjiwei.entity.InsertDriveInfoEntity;
import cn.mibenor.sdjiwei.entity.NewsGalleryResultEntity;
import cn.mibenor.sdjiwei.entity.ReadCountEntity;
import cn.mibenor.sdjiwei.entity.SearchEntity;
import cn.mibenor.sdjiwei.entity.SpecialTopicEntity;
import cn.mibenor.sdjiwei.entity.UrlEntity;
import cn.mibenor.sdjiwei.entity.article.STopicContentEntity;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.factory.ConverterFactoryPro;
import cn.mibenor.sdjiwei.request.cookie.MemoryCookieStore;
import cn.mibenor.sdjiwei.response.BusinessCode;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;
import cn.mibenor.support.encrypt.DES3;
import cn.mibenor.support.encrypt.MD5;
import cn.mibenor.support.exception.NoneResultException;
import cn.mibenor.support.exception.ServiceException;
import cn.mibenor.support.exception.SessionExpireException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import runtime.GsonFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.CompositeException;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import utils.DeviceInfoUtils;

public class Executor {

    private String TAG = "Executor";

    /**
     * Created eagerly when the class loads; getInstance returns this one object, so the builders,
     * the cookie store and curUrl are shared by all callers.
     */
    private static Executor ourInstance = new Executor();
    //    gson
    private Gson gson;
    // 请求URL
    private static String _base_url = null;
    // debug 日志
    private static boolean _debug = false;
    /**
     * Null until create() runs; checkBuilder rejects every builder-using call before that.
     */
    private ExecutorBuilder executorBuilder;
    //当前执行的url
    private String curUrl = null;
    // One cookie store for every request, so session cookies are sent back
    private final CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());

    /**
     * Private so that only ourInstance exists; the Gson from GsonFactory's singleton serializes
     * the parameters and parses the replies.
     */
    private Executor() {
        gson = GsonFactory.SingleTon.getGson();
    }


    /**
     * Guards the methods that touch executorBuilder, so calling them before create() fails with
     * this RuntimeException rather than a NullPointerException on the null field.
     */
    private void checkBuilder() {
        if (executorBuilder == null)
            throw new RuntimeException("must call create first !!!");
    }

    /**
     * With a null type, a successful reply keeps data null and only code and message are filled.
     */
    private <T> Observable<ResponseData<T>> executor(final String endPoint, BaseParam param) {
        return executor(endPoint, param, null, null);
    }

    /**
     * Variant without file upload; dataType tells Gson what the decoded data becomes.
     */
    private <T> Observable<ResponseData<T>> executor(final String endPoint, BaseParam param, Type dataType) {
        return executor(endPoint, param, null, dataType);
    }

    /**
     * The parameter object becomes JSON and is encoded with DES3 under a key from
     * DES3.getKey(deviceId); the sign header is the MD5 of that encoded text, so the server
     * receives did, sign and params together. The returned Observable does not end in an error,
     * because onErrorReturn at the end maps every failure to a ResponseData.
     */
    private <T> Observable<ResponseData<T>> executor(final String endPoint, BaseParam param, List<File> list, final Type dataType) {
        String params = gson.toJson(param);
        if (_debug) {
            Log.w(TAG, "请求参数.." + "{" + endPoint + "} " + params);
        }
        // Read here for the did header and the encoding key; the reply is decoded with a key from
        // a later getDeviceId call, so both calls must return the same id.
        String deviceId = DeviceInfoUtils.getInstance().getDeviceId();
        // 加密后的请求参数
        String data = DES3.encode(params, DES3.getKey(deviceId));
        // sign字段
        String sign = MD5.md5(data);
        //创建service实例化
        IService iService = iServiceCreate();
        // map 参数
        Map<String, RequestBody> files = new HashMap();
        // Each file becomes one multipart part. Retrofit writes a PartMap key into name="..." of
        // Content-Disposition, so for photo.jpg the key yields name="file"; filename="photo.jpg".
        // Two files with the same name share one key, and the HashMap keeps only the last.
        if (list != null) {
            for (File file : list) {
                RequestBody requestBody;
                requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                files.put("file\"; filename=\"" + file.getName(), requestBody);
            }
        }

        // The multipart variant is used only when at least one file was added; a null or empty
        // list sends the form-encoded variant.
        Observable<String> observable = files.size() > 0 ? iService.execute(endPoint, deviceId, sign, data, files) : iService.execute(endPoint, deviceId, sign, data);
        // The HTTP call runs on the io scheduler. Everything after observeOn, including DES3
        // decoding and Gson parsing in flatMap, runs on the Android main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<String, Observable<ResponseData<T>>>() {
            @Override
            public Observable<ResponseData<T>> call(String s) {
                // TextUtils.isEmpty is true for null as well as "", so both become
                // NoneResultException and end as a FAIL reply.
                if (TextUtils.isEmpty(s)) {
                    return Observable.error(new NoneResultException());
                }
                // The reply is first read as the raw ResponseData class, since its data is still
                // encoded text; typed data is set only after decoding.
                ResponseData<String> respData = gson.fromJson(s, ResponseData.class);
                // A new typed object carries over code and message; data is added only on success.
                ResponseData<T> responseData = new ResponseData<>();
                responseData.setCode(respData.getCode());
                responseData.setMessage(respData.getMessage());
                // Session expiry is the only code turned into an error here, so it alone travels
                // through retryWhen and doOnError to onErrorReturn.
                if (RequestUtils.sessionExpire(respData.getCode())) {
                    if (_debug) {
                        Log.w(TAG, "返回数据..{" + endPoint + "} " + responseData.toString());
                    }
                    return Observable.error(new SessionExpireException());
                } else if (RequestUtils.isRequestSuccess(respData.getCode())) {
                    // A success with no data, or with a null dataType, is still emitted, just with
                    // data null.
                    if (respData.getData() != null) {
                        // Decoded with a key from the device id, matching the key the parameters
                        // were encoded with.
                        String json = DES3.decode(respData.getData(), DES3.getKey(DeviceInfoUtils.getInstance().getDeviceId()));
                        if (dataType != null) {
                            T t = gson.fromJson(json, dataType);
                            responseData.setData(t);
                        }
                    }
                    if (_debug) {
                        Log.w(TAG, "返回数据..{" + endPoint + "} " + responseData.toString());
                    }
                    return Observable.just(responseData);
                } else {
                    if (_debug) {
                        Log.w(TAG, "返回数据..{" + endPoint + "} " + responseData.toString());
                    }
                    // Any other code is passed through as a normal item with its code and message
                    // and no data, for the caller to check.
                    return Observable.just(responseData);
                }
            }

        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {

                // Each error is mapped straight back to Observable.error, so retryWhen never
                // resubscribes; it only logs the two known exception kinds and lets the error
                // continue.
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable instanceof SessionExpireException) {
                            Log.w(TAG, "session expire");
                        } else if (throwable instanceof NoneResultException) {
                            Log.w(TAG, "none result exception");
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        }).doOnError(new Action1<Throwable>() {
            // Throwing inside doOnError makes RxJava 1 pass on a CompositeException listing the
            // original error first and this ServiceException second; the check in onErrorReturn
            // depends on that order.
            @Override
            public void call(Throwable throwable) {
                throw new ServiceException(BusinessCode.FAIL.getCode(), BusinessCode.FAIL.getMessage());
            }
        }).onErrorReturn(new Func1<Throwable, ResponseData<T>>() {
            // Ends the stream with one ResponseData instead of an error; the message is always the
            // FAIL message.
            @Override
            public ResponseData<T> call(Throwable throwable) {
                throwable.printStackTrace();
                ResponseData<T> responseData = new ResponseData<>();
                // An expired session keeps its own code, so callers can tell it from a failure.
                boolean expired = throwable instanceof CompositeException
                        && ((CompositeException) throwable).getExceptions().get(0) instanceof SessionExpireException;
                // Example: a SessionExpireException from flatMap arrives as
                // CompositeException[SessionExpireException, ServiceException], so get(0) matches
                // and the code is U10002; an IOException from the network arrives as
                // CompositeException[IOException, ServiceException] and gets the FAIL code.
                responseData.setCode(expired ? "U10002" : BusinessCode.FAIL.getCode());
                responseData.setMessage(BusinessCode.FAIL.getMessage());
                return responseData;
            }
        });
    }

    public static Executor getInstance() {
        return ourInstance;
    }

    /**
     * Builds a new OkHttp client and Retrofit instance for every request from the shared builders.
     * Interceptors, converter factories or a base URL added since the last call therefore take
     * effect on the next request. Anything this method adds to the builders stays on them for
     * later calls as well.
     */
    private IService iServiceCreate() {
        checkBuilder();
        Retrofit.Builder retrofitBuilder = executorBuilder.getRetrofitBuilder();
        OkHttpClient.Builder okHttpClientBuilder = executorBuilder.getOkHttpClientBuilder();
        checkBuilder();
        // Sets the shared cookie jar and a hostname verifier that hands each check to
        // HttpsURLConnection's default verifier, so host names are checked as by the platform
        // default.
        okHttpClientBuilder
                .cookieJar(cookieJar)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                });
        // curUrl is null until a base URL is first set, so the first call falls back to _base_url
        // from onCreate and remembers it; a URL given earlier through baseUrl is reused.
        baseUrl(curUrl);
        // While _debug is true this adds a body-level logging interceptor to the shared builder.
        debug(_debug);
        // The client must be set before build(); Retrofit then uses it for every call made through
        // the created IService.
        retrofitBuilder.client(okHttpClientBuilder.build());
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(IService.class);
    }


    /**
     * Only stores the fallback URL and flag in static fields; create() is still needed. It must
     * run before the first request if no URL is passed to baseUrl, since baseUrl throws when both
     * are empty.
     */
    public static void onCreate(String url, boolean isDebug) {
        _base_url = url;
        _debug = isDebug;
    }

    /**
     * Retrofit asks converter factories in the order they were added, so a factory added here is
     * consulted only for types that ConverterFactoryPro from create() declines.
     */
    public Executor addConverterFactory(Converter.Factory factory) {
        checkBuilder();
        executorBuilder.getRetrofitBuilder().addConverterFactory(factory);
        return this;

    }

    /**
     * Adds an application interceptor to the shared OkHttp builder; because each request builds
     * its own client, it applies from the next request on.
     */
    public Executor addInterceptor(Interceptor interceptor) {
        checkBuilder();
        executorBuilder.getOkHttpClientBuilder().interceptors().add(interceptor);
        return this;
    }

    /**
     * Sets both curUrl and the Retrofit base URL; a null or empty url falls back to _base_url, and
     * an exception is thrown when that is empty too. Retrofit itself rejects a base URL whose path
     * does not end in /. Returns the ExecutorBuilder, not this Executor.
     */
    public ExecutorBuilder baseUrl(String url) {
        checkBuilder();
        // 传入的url为空时使用默认的_base_url
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(_base_url)) {
                throw new RuntimeException("url is null !!!");
            } else {
                curUrl = _base_url;
                executorBuilder.getRetrofitBuilder().baseUrl(_base_url);
            }
        } else {
            curUrl = url;
            executorBuilder.getRetrofitBuilder().baseUrl(url);
        }
        return executorBuilder;
    }

    /**
     * Starts new builders on every call, so converter factories and interceptors added before it
     * are dropped. The RxJava call adapter is what lets IService return Observable.
     */
    public Executor create() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // 将Observable变为支持RxJava的Observable
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        //添加自定义的转换工厂
        retrofitBuilder.addConverterFactory(ConverterFactoryPro.create());
        executorBuilder = new ExecutorBuilder();
        executorBuilder.setRetrofitBuilder(retrofitBuilder);
        executorBuilder.setOkHttpClientBuilder(okHttpClientBuilder);
        return this;
    }

    /**
     * Turning on sets _debug, which also enables the parameter and reply log lines in executor.
     * Passing false leaves _debug as it is, and while _debug is true each call adds a logging
     * interceptor that writes headers and bodies.
     */
    public Executor debug(boolean enable) {
        checkBuilder();
        if (enable) {
            _debug = enable;
            executorBuilder.getOkHttpClientBuilder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        } else {
            if (_debug) {
                executorBuilder.getOkHttpClientBuilder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
        }
        return this;
    }

    public Observable<ResponseData<InsertDriveInfoEntity>> insertDriveInfo(BaseParam param) {
        return executor(Constants.insertDriveInfoJpush, param, new TypeToken<InsertDriveInfoEntity>() {
        }.getType());
    }

    /**
     * No type is given, so even on success the reply's data stays null; callers get only code and
     * message.
     */
    public Observable<ResponseData<String>> insertFavorite(BaseParam param) {
        return executor(Constants.insertFavorite, param);
    }

    public Observable<ResponseData<FansiReportResultEntity>> insertReport(BaseParam param) {
        return executor(Constants.insertReport, param, new TypeToken<FansiReportResultEntity>() {
        }.getType());
    }

    /**
     * Wraps the one file in a list to take the multipart path; as with insertFavorite, reply data
     * stays null.
     */
    public Observable<ResponseData<String>> insertReportImg(BaseParam param, File file) {
        List<File> fileList = new ArrayList<File>();
        fileList.add(file);
        return executor(Constants.insertReportImg, param, fileList, null);
    }

    public Observable<ResponseData<SearchEntity>> searchAritical(BaseParam param) {
        return executor(Constants.searchAritical, param, new TypeToken<SearchEntity>() {
        }.getType());
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type List<BannerEntity>, which a
     * class literal would lose to erasure; the other list endpoints below rely on the same thing.
     */
    public Observable<ResponseData<List<BannerEntity>>> selArticalBanner(BaseParam param) {
        return executor(Constants.selArticalBanner, param, new TypeToken<List<BannerEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<List<CityEntity>>> selArticalCity(BaseParam param) {
        return executor(Constants.selArticalCity, param, new TypeToken<List<CityEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<List<ArticleEntity>>> selArticalList(BaseParam param) {
        return executor(Constants.selArticalList, param, new TypeToken<List<ArticleEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<List<FansiCityEntity>>> selCityCounty(BaseParam param) {
        return executor(Constants.selCityCounty, param, new TypeToken<List<FansiCityEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<List<NewsGalleryResultEntity>>> selPhotoById(BaseParam param) {
        return executor(Constants.selPhotoById, param, new TypeToken<List<NewsGalleryResultEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<FansiQueryEntity>> selReport(BaseParam param) {
        return executor(Constants.selReport, param, new TypeToken<FansiQueryEntity>() {
        }.getType());
    }

    public Observable<ResponseData<List<FansiQuestionClassEntity>>> selReportClass(BaseParam param) {
        return executor(Constants.selReportClass, param, new TypeToken<List<FansiQuestionClassEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<FansiNoteEntity>> selReportNotes(BaseParam param) {
        return executor(Constants.selReportNotes, param, new TypeToken<FansiNoteEntity>() {
        }.getType());
    }

    public Observable<ResponseData<STopicContentEntity>> selTopics(BaseParam param) {
        return executor(Constants.selTopics, param, new TypeToken<STopicContentEntity>() {
        }.getType());
    }

    public Observable<ResponseData<List<SpecialTopicEntity>>> selTopicsList(BaseParam param) {
        return executor(Constants.selTopicsList, param, new TypeToken<List<SpecialTopicEntity>>() {
        }.getType());
    }

    public Observable<ResponseData<List<UrlEntity>>> selUrl(BaseParam param) {
        return executor(Constants.selUrl, param, new TypeToken<List<UrlEntity>>() {
        }.getType());
    }

    /**
     * Like every endpoint here, a failure still arrives as a ResponseData with a failure code, not
     * through onError.
     */
    public Observable<ResponseData<ReadCountEntity>> updateReadCount(BaseParam param) {
        return executor(Constants.updateReadCount, param, new TypeToken<ReadCountEntity>() {
        }.getType());
    }


    public interface IService {
        @FormUrlEncoded
        @POST
        Observable<String> execute(@Url String url, @Header("did") String did, @Header("sign") String sign, @Field("params") String params);

        //        支持 图片上传
        @Multipart
        @POST
        Observable<String> execute(@Url String url, @Header("did") String did, @Header("sign") String sign, @Part("params") String params, @PartMap Map<String, RequestBody> files);
    }

}
