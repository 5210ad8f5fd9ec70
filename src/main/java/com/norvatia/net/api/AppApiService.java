/*
 * Declares for Retrofit every server call the app makes. Each method maps to one absolute
 * "/loho/v1/..." path, with @Path arguments substituted into the URL and, for most methods, a
 * RequestBody posted as the body. The proxy built in NetworkApplication sends each call through
 * its caching and signing interceptors, and the leading "/loho" on every path is where the signing
 * step cuts the URL. With the RxJava adapter registered there, Observable methods send their
 * request only when subscribed. Replies are parsed by Gson into HttpResultV1 wrappers, whose datas
 * field holds the payload, except tpLogin and verificate, which parse straight into RegisterBean.
 */
package com.norvatia.net.api;

import com.norvatia.net.bean.AchievementList;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.bean.BodyBasicData;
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
import com.norvatia.net.bean.TokenBean;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.bean.VersionBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * API
 *
 */
public interface AppApiService {

    /**
     * This is the only method returning a Call rather than an Observable. Nothing is sent until
     * execute or enqueue is called, and it does not go through the RxJava adapter.
     */
    @POST(value = "/loho/v1/sys/getToken")
    Call<HttpResultV1<TokenBean>> getToken(@Body RequestBody request);

    /**
     * 用户信息
     */
    @POST(value = "/loho/v1/user/getUserInfo")
    Observable<HttpResultV1<PersonalInfo>> getUserInfo(@Body RequestBody request);

    /**
     * 回显体测数据
     */
    @POST(value = "/loho/v1/bodymgr/getBodyBasicData")
    Observable<HttpResultV1<BodyBasicData>> getBodyBasicData(@Body RequestBody request);

    /**
     * 文章解析
     */
    @POST(value = "/loho/v1/article/readById/{materialId}")
    Observable<HttpResultV1<ArticleInfo>> getArticleInfo(@Path(value = "materialId") String materialId,@Body RequestBody request);

    /**
     * 上传阅读数据
     */
    @POST(value = "/loho/v1/article/read")
    Observable<HttpResultV1<Object>> readArticle(@Body RequestBody request);

    /**
     * 查询收藏列表
     */
    @POST(value = "/loho/v1/article/getCollectArticle/{pageNo}/{pageSize}")
    Observable<HttpResultV1<CollectionInfo>> getCollectArticle(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody request);

    /**
     * 收藏
     */
    @POST(value = "/loho/v1/article/collect/{materialId}/{oprateType}")
    Observable<HttpResultV1<Object>> pressCollect(@Path(value = "materialId") String materialId, @Path(value = "oprateType") String oprateType, @Body RequestBody request);

    /**
     * 点赞
     */
    @POST(value = "/loho/v1/article/like/{materialId}/{oprateType}")
    Observable<HttpResultV1<Object>> pressLike(@Path(value = "materialId") String materialId, @Path(value = "oprateType") String oprateType, @Body RequestBody request);

    /**
     * 获取健康档案列表
     */
    @POST(value = "/loho/v1/bodymgr/getHealthGrades/{pageNo}/{pageSize}")
    Observable<HttpResultV1<HealthInfo>> getBodyHistoryList(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody request);


    /**
     * 获取检测数据
     */
    @POST(value = "/loho/v1/bodymgr/getBodyDatas/{dataClassification}")
    Observable<HttpResultV1<BodyDetails>> getBodyDatas(@Path(value = "dataClassification") String dataClassification, @Body RequestBody request);

    /**
     * 获取检测报告
     */
    @POST(value = "/loho/v1/bodymgr/getBodyReport/{recordDate}")
    Observable<HttpResultV1<ReportDetail>> getBodyReport(@Path(value = "recordDate") long recordDate, @Body RequestBody request);

