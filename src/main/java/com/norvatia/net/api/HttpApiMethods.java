/*
 * Wraps each remote call of an AppApiService in a method that takes an RxJava 1 Subscriber, so
 * callers receive results through callbacks instead of handling observables themselves. A typical
 * method serializes its params object with toJson, turns that string into a UTF-8 JSON RequestBody
 * through createRequestBody, asks appApiService for the matching observable, composes a
 * RedirectResponseV1Transformer onto it and hands it to toSubscribe. toSubscribe checks
 * connectivity first and fails the subscriber at once when offline; otherwise it moves the work to
 * the io scheduler and delivers results on the Android main thread. One shared instance, built
 * through Builder and handed out by with, holds the appApiService that all request methods use.
 */
package com.norvatia.net.api;

import com.norvatia.loho.baselibrary.app.BaseApplication;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.NetworkInfoHelper;
import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.BodyData;
import com.norvatia.net.bean.BodyDetails;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.ClockBean;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.bean.CollectionInfo;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.bean.DayMainTask;
import com.norvatia.net.bean.DrinkList;
import com.norvatia.net.bean.DrinkListBean;
import com.norvatia.net.bean.DrinkRecord;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.bean.LoginInfo;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.bean.MessageListBean;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.bean.MyDrinkPlan;
import com.norvatia.net.bean.PersonalInfo;
import com.norvatia.net.bean.PlanConfigureInfo;
import com.norvatia.net.bean.PlanPrepareBean;
import com.norvatia.net.bean.PlanTaskInfo;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.bean.Reminder;
import com.norvatia.net.bean.ReportDetail;
import com.norvatia.net.bean.Schedule;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.bean.TimeBean;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.bean.VersionBean;
import com.norvatia.net.params.BarFoodParams;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyDataParams;
import com.norvatia.net.params.BodyInfoParams;
import com.norvatia.net.params.BrandListParams;
import com.norvatia.net.params.DrinkParams;
import com.norvatia.net.params.FeedbackParams;
import com.norvatia.net.params.FoodRecordParams;
import com.norvatia.net.params.HabitParams;
import com.norvatia.net.params.KeyListParams;
import com.norvatia.net.params.KeyWordParams;
import com.norvatia.net.params.LoginParams;
import com.norvatia.net.params.MealByDateParams;
import com.norvatia.net.params.SearchParams;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UmengTokenParams;
import com.norvatia.net.params.UserParams;
import com.norvatia.net.params.UserRequestInfos;
import com.norvatia.net.params.VesselParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each public method builds a fresh observable per call and keeps nothing afterward; the only
 * instance field is appApiService, set once in the constructor.
 */
public class HttpApiMethods {

    public final static String DEFAULT_ERROR_MSG = "网络不给力,请稍后重试~";
    /**
     * Becomes the message of the ApiException that checkNetwork sends through onError when no
     * connection is found.
     */
    public final static String NETWORK_ERROR_MSG = "没有网络连接,请打开你的网络连接";

    /**
     * volatile is what makes the double-checked locking in with() hold: without it another thread
     * could see a non-null reference to an instance whose fields are not yet visible. The field is
     * package-private, so other code in com.norvatia.net.api can read or overwrite it directly.
     */
    volatile static HttpApiMethods singleton = null;
    /**
     * Assigned only in the constructor, which is reached only through Builder.build, and Builder
     * rejects null, so an instance made that way always has a non-null service.
     */
    private AppApiService appApiService;

    /**
     * 构造函数私有化
     */
    private HttpApiMethods(AppApiService appApiService) {
        // No null check here; the Builder constructor has already thrown for a null service before
        // this runs.
        this.appApiService = appApiService;
    }

    /**
     * Returns the process-wide instance, creating it on first use. Only the appApiService given to
     * the first successful call is kept; later calls return that same instance and ignore their
     * argument, even a different one. A null argument on the first call makes Builder throw
     * IllegalArgumentException and leaves singleton null, so the next call tries again.
     */
    public static HttpApiMethods with(AppApiService appApiService) {
        // Fast path without the lock: once the instance exists, every call returns through here
        // without synchronizing.
        if (singleton == null) {
            synchronized (HttpApiMethods.class) {
                // Checked again under the lock because two threads can both pass the outer test;
                // only the first to enter builds the instance, and the second then sees it and
                // skips creation.
                if (singleton == null) {
                    // Goes through Builder so the null check on appApiService runs before the
                    // private constructor is reached.
                    singleton = new HttpApiMethods.Builder(appApiService).build();
                }
            }
        }
        return singleton;
    }