    /**
     * 删除体测数据
     */
    @POST(value = "/loho/v1/bodymgr/delBodyInfo/{recordDate}/{dataFrom}")
    Observable<HttpResultV1<Object>> delBodyInfo(@Path(value = "recordDate") long recordDate, @Path(value = "dataFrom") int dataFrom, @Body RequestBody request);
    /**
     * 发送短信验证码
     */
    @POST(value = "/loho/v1/register/getVerification/{category}/{mobilePhone}")
    Observable<HttpResultV1<Object>> getVerificationCode(@Path(value = "category") String category,@Path(value = "mobilePhone") String mobilePhone, @Body RequestBody request);

    /**
     * 三方登录
     */
    @POST(value = "/loho/v1/login/thirdParty/{thirdParty}/{macAddress}")
    Observable<RegisterBean> tpLogin(@Path(value = "thirdParty") String thirdParty,@Path(value = "macAddress") String macAddress, @Body RequestBody request);


    /**
     * 验证绑定手机号
     */
    @POST(value = "/loho/v1/register/verificate/{category}/{mobilePhone}")
    Observable<RegisterBean> verificate(@Path(value = "category") String category,@Path(value = "mobilePhone") String mobilePhone, @Body RequestBody request);

    /**
     * 绑定三方账号
     */
    @POST(value = "/loho/v1/user/bindThirdAccount")
    Observable<HttpResultV1<PersonalInfo>> bindThirdAccount(@Body RequestBody request);

    /**
     * 登录接口
     */
    @POST(value = "/loho/v1/login/phone/{mobilePhone}/{macAddress}")
    Observable<HttpResultV1<LoginInfo>> login(@Path(value = "mobilePhone") String mobilePhone,@Path(value = "macAddress") String macAddress, @Body RequestBody request);

    /**
     * 设置密码
     */
    @POST(value = "/loho/v1/user/setPassword/{category}")
    Observable<HttpResultV1<Object>> setPassword(@Path(value = "category") String category, @Body RequestBody request);

    /**
     * 更新版本
     */
    @POST(value = "/loho/v1/sys/getCurrentVersion/Android/{swVersion}")
    Observable<HttpResultV1<VersionBean>> getCurrentVersion(@Path(value = "swVersion") String swVersion);

    /**
     * 二维码取餐码信息
     */
    @POST(value = "/loho/v1/foodmgr/getFoodByBarCode/{barCode}")
    Observable<HttpResultV1<FoodCodeDetail>> getFoodByBarCode(@Path(value = "barCode") String barCode,@Body RequestBody request);

    /**
     * 更新推送使能
     */
    @POST(value = "/loho/v1/user/setUmengDeviceToken")
    Observable<HttpResultV1<Object>> setUmengDeviceToken(@Body RequestBody request);

    /**
     * 完善用户信息
     */
    @POST(value = "/loho/v1/user/setUserInfo")
    Observable<HttpResultV1<Object>> setUserInfo(@Body RequestBody request);

    /**
     * The Java parameter is named id but binds to {msgId}. Retrofit matches by the annotation
     * value, not by the parameter name or its position.
     */
    @POST(value = "/loho/v1/msg/getDetailByMsgId/{msgId}")
    Observable<HttpResultV1<MessageDetailBean>> getDetailByMsgId(@Path(value = "msgId") int id, @Body RequestBody request);

    /**
     * Path values bind by name, not by argument order. For example, getMessages(1, 20, 3, body)
     * produces /loho/v1/msg/getMessages/3/1/20, with the third argument filling the first segment.
     */
    @POST(value = "/loho/v1/msg/getMessages/{businessType}/{pageNo}/{pageSize}")
    Observable<HttpResultV1<MessageListBean>> getMessages(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Path(value = "businessType") int request, @Body RequestBody str);

    /**
     * The same reminderCls value is also the first segment of modifyPushState, which writes a
     * reminderStatus for it.
     */
    @POST(value = "/loho/v1/msg/getReminderStatus/{reminderCls}")
    Observable<HttpResultV1<Reminder>> getPushState(@Path(value = "reminderCls") int reminderCls, @Body RequestBody request);

    /**
     * Only a body is sent, so any per-user scope comes from that body or from the headers the
     * signing interceptor adds, such as token.
     */
    @POST(value = "/loho/v1/msg/getUnreadMsgNum")
    Observable<HttpResultV1<UnReadMsgBean>> getUnreadMsgNum(@Body RequestBody strs);

    /**
     * Because the payload type is Object, Gson gives datas whatever shape the JSON has (map, list,
     * string, number, boolean or null), so the result has no fixed type.
     */
    @POST(value = "/loho/v1/msg/setWholeRead")
    Observable<HttpResultV1<Object>> setWholeRead(@Body RequestBody strs);

    /**
     * Both ints are written as decimal text. For example, (2, 0) gives
     * /loho/v1/msg/modifyReminderStatus/2/0.
     */
    @POST(value = "/loho/v1/msg/modifyReminderStatus/{reminderCls}/{reminderStatus}")
    Observable<HttpResultV1<Object>> modifyPushState(@Path(value = "reminderCls") int reminderCls,@Path(value = "reminderStatus") int reminderStatus, @Body RequestBody request);

    /**
     * This is the only GET and the only method with no parameters, so Retrofit sends no body for
     * it.
     */
    @GET(value = "/loho/v1/sys/getSysTime")
    Observable<HttpResultV1<TimeBean>> getSysTime();

    /**
     * habitsType is a path value here and in setHabits, while delHabits carries everything in its
     * body instead.
     */
    @POST(value = "/loho/v1/lawoflife/getHabits/{habitsType}")
    Observable<HttpResultV1<ClockBean>> getHabits(@Path(value = "habitsType") int habitsType, @Body RequestBody requestBody);