    /**
     * 用于线程调度和订阅
     */
    private void toSubscribe(Observable<?> observable, Subscriber subscriber) {
        // When offline, checkNetwork has already called onError, so the observable is never
        // subscribed and no request goes out. The caller has nonetheless already built the body,
        // logged it and asked appApiService for the observable before this check; only the
        // subscription is skipped.
        if (checkNetwork(subscriber)) {
            // The raw Subscriber is passed to subscribe, so element types are not checked here;
            // each public method pairs its Observable<T> with a Subscriber<T> itself. After
            // compose, upstream work runs on Schedulers.io() and onNext, onError and onCompleted
            // reach the subscriber on the Android main thread.
            observable.compose(applyIoSchedulers()).subscribe(subscriber);
        }
    }

    /**
     * <p>compose简化线程</p>
     */
    private final static Observable.Transformer ioTransformer = new Observable.Transformer() {
        // Raw-typed so one shared instance can serve every element type; applyIoSchedulers gives
        // callers the typed view of it.
        @Override
        public Object call(Object observable) {
            // subscribeOn moves the subscription, and with it the upstream work, onto the io pool;
            // observeOn then hops each emission and terminal event to the main thread, so
            // subscriber callbacks can touch UI.
            return ((Observable) observable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * <p>compose简化线程</p>
     */
    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        // Unchecked cast of the shared raw transformer. It holds because call only changes threads
        // and passes every item through unchanged, so the type going in equals the type coming
        // out. Returning the same object avoids creating a transformer per request.
        return (Observable.Transformer<T, T>) ioTransformer;
    }


    /**
     * Runs on the caller's thread with the JSON string a request method prepared, before any
     * connectivity check.
     */
    private RequestBody createRequestBody(final String postBody) {
        // Logs the full request body at verbose level under the tag "TAG", so whatever the params
        // JSON contains appears in the verbose log.
        LogUtils.logVerbose("TAG", postBody);
        // The content type is fixed to JSON with UTF-8; OkHttp's RequestBody.create encodes the
        // string in the charset of this media type, so non-ASCII text in the params is sent as
        // UTF-8 bytes.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, postBody);
        return body;
    }


    /**
     * Returns true when NetworkInfoHelper reports a connection for the application context.
     * Otherwise it calls onError directly on the calling thread, not through the main-thread
     * scheduler, and returns false.
     */
    protected boolean checkNetwork(Subscriber subscriber) {
        // Starts as true so that only a confirmed missing connection blocks the request.
        boolean isNetWorkOK = true;
        if (!NetworkInfoHelper.isNetworkConnected(BaseApplication.getContext())) {
            // Delivered synchronously before toSubscribe returns, so a subscriber that updates
            // views receives this error on whatever thread called the request method.
            subscriber.onError(new ApiException(NETWORK_ERROR_MSG));
            isNetWorkOK = false;
        }
        return isNetWorkOK;
    }

    /**
     * 获取系统当前时间
     */
    public void getSysTime(Subscriber<TimeBean> subscriber) {
        // Takes no request body, unlike most methods here; the service observable is typed by the
        // transformer so the result reaches the subscriber as TimeBean.
        Observable<TimeBean> observable = appApiService.getSysTime()
                .compose(new RedirectResponseV1Transformer<TimeBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 用户登录
     */
    public void login(Subscriber<LoginInfo> subscriber, String tenantId, String sysCode, LoginParams params) {
        // tenantId and sysCode go to appApiService as their own arguments, separate from the JSON
        // body made from params. params must not be null, since toJson runs before the network
        // check.
        Observable<LoginInfo> observable = appApiService.login(tenantId, sysCode, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<LoginInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 第三方登录
     */
    public void tpLogin(Subscriber<RegisterBean> subscriber, String tenantId, String keyCode,
                        ThirdPartyParams params) {
        // No RedirectResponseV1Transformer is composed here, so the subscriber gets the
        // RegisterBean as appApiService.tpLogin emits it, with only the thread switch from
        // toSubscribe applied.
        Observable<RegisterBean> observable = appApiService.tpLogin(tenantId, keyCode, createRequestBody(params.toJson()));
        toSubscribe(observable, subscriber);
    }

    /**
     * 绑定第三方账号
     */
    public void bindThirdAccount(Subscriber<PersonalInfo> subscriber, ThirdPartyParams params) {
        // Takes the same ThirdPartyParams type as tpLogin, here as the only input, and the bound
        // account comes back as a PersonalInfo.
        Observable<PersonalInfo> observable = appApiService.bindThirdAccount(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PersonalInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 解绑第三方账号
     */
    public void removeUserBind(Subscriber<Object> subscriber, String version, BaseParams params) {
        // version is passed to appApiService as given. With Object as the element type the
        // subscriber gets no typed payload, only the sign that the call finished or failed.
        Observable<Object> observable = appApiService.removeUserBind(version, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Subscriber<PersonalInfo> subscriber, BaseParams params) {
        // BaseParams, used as the body by most methods below, contributes its toJson output as the
        // entire request body.
        Observable<PersonalInfo> observable = appApiService.getUserInfo(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PersonalInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询身体基础数据
     */
    public void getBodyBasicData(Subscriber<BodyBasicData> subscriber, BodyDataParams params) {
        // BodyDataParams is the body for this query; the answer reaches the subscriber as
        // BodyBasicData.
        Observable<BodyBasicData> observable = appApiService.getBodyBasicData(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<BodyBasicData>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 上传身体数据
     */
    public void uploadBodyInfos(Subscriber<String> subscriber, BodyData params) {
        // The body is a BodyData bean serialized by its own toJson rather than a params class, and
        // the subscriber receives a String.
        Observable<String> observable = appApiService.uploadBodyInfos(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<String>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 发送验证码
     *
     * @param phone      手机号码
     * @param codeType   验证码类型
     */
    public void getVerificationCode(Subscriber<Object> subscriber, String phone, String codeType,
                                    ThirdPartyParams params) {
        // phone and codeType travel as separate arguments while params supplies the JSON body, so
        // the same number can be sent with different code types.
        Observable<Object> observable = appApiService.getVerificationCode(phone, codeType, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 验证码验证
     *
     * @param phone      手机号码
     * @param codeType   验证码类型
     */
    public void verificate(Subscriber<RegisterBean> subscriber, String phone, String codeType,
                           UserRequestInfos params) {
        // Like tpLogin, no RedirectResponseV1Transformer is composed, so the RegisterBean arrives
        // exactly as appApiService.verificate emits it.
        Observable<RegisterBean> observable = appApiService.verificate(phone, codeType, createRequestBody(params.toJson()));
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置密码
     *
     * @param oauthId    第三方绑定id
     */
    public void setPassword(Subscriber<Object> subscriber, String oauthId, UserRequestInfos params) {
        // oauthId is a separate argument from the UserRequestInfos body that createRequestBody
        // builds.
        Observable<Object> observable = appApiService.setPassword(oauthId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 查询身体历史数据
     *
     * @param pageNo     页数
     * @param pageSize   每页大小
     */
    public void getBodyHistoryList(Subscriber<HealthInfo> subscriber, int pageNo, int pageSize, BaseParams params) {
        // Paging values go to appApiService as their own int arguments, outside the JSON body.
        Observable<HealthInfo> observable = appApiService.getBodyHistoryList(pageNo, pageSize, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<HealthInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取当前版本信息
     */
    public void getCurrentVersion(Subscriber<VersionBean> subscriber, String params) {
        // The String argument is handed to appApiService as is: no RequestBody is built, so
        // nothing is logged through createRequestBody for this call.
        Observable<VersionBean> observable = appApiService.getCurrentVersion(params)
                .compose(new RedirectResponseV1Transformer<VersionBean>());
        toSubscribe(observable, subscriber);
    }

    public void getCalorieAndWaters(Subscriber<CalorieAndWaters> subscriber, BaseParams params) {
        // Same shape as the other BaseParams calls: JSON body, response transformer, then
        // toSubscribe.
        Observable<CalorieAndWaters> observable = appApiService.getCalorieAndWaters(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<CalorieAndWaters>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据枚举餐次获取减脂状态
     *
     * @param recordDay 记录的日期
     */
    public void getMealSportByDate(Subscriber<ReduceState> subscriber, long recordDay, int mealSport, BaseParams params) {
        // recordDay is a long here, while getBodyDatas and getDrinkRecord take the day as a
        // String; each caller must match the type the method declares.
        Observable<ReduceState> observable = appApiService.getMealSportByDate(recordDay, mealSport, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<ReduceState>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 查询食物
     */
    public void searchFood(Subscriber<SearchFood> subscriber, SearchParams params) {
        // Unlike the toJson calls, the body comes from the prepared string params.userIdJson,
        // while classification, type and paging are read from params fields and sent as separate
        // arguments.
        Observable<SearchFood> observable = appApiService.searchFood(params.searchClassification, params.searchType, params.pageNo,
                params.pageSize, createRequestBody(params.userIdJson))
                .compose(new RedirectResponseV1Transformer<SearchFood>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据品牌id查询食物
     */
    public void searchFoodByBrandId(Subscriber<SearchFood> subscriber, BrandListParams params) {
        // Same split as searchFood: brandId and paging as arguments, params.userIdJson as the
        // body.
        Observable<SearchFood> observable = appApiService.searchFoodByBrandId(params.brandId, params.pageNo,
                params.pageSize, createRequestBody(params.userIdJson))
                .compose(new RedirectResponseV1Transformer<SearchFood>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查看食物详情
     */
    public void searchFoodDetail(Subscriber<FoodDetail> subscriber, int foodId, BaseParams params) {
        // foodId goes as its own argument; the detail comes back as FoodDetail.
        Observable<FoodDetail> observable = appApiService.searchFoodDetail(foodId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<FoodDetail>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 搜索食物关键词
     */
    public void searchKeyWords(Subscriber<KeyListBean> subscriber, KeyListParams params) {
        // KeyListParams is serialized whole, and the matching keywords come back as KeyListBean.
        Observable<KeyListBean> observable = appApiService.searchKeyWords(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<KeyListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据关键词搜索
     */
    public void searchFoodByKeyWord(Subscriber<SearchFood> subscriber, KeyWordParams params) {
        // pageNo and pageSize are read from params and passed as separate arguments, and the whole
        // params object is still serialized for the body.
        Observable<SearchFood> observable = appApiService.searchFoodByKeyWord(params.pageNo, params.pageSize,
                createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<SearchFood>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据条码查找食物详情
     */
    public void getFoodByBarCode(Subscriber<FoodCodeDetail> subscriber, String barCode, BaseParams params) {
        // The barCode string goes as its own argument; the result type is FoodCodeDetail, not the
        // FoodDetail that searchFoodDetail returns.
        Observable<FoodCodeDetail> observable = appApiService.getFoodByBarCode(barCode, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<FoodCodeDetail>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 修改记录
     */
    public void upDietRecord(Subscriber<MainTaskBean> subscriber, int id, FoodRecordParams params) {
        // id picks the record to change, and the reply is a MainTaskBean rather than a bare
        // acknowledgement.
        Observable<MainTaskBean> observable = appApiService
                .upDietRecord(id, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<MainTaskBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据mealType和时间查询记录
     */
    public void getMealByDate(Subscriber<ReduceState.Data> subscriber, int mealType, MealByDateParams params) {
        // recordDay is read from params and passed separately while mealType comes from the
        // caller, and params is also the body. The element type is the nested ReduceState.Data,
        // not the ReduceState that getMealSportByDate yields.
        Observable<ReduceState.Data> observable = appApiService
                .getMealByDate(params.recordDay, mealType, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<ReduceState.Data>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除记录
     */
    public void deleteDietRecord(Subscriber<Object> subscriber, int id, BaseParams params) {
        // id picks the record to remove; only completion or an error reaches the subscriber.
        Observable<Object> observable = appApiService
                .deleteDietRecord(id, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 上传记录
     */
    public void upBarFood(Subscriber<Object> subscriber, BarFoodParams params) {
        // BarFoodParams is serialized whole as the body.
        Observable<Object> observable = appApiService
                .upBarFood(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取七牛token
     */
    public void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String autoPrefix, BaseParams params) {
        // autoPrefix is passed to appApiService as given, and the subscriber receives a
        // QiniuTokenBean.
        Observable<QiniuTokenBean> observable = appApiService
                .getQiniuToken(autoPrefix, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<QiniuTokenBean>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 获取消息
     */
    public void getMessages(Subscriber<MessageListBean> subscriber, int pageNo, int pageSize, int type, BaseParams params) {
        // pageNo, pageSize and type are all separate arguments; the body carries only the
        // BaseParams JSON.
        Observable<MessageListBean> observable = appApiService
                .getMessages(pageNo, pageSize, type, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<MessageListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据id查询我的消息详情
     */
    public void getDetailByMsgId(Subscriber<MessageDetailBean> subscriber, int id, BaseParams params) {
        // The message id goes as its own argument, apart from the body.
        Observable<MessageDetailBean> observable = appApiService
                .getDetailByMsgId(id, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<MessageDetailBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存当前登录用户的设备标识
     */
    public void setUmengDeviceToken(Subscriber<Object> subscriber, UmengTokenParams params) {
        // UmengTokenParams is the only input and is sent whole as the body.
        Observable<Object> observable = appApiService
                .setUmengDeviceToken(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存镜子登录id
     */
    public void setMirrorLoginId(Subscriber<Object> subscriber, String mirrorLoginId, BaseParams params) {
        // mirrorLoginId is a separate argument beside the BaseParams body.
        Observable<Object> observable = appApiService
                .setMirrorLoginId(mirrorLoginId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存饮水记录
     */
    public void upDrinkRecord(Subscriber<Object> subscriber, DrinkParams params) {
        // DrinkParams is serialized whole as the body, and only completion or an error comes back.
        Observable<Object> observable = appApiService
                .upDrinkRecord(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取饮水记录
     */
    public void getDrinkRecord(Subscriber<DrinkList> subscriber, String recordDay, BaseParams params) {
        // Overloaded with the getDrinkRecord further down: this one takes a recordDay String and
        // yields DrinkList, while that one takes only params and yields DrinkRecord. Java picks
        // the overload by argument count, three here against two there.
        Observable<DrinkList> observable = appApiService
                .getDrinkRecord(recordDay, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<DrinkList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取时刻表
     */
    public void getTimeSchedule(Subscriber<Schedule> subscriber, BaseParams params) {
        // Needs only the BaseParams body and returns the schedule as a Schedule.
        Observable<Schedule> observable = appApiService
                .getTimeSchedule(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Schedule>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取日程习惯信息
     */
    public void getHabits(Subscriber<ClockBean> subscriber, int type, BaseParams params) {
        // type is passed as an int argument, with the same meaning that setHabits gives it.
        Observable<ClockBean> observable = appApiService
                .getHabits(type, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<ClockBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 添加日程习惯信息
     */
    public void setHabits(Subscriber<Object> subscriber, int type, HabitParams params) {
        // type goes both here and in getHabits, while delHabits passes no type and relies on
        // HabitParams alone.
        Observable<Object> observable = appApiService
                .setHabits(type, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 删除日程习惯信息
     */
    public void delHabits(Subscriber<Object> subscriber, HabitParams params) {
        // HabitParams alone identifies what to remove.
        Observable<Object> observable = appApiService
                .delHabits(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据日期查询身体详细
     */
    public void getBodyDatas(Subscriber<BodyDetails> subscriber, String recordDay, BaseParams params) {
        // recordDay is a String here, unlike the long recordDay that delBodyInfo and
        // getMealSportByDate take.
        Observable<BodyDetails> observable = appApiService
                .getBodyDatas(recordDay, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<BodyDetails>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询云服务计划-获取公共计划列表
     */
    public void getPlans(Subscriber<PlansList> subscriber, int pageNo, int pageSize, BaseParams params) {
        // Public plan list with paging arguments; getMyPlans adds planType in front of them.
        Observable<PlansList> observable = appApiService
                .getPlans(pageNo, pageSize, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlansList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询云服务计划-获取我的计划列表
     *
     * @param planType   计划类型
     */
    public void getMyPlans(Subscriber<PlansList> subscriber, int planType, int pageNo, int pageSize, BaseParams params) {
        // planType comes first, then pageNo and pageSize, in the order appApiService.getMyPlans
        // receives them.
        Observable<PlansList> observable = appApiService
                .getMyPlans(planType, pageNo, pageSize, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlansList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询云服务计划-计划详情及配置
     */
    public void getPlanAndConfigure(Subscriber<PlanConfigureInfo> subscriber, int planId, BaseParams params) {
        // planId goes as its own argument, and the plan with its configuration comes back as
        // PlanConfigureInfo.
        Observable<PlanConfigureInfo> observable = appApiService
                .getPlanAndConfigure(planId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlanConfigureInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据计划id和某一天查询计划内容
     */
    public void getPlanTask(Subscriber<PlanTaskInfo> subscriber, int planId, int day, BaseParams params) {
        // planId and day select one day's content of the plan, and the result is a PlanTaskInfo.
        Observable<PlanTaskInfo> observable = appApiService
                .getPlanTask(planId, day, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlanTaskInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 选择参加计划
     */
    public void joinPlan(Subscriber<Object> subscriber, int planId, long startTime, BaseParams params) {
        // startTime is a long passed beside planId; only completion or an error reaches the
        // subscriber.
        Observable<Object> observable = appApiService
                .joinPlan(planId, startTime, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取计划详情
     */
    public void getMyPlanConfigure(Subscriber<PlanConfigureInfo> subscriber, int planId, int customerId, BaseParams params) {
        // Returns the same PlanConfigureInfo type as getPlanAndConfigure but also sends an int
        // customerId.
        Observable<PlanConfigureInfo> observable = appApiService
                .getMyPlanConfigure(planId, customerId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlanConfigureInfo>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 取消计划
     */
    public void unsubscribePlan(Subscriber<Object> subscriber, int planId, BaseParams params) {
        // Takes the same arguments as deletePlan; only the appApiService method called differs.
        Observable<Object> observable = appApiService
                .unsubscribePlan(planId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除计划
     */
    public void deletePlan(Subscriber<Object> subscriber, int planId, BaseParams params) {
        // Same inputs as unsubscribePlan, forwarded to appApiService.deletePlan instead.
        Observable<Object> observable = appApiService
                .deletePlan(planId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取食物推荐
     */
    public void getRecommendDiet(Subscriber<RecommendFood> subscriber, int dietType, BaseParams params) {
        // dietType is an int argument; the suggestions come back as RecommendFood.
        Observable<RecommendFood> observable = appApiService
                .getRecommendDiet(dietType, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<RecommendFood>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 记录睡眠
     */
    public void upSleepRecord(Subscriber<SleepBean> subscriber, int sleepType, long time, BaseParams params) {
        // sleepType and time go as separate arguments, time as a long, and the reply is a
        // SleepBean.
        Observable<SleepBean> observable = appApiService
                .upSleepRecord(sleepType, time, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<SleepBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置个人信息
     */
    public void setUserInfo(Subscriber<Object> subscriber, UserParams params) {
        // UserParams is serialized whole, and only completion or an error comes back.
        Observable<Object> observable = appApiService
                .setUserInfo(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取已完成的成就
     */
    public void getFinishAchievement(Subscriber<AchievementList> subscriber, BaseParams params) {
        // Finished achievements come back as AchievementList, the same type getMainAchievement and
        // getMyAchievement use.
        Observable<AchievementList> observable = appApiService
                .getFinishAchievement(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<AchievementList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Same body and result type as getFinishAchievement; only the appApiService method differs.
     */
    public void getMainAchievement(Subscriber<AchievementList> subscriber, BaseParams params) {
        Observable<AchievementList> observable = appApiService
                .getMainAchievement(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<AchievementList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Like getMainAchievement but with an extra int type argument passed as given.
     */
    public void getMyAchievement(Subscriber<AchievementList> subscriber, int type, BaseParams params) {
        Observable<AchievementList> observable = appApiService
                .getMyAchievement(type, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<AchievementList>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only the BaseParams body; the result is a DayMainTask.
     */
    public void getMyKeyTask(Subscriber<DayMainTask> subscriber, BaseParams params) {
        Observable<DayMainTask> observable = appApiService
                .getMyKeyTask(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<DayMainTask>());
        toSubscribe(observable, subscriber);
    }

    /**
     * reportId is a long, unlike the int ids most other methods take.
     */
    public void getBodyReport(Subscriber<ReportDetail> subscriber, long reportId, BaseParams params) {
        Observable<ReportDetail> observable = appApiService
                .getBodyReport(reportId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<ReportDetail>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存食物纠差
     */
    public void feedbackFood(Subscriber<Object> subscriber, int foodInfoId, FeedbackParams params) {
        // The three feedback methods share FeedbackParams as the body and differ in the id they
        // pass: foodInfoId here, a record id in feedbackJudge and feedbackDietInfo.
        Observable<Object> observable = appApiService
                .feedbackFood(foodInfoId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存记录的纠差
     */
    public void feedbackJudge(Subscriber<Object> subscriber, int id, FeedbackParams params) {
        // id is forwarded to appApiService.feedbackJudge beside the FeedbackParams body.
        Observable<Object> observable = appApiService
                .feedbackJudge(id, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存饮食数据的纠差
     */
    public void feedbackDietInfo(Subscriber<Object> subscriber, int id, FeedbackParams params) {
        // Same inputs as feedbackJudge, sent to appApiService.feedbackDietInfo instead.
        Observable<Object> observable = appApiService
                .feedbackDietInfo(id, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询饮水记录
     */
    public void getDrinkRecord(Subscriber<DrinkRecord> subscriber, BaseParams params) {
        // The two-argument overload of getDrinkRecord: no recordDay, and the element type is
        // DrinkRecord instead of DrinkList.
        Observable<DrinkRecord> observable = appApiService
                .getDrinkRecord(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<DrinkRecord>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取小助手
     */
    public void getPushState(Subscriber<Reminder> subscriber, int pushType, BaseParams params) {
        // pushType is passed as given and selects which reminder state comes back as Reminder.
        Observable<Reminder> observable = appApiService
                .getPushState(pushType, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Reminder>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改小助手
     */
    public void modifyPushState(Subscriber<Object> subscriber, int pushType, int state, BaseParams params) {
        // pushType and state are plain ints forwarded unchanged; no range check happens here.
        Observable<Object> observable = appApiService
                .modifyPushState(pushType, state, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Paged like getPlans, with pageNo and pageSize as arguments and a DrinkListBean result.
     */
    public void getDrinkList(Subscriber<DrinkListBean> subscriber, int pageNo, int pageSize, BaseParams params) {
        Observable<DrinkListBean> observable = appApiService
                .getDrinkList(pageNo, pageSize, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<DrinkListBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Sends only the BaseParams body and returns the user's cups as MyCups.
     */
    public void getMyCups(Subscriber<MyCups> subscriber, BaseParams params) {
        Observable<MyCups> observable = appApiService
                .getMyCups(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<MyCups>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 上传杯子
     */
    public void upDrinkCup(Subscriber<Object> subscriber, VesselParams params) {
        // upDrinkCup and modifyDrinkCup both send a VesselParams body; only the appApiService
        // method called differs.
        Observable<Object> observable = appApiService
                .upDrinkCup(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 修改杯子
     */
    public void modifyDrinkCup(Subscriber<Object> subscriber, VesselParams params) {
        // Same body type as upDrinkCup, forwarded to appApiService.modifyDrinkCup.
        Observable<Object> observable = appApiService
                .modifyDrinkCup(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除杯子
     */
    public void delDrinkCup(Subscriber<Object> subscriber, int cupId, BaseParams params) {
        // cupId selects the cup; delDrinkCup and setUsingCup take identical arguments.
        Observable<Object> observable = appApiService
                .delDrinkCup(cupId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置正在使用的杯子
     */
    public void setUsingCup(Subscriber<Object> subscriber, int cupId, BaseParams params) {
        // cupId is forwarded to appApiService.setUsingCup beside the BaseParams body.
        Observable<Object> observable = appApiService
                .setUsingCup(cupId, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 获取饮水目标
     */
    public void getMyDrinkPlan(Subscriber<MyDrinkPlan> subscriber, BaseParams params) {
        // Sends only the BaseParams body; the target comes back as MyDrinkPlan.
        Observable<MyDrinkPlan> observable = appApiService
                .getMyDrinkPlan(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<MyDrinkPlan>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 自己录入记录身体详细
     */
    public void setBodyInfoBySelf(Subscriber<CompleteBodyBean> subscriber, BodyInfoParams params) {
        // BodyInfoParams is the whole body, and the reply is a CompleteBodyBean.
        Observable<CompleteBodyBean> observable = appApiService
                .setBodyInfoBySelf(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<CompleteBodyBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 删除身体信息
     */
    public void delBodyInfo(Subscriber<Object> subscriber, long recordDay, int healthType, BaseParams params) {
        // recordDay is a long and healthType an int, both passed beside the body to select the
        // entry.
        Observable<Object> observable = appApiService
                .delBodyInfo(recordDay, healthType, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 检测未读消息数量
     */
    public void getUnreadMsgNum(Subscriber<UnReadMsgBean> subscriber, BaseParams params) {
        // Returns the count as an UnReadMsgBean.
        Observable<UnReadMsgBean> observable = appApiService
                .getUnreadMsgNum(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<UnReadMsgBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 设置所有消息为已读
     */
    public void setWholeRead(Subscriber<Object> subscriber, BaseParams params) {
        // Only completion or an error comes back; no per-message id is sent.
        Observable<Object> observable = appApiService
                .setWholeRead(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询当前教练
     */
    public void getCoach(Subscriber<CoachBean> subscriber, BaseParams params) {
        // Sends only the BaseParams body and returns a CoachBean.
        Observable<CoachBean> observable = appApiService
                .getCoach(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<CoachBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 根据某个人查询方案计划
     */
    public void getPlansForCustomer(Subscriber<PlansList> subscriber, String customerId,int pageNo,int pageSize, BaseParams params) {
        // customerId is a String here, while getMyPlanConfigure takes it as an int.
        Observable<PlansList> observable = appApiService
                .getPlansForCustomer(customerId,pageNo, pageSize,createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlansList>());
        toSubscribe(observable, subscriber);
    }

    public void readArticle(Subscriber<Object> subscriber, BaseParams params) {
        // Sends only the BaseParams body; only completion or an error reaches the subscriber.
        Observable<Object> observable = appApiService
                .readArticle(createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 准备加入计划
     */
    public void prepareJoinPlan(Subscriber<PlanPrepareBean> subscriber, int planId,
                        BaseParams params) {
        // planId goes as its own argument, and the reply is a PlanPrepareBean.
        Observable<PlanPrepareBean> observable = appApiService
                .prepareJoinPlan(planId,createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<PlanPrepareBean>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询文章信息
     */
    public void getArticleInfo(Subscriber<ArticleInfo> subscriber, String articleId,
                               BaseParams params) {
        // articleId is a String argument beside the body; the result is an ArticleInfo.
        Observable<ArticleInfo> observable = appApiService
                .getArticleInfo(articleId,createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<ArticleInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存该文章当前用户的收藏状态
     */
    public void pressCollect(Subscriber<Object> subscriber, String articleId, String userId,
                               BaseParams params) {
        // articleId and userId are both String arguments sent apart from the BaseParams body.
        Observable<Object> observable = appApiService
                .pressCollect(articleId,userId,createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 保存该文章当前用户的点赞状态
     */
    public void pressLike(Subscriber<Object> subscriber, String articleId, String userId,
                             BaseParams params) {
        // Same arguments as pressCollect, forwarded to appApiService.pressLike instead.
        Observable<Object> observable = appApiService
                .pressLike(articleId,userId,createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<Object>());
        toSubscribe(observable, subscriber);
    }

    /**
     * 查询收藏的文章
     */
    public void getCollectArticle(Subscriber<CollectionInfo> subscriber, int pageNo, int pageSize,
                             BaseParams params) {
        // Paged with pageNo and pageSize arguments; results come back as CollectionInfo.
        Observable<CollectionInfo> observable = appApiService
                .getCollectArticle(pageNo,pageSize, createRequestBody(params.toJson()))
                .compose(new RedirectResponseV1Transformer<CollectionInfo>());
        toSubscribe(observable, subscriber);
    }


    /**
     * Gives the only path to the private constructor and checks the service before any instance
     * exists.
     */
    public static class Builder {

        /**
         * Holds the service between construction of the Builder and build.
         */
        private AppApiService appApiService;

        public Builder(AppApiService apiService) {
            // Fails before anything is stored, so no HttpApiMethods can be built around a null
            // service; with() depends on this.
            if (apiService == null) {
                throw new IllegalArgumentException("AppApiService must not be null.");
            }
            appApiService = apiService;
        }

        /**
         * Each call creates a new HttpApiMethods; only with() caches one in singleton.
         */
        public HttpApiMethods build() {
            return new HttpApiMethods(appApiService);
        }

    }


}