    @POST(value = "/loho/v1/lawoflife/delHabits")
    Observable<HttpResultV1<Object>> delHabits(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/lawoflife/setHabits/{habitsType}")
    Observable<HttpResultV1<Object>> setHabits(@Path(value = "habitsType") int habitsType,@Body RequestBody str);

    @POST(value = "/loho/v1/lawoflife/getCalorieAndWaters")
    Observable<HttpResultV1<CalorieAndWaters>> getCalorieAndWaters(@Body RequestBody requestBody);


    /**
     * Overloads the getDrinkRecord below. This one adds {recordDay} to the URL and parses
     * DrinkList, while the other posts to the bare path and parses DrinkRecord. The compiler picks
     * between them by argument count.
     */
    @POST(value = "/loho/v1/drink/getDrinkRecord/{recordDay}")
    Observable<HttpResultV1<DrinkList>> getDrinkRecord(@Path(value = "recordDay") String recordDay, @Body RequestBody requestBody);

    /**
     * 获取饮水记录列表
     */
    @POST(value = "/loho/v1/drink/getDrinkRecord")
    Observable<HttpResultV1<DrinkRecord>> getDrinkRecord(@Body RequestBody request);




    /**
     * pageNo then pageSize become the last two segments. For example, (1, 10) gives
     * .../getDrinkList/1/10.
     */
    @POST(value = "/loho/v1/drink/getDrinkList/{pageNo}/{pageSize}")
    Observable<HttpResultV1<DrinkListBean>> getDrinkList(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody body);

    @POST(value = "/loho/v1/drink/getMyCups")
    Observable<HttpResultV1<MyCups>> getMyCups(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/drink/upDrinkCup")
    Observable<HttpResultV1<Object>> upDrinkCup(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/drink/getMyDrinkPlan")
    Observable<HttpResultV1<MyDrinkPlan>> getMyDrinkPlan(@Body RequestBody requestBody);

    /**
     * cupId goes in the path for deleting and for setUsingCup, whereas upDrinkCup and
     * modifyDrinkCup send the cup data only in the body.
     */
    @POST(value = "/loho/v1/drink/delDrinkCup/{cupId}")
    Observable<HttpResultV1<Object>> delDrinkCup(@Path(value = "cupId") int cupId,@Body RequestBody requestBody);

    @POST(value = "/loho/v1/drink/setUsingCup/{cupId}")
    Observable<HttpResultV1<Object>> setUsingCup(@Path(value = "cupId") int cupId,@Body RequestBody requestBody);

    /**
     * Posts the drink entry in the body and returns no typed payload.
     */
    @POST(value = "/loho/v1/drink/upDrinkRecord")
    Observable<HttpResultV1<Object>> upDrinkRecord(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/drink/modifyDrinkCup")
    Observable<HttpResultV1<Object>> modifyDrinkCup(@Body RequestBody requestBody);

    /**
     * Three path ints in declared order: completionStatus, pageNo, pageSize. For example, (0, 1,
     * 20) gives .../getMyPlans/0/1/20.
     */
    @POST(value = "/loho/v1/plan/getMyPlans/{completionStatus}/{pageNo}/{pageSize}")
    Observable<HttpResultV1<PlansList>> getMyPlans(@Path(value = "completionStatus") int completionStatus,@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    @POST(value = "/loho/v1/plan/getPlans/{pageNo}/{pageSize}")
    Observable<HttpResultV1<PlansList>> getPlans(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    /**
     * Needs both planId and puId, whereas getPlanAndConfigure below takes planId alone yet returns
     * the same PlanConfigureInfo type.
     */
    @POST(value = "/loho/v1/plan/getMyPlanConfigure/{planId}/{puId}")
    Observable<HttpResultV1<PlanConfigureInfo>> getMyPlanConfigure(@Path(value = "planId") int planId,@Path(value = "puId") int puId, @Body RequestBody requestBody);

    /**
     * custUserId is a String, so it is percent-encoded into one segment; a "/" in it becomes %2F
     * rather than a new path level.
     */
    @POST(value = "/loho/v1/plan/getPlansForCustomer/{custUserId}/{pageNo}/{pageSize}")
    Observable<HttpResultV1<PlansList>> getPlansForCustomer(@Path(value = "custUserId") String custUserId,@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    @POST(value = "/loho/v1/plan/getPlanAndConfigure/{planId}")
    Observable<HttpResultV1<PlanConfigureInfo>> getPlanAndConfigure(@Path(value = "planId") int planId, @Body RequestBody requestBody);

    @POST(value = "/loho/v1/plan/getPlanTask/{planId}/{plcId}")
    Observable<HttpResultV1<PlanTaskInfo>> getPlanTask(@Path(value = "planId") int planId,@Path(value = "plcId") int plcId, @Body RequestBody requestBody);

    /**
     * Returns a PlanPrepareBean for the plan, while joinPlan below returns no typed payload.
     */
    @POST(value = "/loho/v1/plan/prepareJoinPlan/{planId}")
    Observable<HttpResultV1<PlanPrepareBean>> prepareJoinPlan(@Path(value = "planId") int planId,@Body RequestBody requestBody);

    /**
     * joinDate is a long, so its full decimal digits are written into the segment.
     */
    @POST(value = "/loho/v1/plan/joinPlan/{planId}/{joinDate}")
    Observable<HttpResultV1<Object>> joinPlan(@Path(value = "planId") int planId,@Path(value = "joinDate") long joinDate,@Body RequestBody requestBody);

    /**
     * The parameter is named planId but fills {puId}, and the same holds for unsubscribePlan, so
     * callers must pass the puId value.
     */
    @POST(value = "/loho/v1/plan/deletePlan/{puId}")
    Observable<HttpResultV1<Object>> deletePlan(@Path(value = "puId") int planId,@Body RequestBody requestBody);

    @POST(value = "/loho/v1/plan/unsubscribePlan/{puId}")
    Observable<HttpResultV1<Object>> unsubscribePlan(@Path(value = "puId") int planId,@Body RequestBody requestBody);

    @POST(value = "/loho/v1/user/getCoach")
    Observable<HttpResultV1<CoachBean>> getCoach(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/achievement/getMainAchievement")
    Observable<HttpResultV1<AchievementList>> getMainAchievement(@Body RequestBody requestBody);

    @POST(value = "/loho/v1/achievement/getFinishAchievement")
    Observable<HttpResultV1<AchievementList>> getFinishAchievement(@Body RequestBody requestBody);

    /**
     * achieveType is taken from the path. getMainAchievement and getFinishAchievement share the
     * AchievementList result type but take no path value.
     */
    @POST(value = "/loho/v1/achievement/getMyAchievement/{achieveType}")
    Observable<HttpResultV1<AchievementList>> getMyAchievement(@Path(value = "achieveType") int achieveType, @Body RequestBody body);


    /**
     * dataCategory goes in the path and the diet data in the body, and the reply parses into a
     * MainTaskBean.
     */
    @POST(value = "/loho/v1/eating/upDietRecord/{dataCategory}")
    Observable<HttpResultV1<MainTaskBean>> upDietRecord(@Path(value = "dataCategory") int dataCategory, @Body RequestBody body);

    /**
     * Here recordDay is a String and the reply parses into ReduceState.Data. getMealSportByDate
     * below takes recordDay as a long and parses the outer ReduceState, so its URL segment holds
     * the long's decimal digits.
     */
    @POST(value = "/loho/v1/lawoflife/getMealByDate/{recordDay}/{mealClassify}")
    Observable<HttpResultV1<ReduceState.Data>> getMealByDate(@Path(value = "recordDay") String recordDay,@Path(value = "mealClassify") int mealClassify, @Body RequestBody body);

    @POST(value = "/loho/v1/lawoflife/getMealSportByDate/{recordDay}/{mealClassify}")
    Observable<HttpResultV1<ReduceState>> getMealSportByDate(@Path(value = "recordDay") long recordDay,@Path(value = "mealClassify") int mealClassify, @Body RequestBody body);

    @POST(value = "/loho/v1/lawoflife/getMyKeyTask")
    Observable<HttpResultV1<DayMainTask>> getMyKeyTask(@Body RequestBody requestBody);
    /**
     * 配置闹钟
     */
    @POST(value = "/loho/v1/lawoflife/getTimeSchedule")
    Observable<HttpResultV1<Schedule>> getTimeSchedule(@Body RequestBody requestBody);

    /**
     * mirrorLoginId is a String path value: it is percent-encoded, and if it is null Retrofit
     * throws IllegalArgumentException when it builds the request.
     */
    @POST(value = "/loho/v1/user/setMirrorLoginId/{mirrorLoginId}")
    Observable<HttpResultV1<Object>> setMirrorLoginId(@Path(value = "mirrorLoginId") String mirrorLoginId,@Body RequestBody requestBody);

    /**
     * type and slwkTime are both path values; slwkTime is a long, so it is written as its full
     * decimal digits, for example 1234567890123.
     */
    @POST(value = "/loho/v1/sleep/upSleepRecord/{type}/{slwkTime}")
    Observable<HttpResultV1<SleepBean>> upSleepRecord(@Path(value = "type") int type,@Path(value = "slwkTime") long slwkTime, @Body RequestBody requestBody);

    /**
     * 取餐
     */
    @POST(value = "/loho/v1/foodmgr/upBarFood")
    Observable<HttpResultV1<Object>> upBarFood(@Body RequestBody requestBody);

    /**
     * Uses the same String segment name, thirdParty, as tpLogin, and returns no typed payload.
     */
    @POST(value = "/loho/v1/user/removeUserBind/{thirdParty}")
    Observable<HttpResultV1<Object>> removeUserBind(@Path(value = "thirdParty") String thirdParty,@Body RequestBody requestBody);

    /**
     * The payload type is String, so datas is read as a JSON string or null; a JSON object there
     * makes the Gson parse fail.
     */
    @POST(value = "/loho/v1/bodymgr/uploadBodyInfos")
    Observable<HttpResultV1<String>> uploadBodyInfos(@Body RequestBody strs);
    /**
     * 设置个人身体信息
     */
    @POST(value = "/loho/v1/bodymgr/setBodyInfoBySelf")
    Observable<HttpResultV1<CompleteBodyBean>> setBodyInfoBySelf(@Body RequestBody requestBody);

    /**
     * Carries the search terms in the body only, whereas the food searches after it add paging and
     * filters as path values.
     */
    @POST(value = "/loho/v1/foodmgr/searchKeyWords")
    Observable<HttpResultV1<KeyListBean>> searchKeyWords(@Body RequestBody requestBody);

    /**
     * 食物详情
     */
    @POST(value = "/loho/v1/foodmgr/searchFoodDetail/{recipeId}")
    Observable<HttpResultV1<FoodDetail>> searchFoodDetail(@Path(value = "recipeId") int recipeId, @Body RequestBody requestBody);

    /**
     * 产品品牌关键词搜索
     */
    @POST(value = "/loho/v1/foodmgr/searchFoodByKeyWord/{pageNo}/{pageSize}")
    Observable<HttpResultV1<SearchFood>> searchFoodByKeyWord(@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    /**
     * 按照产品品牌查询食物
     */
    @POST(value = "/loho/v1/foodmgr/searchFoodByBrandId/{brandId}/{pageNo}/{pageSize}")
    Observable<HttpResultV1<SearchFood>> searchFoodByBrandId(@Path(value = "brandId") int brandId,@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    /**
     * Four int segments in declared order. For example, (1, 2, 1, 20) gives
     * .../searchFood/1/2/1/20.
     */
    @POST(value = "/loho/v1/foodmgr/searchFood/{searchClassification}/{searchType}/{pageNo}/{pageSize}")
    Observable<HttpResultV1<SearchFood>> searchFood(@Path(value = "searchClassification") int searchClassification,@Path(value = "searchType") int searchType,@Path(value = "pageNo") int pageNo, @Path(value = "pageSize") int pageSize, @Body RequestBody requestBody);

    /**
     * 删除电子餐单
     */
    @POST(value = "/loho/v1/eating/deleteDietRecord/{dietRecordId}")
    Observable<HttpResultV1<Object>> deleteDietRecord(@Path(value = "dietRecordId") int dietRecordId,@Body RequestBody requestBody);

    /**
     * feedbackDietInfo, feedbackJudge and feedbackFood share the {dietRecordId} segment, differ
     * only by endpoint name, and all return untyped payloads.
     */
    @POST(value = "/loho/v1/eating/feedbackDietInfo/{dietRecordId}")
    Observable<HttpResultV1<Object>> feedbackDietInfo(@Path(value = "dietRecordId") int dietRecordId,@Body RequestBody requestBody);

    @POST(value = "/loho/v1/eating/feedbackJudge/{dietRecordId}")
    Observable<HttpResultV1<Object>> feedbackJudge(@Path(value = "dietRecordId") int dietRecordId,@Body RequestBody requestBody);

    @POST(value = "/loho/v1/eating/feedbackFood/{dietRecordId}")
    Observable<HttpResultV1<Object>> feedbackFood(@Path(value = "dietRecordId") int dietRecordId,@Body RequestBody requestBody);

    /**
     * bucketname is percent-encoded into the path, and the returned token bean is parsed from
     * datas like the other typed results.
     */
    @POST(value = "/loho/v1/qiniu/getQiniuToken/{bucketname}")
    Observable<HttpResultV1<QiniuTokenBean>> getQiniuToken(@Path(value = "bucketname") String bucketname, @Body RequestBody requestBody);

    /**
     * 获取推荐餐食
     */
    @POST(value = "/loho/v1/foodmgr/getRecommendDiet/{ddrClassify}")
    Observable<HttpResultV1<RecommendFood>> getRecommendDiet(@Path(value = "ddrClassify") int ddrClassify, @Body RequestBody requestBody);

}
