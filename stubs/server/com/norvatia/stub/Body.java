package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The API stand-in's part for Body data: uploads from the mirror, manual entry, history, reports.
 *
 * <p>Each measurement is a record of kind "body": {"time": millis, "dataFrom": 1 mirror / 2
 * manual, and each value as text, named as in BodyDataVo: "bodyWeight": "55.0", "bodyBust",
 * "bodyWaist", "bodyHipline", "bodyHeight", "bodyFatRate", "bodyFat", "bodyWater", "protein",
 * "skeleton", "visceraFatIndex", "basalMetabolicRate", "healthGrade", "bodyAge", "msBodyShape"
 * (index into data/body_items.json's shapes), ...}. A record's time identifies it (recordDate of
 * the report, history and delete paths). bodyMassIndex and standardWeight are filled in from the
 * weight and the last known height when they were not sent.</p>
 *
 * <p>uploadBodyInfos (BodyData: userId, bodyData) stores a mirror record, at the time it was
 * taken when the mirror sends one ("recordDate", a mirror that measured while offline), else now.
 * setBodyInfoBySelf (BodyInfoParams) stores the day's manual record, or adds the values sent to
 * the one of today (the detail pages record one value at a time), and answers CompleteBodyBean:
 * each value with its change since the last one. An entry without any value is refused (1000).
 * getBodyBasicData (BodyDataParams): recordDate 0 is the current data (the latest record, with
 * the values it lacks from the ones before it), else the record of that time. isEdit is 0 once
 * today has a manual record. getBodyDatas/{dataClassification} (DataDetailPresenter's keys, e.g.
 * "body_weight"): the trend by day (7 days), week (6) and month (6), the level and the texts of
 * data/body_items.json. getHealthGrades: the records newest first, by page. getBodyReport: the
 * mirror record of that time. delBodyInfo/{recordDate}/{dataFrom} removes that record.</p>
 */
class Body {

    static final String KIND = "body";

    /** BodyDataVo's members stored as numbers (the others, *Determine, msBodyType... as integers) */
    private static final String[] NUMBERS = {"bodyHeight", "bodyBust", "bodyWaist", "bodyHipline",
            "shoulderWidth", "armLeftLength", "armRightLength", "legLeftLength", "legRightLength",
            "bodyWeight", "standardWeight", "targetWeight", "weightControl", "bodyFat", "fatFreeMass",
            "fatControl", "bodyWater", "protein", "skeleton", "muscle", "skeletalMuscle", "muscleControl",
            "bodyMassIndex", "bodyAge", "bodyFatRate", "basalMetabolicRate", "visceraFatIndex",
            "bodyTypeDetermine", "nutritionalAssessment", "healthGrade", "intracellularFluid",
            "extracellularFluid", "oedemaFactor", "waistHipRate", "trunkFatMass", "bodyWaterRate",
            "armRightFat", "armLeftFat", "legRightFat", "legLeftFat", "armRightWater", "armLeftWater",
            "legRightWater", "legLeftWater", "trunkWater", "msWaistHipRate"};
    private static final String[] INTEGERS = {"obeseGrade", "bodyWeightDetermine",
            "percentageBodyFatDetermine", "waistHipRateDetermine", "proteinDetermine", "skeletonDetermine",
            "inorganicSaltDetermine", "msBodyType", "msBodyShape"};
    /** What a manual entry may hold, with the names CompleteBodyBean.BodyComp.type shows */
    private static final String[] MANUAL = {"bodyWeight", "bodyBust", "bodyWaist", "bodyHipline"};
    private static final String[] MANUAL_NAMES = {"体重", "胸围", "腰围", "臀围"};
    private static final String[] MANUAL_UNITS = {"kg", "cm", "cm", "cm"};
    /** UserBodyBean's values */
    private static final String[] BASIC = {"bodyWeight", "bodyHeight", "bodyBust", "bodyWaist",
            "bodyHipline", "bodyFat", "bodyFatRate", "bodyWater", "visceraFatIndex", "skeleton", "protein",
            "basalMetabolicRate", "healthGrade", "standardWeight", "bodyMassIndex"};
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** BMI from which obeseGrade 1..4 start, when the mirror sent none */
    private static final double[] OBESE_BMI = {24, 26, 28, 30};

    private final ApiServer server;

    Body(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/bodymgr/uploadBodyInfos", this::uploadBodyInfos);
        server.route("POST", "/loho/v1/bodymgr/setBodyInfoBySelf", this::setBodyInfoBySelf);
        server.route("POST", "/loho/v1/bodymgr/getBodyBasicData", this::getBodyBasicData);
        server.route("POST", "/loho/v1/bodymgr/getBodyDatas/{dataClassification}", this::getBodyDatas);
        server.route("POST", "/loho/v1/bodymgr/getHealthGrades/{pageNo}/{pageSize}", this::getHealthGrades);
        server.route("POST", "/loho/v1/bodymgr/getBodyReport/{recordDate}", this::getBodyReport);
        server.route("POST", "/loho/v1/bodymgr/delBodyInfo/{recordDate}/{dataFrom}", this::delBodyInfo);
    }

    /* ---------------- storing ---------------- */

    private JsonElement uploadBodyInfos(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonElement data = call.body.get("bodyData");
        if (data == null || !data.isJsonObject()) {
            throw new ApiServer.Refused("1000", "缺少体测数据");
        }
        JsonObject values = data.getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("time", Store.has(call.body, "recordDate") ? call.body.get("recordDate").getAsLong() : System.currentTimeMillis());
        record.addProperty("dataFrom", 1);
        for (String name : NUMBERS) {
            if (Store.has(values, name)) {
                record.addProperty(name, String.valueOf(values.get(name).getAsDouble()));
            }
        }
        for (String name : INTEGERS) {
            if (Store.has(values, name)) {
                record.addProperty(name, String.valueOf(values.get(name).getAsInt()));
            }
        }
        if (!Store.has(record, "bodyWeight")) {
            throw new ApiServer.Refused("1000", "缺少体重");
        }
        synchronized (server.store) {
            derive(userId, record);
            server.store.add(userId, KIND, record);
        }
        return new JsonPrimitive(record.get("id").getAsString());
    }

    private JsonElement setBodyInfoBySelf(ApiServer.Call call) {
        int userId = server.userId(call);
        boolean any = false;
        for (String name : MANUAL) {
            any |= Store.has(call.body, name);
        }
        if (!any) {
            throw new ApiServer.Refused("1000", "请输入身体数据");
        }
        long now = System.currentTimeMillis();
        JsonArray comps = new JsonArray();
        synchronized (server.store) {
            List<JsonObject> records = sorted(userId);
            JsonObject today = null;
            for (JsonObject record : records) {
                if (record.get("dataFrom").getAsInt() == 2 && Store.dayStart(Store.timeOf(record)) == Store.dayStart(now)) {
                    today = record;
                }
            }
            for (int i = 0; i < MANUAL.length; i++) {
                if (!Store.has(call.body, MANUAL[i])) {
                    continue;
                }
                double value = call.body.get(MANUAL[i]).getAsDouble();
                JsonObject comp = new JsonObject();
                comp.addProperty("value", String.valueOf(value));
                comp.addProperty("type", MANUAL_NAMES[i]);
                comp.addProperty("comp", change(last(records, MANUAL[i], today), value, MANUAL_UNITS[i]));
                comp.addProperty("week", WEEK_DAYS[calendar(now).get(Calendar.DAY_OF_WEEK) - 1]);
                comps.add(comp);
            }
            JsonObject record = today == null ? new JsonObject() : today;
            if (today == null) {
                record.addProperty("time", now);
                record.addProperty("dataFrom", 2);
            }
            for (String name : MANUAL) {
                if (Store.has(call.body, name)) {
                    record.addProperty(name, String.valueOf(call.body.get(name).getAsDouble()));
                }
            }
            derive(userId, record);
            if (today == null) {
                server.store.add(userId, KIND, record);
            }
        }
        JsonObject result = new JsonObject();
        result.add("bodyComp", comps);
        return result;
    }

    /** "比上次增加0.5kg" and the like; "首次记录" without an earlier value */
    private static String change(String last, double value, String unit) {
        if (last == null) {
            return "首次记录";
        }
        double difference = value - Double.parseDouble(last);
        if (Math.abs(difference) < 0.05) {
            return "与上次持平";
        }
        return (difference > 0 ? "比上次增加" : "比上次减少") + format(Math.abs(difference)) + unit;
    }

    /** bodyMassIndex and standardWeight from the weight and the latest height, when not sent */
    private void derive(int userId, JsonObject record) {
        String height = Store.has(record, "bodyHeight") ? record.get("bodyHeight").getAsString()
                : last(sorted(userId), "bodyHeight", record);
        if (height == null || !Store.has(record, "bodyWeight")) {
            return;
        }
        double meters = Double.parseDouble(height) / 100;
        double weight = record.get("bodyWeight").getAsDouble();
        if (!Store.has(record, "bodyMassIndex")) {
            record.addProperty("bodyMassIndex", format(weight / (meters * meters)));
        }
        if (!Store.has(record, "standardWeight")) {
            record.addProperty("standardWeight", format((meters * 100 - 80) * 0.7));
        }
    }

    /* ---------------- reading ---------------- */

    private JsonElement getBodyBasicData(ApiServer.Call call) {
        int userId = server.userId(call);
        long recordDate = Store.has(call.body, "recordDate") ? call.body.get("recordDate").getAsLong() : 0;
        long now = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        JsonObject userBody = new JsonObject();
        userBody.addProperty("userId", userId);
        synchronized (server.store) {
            List<JsonObject> records = sorted(userId);
            int mirrorTimes = 0;
            boolean manualToday = false;
            for (JsonObject record : records) {
                mirrorTimes += record.get("dataFrom").getAsInt() == 1 ? 1 : 0;
                manualToday |= record.get("dataFrom").getAsInt() == 2 && Store.dayStart(Store.timeOf(record)) == Store.dayStart(now);
            }
            result.addProperty("isEdit", manualToday ? 0 : 1);
            result.addProperty("mirrorTestTimes", mirrorTimes);
            JsonObject record = recordDate == 0 ? (records.isEmpty() ? null : records.get(records.size() - 1))
                    : find(records, recordDate, 0);
            if (record == null && recordDate != 0) {
                throw new ApiServer.Refused("1000", "该记录不存在");
            }
            if (record == null) {
                userBody.addProperty("dataFrom", 0);
                userBody.addProperty("thisRecordDate", 0);
                userBody.addProperty("lastRecordDate", 0);
                userBody.addProperty("hasTodayRecord", 0);
            } else {
                userBody.addProperty("dataFrom", record.get("dataFrom").getAsInt());
                userBody.addProperty("thisRecordDate", Store.timeOf(record));
                JsonObject previous = previous(records, record);
                userBody.addProperty("lastRecordDate", previous == null ? 0 : Store.timeOf(previous));
                userBody.addProperty("hasTodayRecord", Store.dayStart(Store.timeOf(record)) == Store.dayStart(now) ? 1 : 0);
                for (String name : BASIC) {
                    String value = recordDate == 0 ? current(records, name) : text(record, name);
                    if (value != null) {
                        userBody.addProperty(name, value);
                    }
                }
                String shape = recordDate == 0 ? current(records, "msBodyShape") : text(record, "msBodyShape");
                if (shape != null) {
                    userBody.addProperty("msBodyShape", shape(shape).get("name").getAsString());
                }
                if (Store.has(record, "bodyWeight")) {
                    String last = last(records, "bodyWeight", record);
                    double change = last == null ? 0 : record.get("bodyWeight").getAsDouble() - Double.parseDouble(last);
                    userBody.addProperty("bodyWeightChange", Double.parseDouble(format(change)));
                }
            }
        }
        result.add("userBody", userBody);
        return result;
    }

    private JsonElement getBodyDatas(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonElement entry = items().get(call.path("dataClassification"));
        if (entry == null) {
            throw new ApiServer.Refused("1000", "不支持的数据分类: " + call.path("dataClassification"));
        }
        JsonObject item = entry.getAsJsonObject();
        String field = item.get("field").getAsString();
        String unit = item.get("unit").getAsString();
        JsonObject result = new JsonObject();
        synchronized (server.store) {
            List<JsonObject> records = sorted(userId);
            String current = current(records, field);
            result.addProperty("dataStatus", current == null ? 1 : 0);
            result.addProperty("tips", Store.has(item, "tips") ? item.get("tips").getAsString() : "");
            result.addProperty("terminology", item.get("terminology").getAsString());
            result.add("statisticsByDay", statistics(records, field, unit, Calendar.DAY_OF_MONTH, 7));
            result.add("statisticsByWeek", statistics(records, field, unit, Calendar.WEEK_OF_YEAR, 6));
            result.add("statisticsByMonth", statistics(records, field, unit, Calendar.MONTH, 6));
            JsonArray levelList = new JsonArray();
            String suggestion = Store.has(item, "suggestion") ? item.get("suggestion").getAsString() : "";
            String by = Store.has(item, "levelBy") ? current(records, item.get("levelBy").getAsString()) : current;
            if (Store.has(item, "levels") && by != null) {
                JsonArray levels = item.getAsJsonArray("levels");
                int position = level(levels, Double.parseDouble(by));
                for (JsonElement level : levels) {
                    levelList.add(level.getAsJsonObject().get("name"));
                }
                result.addProperty("myLevelPosition", position);
                suggestion = levels.get(position).getAsJsonObject().get("suggestion").getAsString();
            }
            result.add("myLevelList", levelList);
            result.addProperty("suggestion", current == null ? "" : suggestion);
            result.add("integratedContent", integrated(records));
        }
        return result;
    }

    /** The series of the last count days, weeks or months: the day's last value, else the average */
    private static JsonObject statistics(List<JsonObject> records, String field, String unit, int step, int count) {
        Calendar start = calendar(Store.dayStart(System.currentTimeMillis()));
        if (step == Calendar.WEEK_OF_YEAR) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        } else if (step == Calendar.MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        start.add(step, 1 - count);
        JsonArray trend = new JsonArray();
        double max = 0, min = 0, sum = 0;
        int points = 0;
        for (int i = 0; i < count; i++) {
            long from = start.getTimeInMillis();
            start.add(step, 1);
            long to = start.getTimeInMillis();
            double total = 0;
            int n = 0;
            String last = null;
            for (JsonObject record : records) {
                if (Store.timeOf(record) >= from && Store.timeOf(record) < to && Store.has(record, field)) {
                    total += record.get(field).getAsDouble();
                    n++;
                    last = record.get(field).getAsString();
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("xVal", from);
            String y = n == 0 ? "" : step == Calendar.DAY_OF_MONTH ? last : format(total / n);
            point.addProperty("yVal", y);
            trend.add(point);
            if (n > 0) {
                double value = Double.parseDouble(y);
                max = points == 0 ? value : Math.max(max, value);
                min = points == 0 ? value : Math.min(min, value);
                sum += value;
                points++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("max", max);
        data.addProperty("min", min);
        data.addProperty("avg", points == 0 ? 0 : Double.parseDouble(format(sum / points)));
        data.addProperty("unit", unit);
        data.add("trend", trend);
        return data;
    }

    /** BodyDetails.ComprehensiveContent: the current values */
    private static JsonObject integrated(List<JsonObject> records) {
        JsonObject content = new JsonObject();
        for (String name : new String[]{"fatControl", "muscleControl", "bodyWeight", "bodyHeight", "bodyBust",
                "bodyWaist", "bodyHipline", "bodyWater", "protein", "bodyFat", "skeleton", "shoulderWidth",
                "muscle"}) {
            String value = current(records, name);
            if (value != null) {
                content.addProperty(name, value);
            }
        }
        String left = current(records, "legLeftLength");
        String right = current(records, "legRightLength");
        if (left != null && right != null) {
            content.addProperty("legLength", format((Double.parseDouble(left) + Double.parseDouble(right)) / 2));
        }
        String target = current(records, "targetWeight");
        if (target == null) {
            target = current(records, "standardWeight");
        }
        if (target != null) {
            content.addProperty("targetWeight", target);
        }
        String shape = current(records, "msBodyShape");
        if (shape != null) {
            content.addProperty("msBodyShape", shape(shape).get("name").getAsString());
            content.addProperty("bodyShapeCover", shape(shape).get("cover").getAsString());
        }
        return content;
    }

    private JsonElement getHealthGrades(ApiServer.Call call) {
        int userId = server.userId(call);
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(call.path("pageNo"));
            pageSize = Integer.parseInt(call.path("pageSize"));
        } catch (NumberFormatException e) {
            throw new ApiServer.Refused("1000", "分页参数不正确");
        }
        if (pageNo < 1 || pageSize < 1) {
            throw new ApiServer.Refused("1000", "分页参数不正确");
        }
        JsonArray list = new JsonArray();
        int total;
        synchronized (server.store) {
            List<JsonObject> records = sorted(userId);
            Collections.reverse(records);
            total = records.size();
            for (JsonObject record : ApiServer.page(records, pageNo, pageSize)) {
                JsonObject info = new JsonObject();
                info.addProperty("recordDate", Store.timeOf(record));
                info.add("dataFrom", record.get("dataFrom"));
                for (String name : new String[]{"bodyWeight", "bodyFatRate", "bodyHipline", "bodyBust", "bodyWaist"}) {
                    if (Store.has(record, name)) {
                        info.add(name, record.get(name));
                    }
                }
                list.add(info);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("isLastPage", pageNo * pageSize >= total);
        page.add("list", list);
        JsonObject result = new JsonObject();
        result.add("pageInfo", page);
        return result;
    }

    private JsonElement getBodyReport(ApiServer.Call call) {
        int userId = server.userId(call);
        JsonObject record;
        synchronized (server.store) {
            record = find(sorted(userId), ApiServer.time(call.path("recordDate")), 1);
        }
        if (record == null) {
            throw new ApiServer.Refused("1000", "该报告不存在");
        }
        JsonObject items = items();
        JsonObject data = new JsonObject();
        data.addProperty("recordDate", Store.timeOf(record));
        for (String name : new String[]{"healthGrade", "bodyFatRate", "bodyMassIndex", "visceraFatIndex",
                "basalMetabolicRate", "protein", "bodyFat", "skeleton", "bodyWater", "bodyAge"}) {
            if (Store.has(record, name)) {
                data.add(name, record.get(name));
            }
        }
        if (Store.has(record, "healthGrade")) {
            double grade = record.get("healthGrade").getAsDouble();
            data.addProperty("healthGradeDesc", grade >= 90 ? "健康" : grade >= 80 ? "良好" : grade >= 60 ? "一般" : "较差");
        }
        if (Store.has(record, "bodyAge")) {
            data.addProperty("bodyAgeDesc", "您的身体年龄为" + record.get("bodyAge").getAsString() + "岁");
        }
        if (Store.has(record, "basalMetabolicRate")) {
            data.addProperty("basalMetabolicRateDesc", "您每天维持生命至少需要消耗" + record.get("basalMetabolicRate").getAsString() + "千卡");
        }
        stage(data, record, "bodyMassIndex", items.getAsJsonObject("body_weight"));
        stage(data, record, "bodyFatRate", items.getAsJsonObject("body_fat_rate"));
        stage(data, record, "visceraFatIndex", items.getAsJsonObject("viscera_fat_index"));
        String weightControl = text(record, "weightControl");
        if (weightControl == null && Store.has(record, "standardWeight")) {
            weightControl = String.valueOf(record.get("standardWeight").getAsDouble() - record.get("bodyWeight").getAsDouble());
        }
        data.addProperty("weightControl", control(weightControl));
        data.addProperty("fatControl", control(text(record, "fatControl")));
        data.addProperty("muscleControl", control(text(record, "muscleControl")));
        JsonArray grades = ApiServer.data("body_items.json").getAsJsonObject().getAsJsonArray("obeseGrades");
        int grade = 0;
        if (Store.has(record, "obeseGrade")) {
            grade = record.get("obeseGrade").getAsInt();
        } else if (Store.has(record, "bodyMassIndex")) {
            while (grade < OBESE_BMI.length && record.get("bodyMassIndex").getAsDouble() >= OBESE_BMI[grade]) {
                grade++;
            }
        }
        data.add("obeseGradeList", grades);
        data.addProperty("obeseGradePosition", Math.max(0, Math.min(grades.size() - 1, grade)));
        if (Store.has(record, "msBodyShape")) {
            JsonObject shape = shape(record.get("msBodyShape").getAsString());
            data.add("msBodyShapeName", shape.get("name"));
            data.add("msBodyShapeCover", shape.get("cover"));
        }
        JsonObject result = new JsonObject();
        result.add("bodyData", data);
        return result;
    }

    /** name + "Level" (the level's name) and name + "Stage" ("position/count", as ScoreView2 reads it) */
    private static void stage(JsonObject data, JsonObject record, String name, JsonObject item) {
        if (!Store.has(record, name)) {
            return;
        }
        JsonArray levels = item.getAsJsonArray("levels");
        int position = level(levels, record.get(name).getAsDouble());
        data.add(name + "Level", levels.get(position).getAsJsonObject().get("name"));
        data.addProperty(name + "Stage", (position + 1) + "/" + levels.size());
    }

    /** One decimal, "0.0" for none or no change (the report tests "0.0" and "-") */
    private static String control(String value) {
        if (value == null) {
            return "0.0";
        }
        String text = format(Double.parseDouble(value));
        return text.equals("-0.0") ? "0.0" : text;
    }

    private JsonElement delBodyInfo(ApiServer.Call call) {
        int userId = server.userId(call);
        long recordDate = ApiServer.time(call.path("recordDate"));
        String dataFrom = call.path("dataFrom");
        synchronized (server.store) {
            Iterator<JsonObject> records = server.store.records(userId, KIND).iterator();
            while (records.hasNext()) {
                JsonObject record = records.next();
                if (Store.timeOf(record) == recordDate && record.get("dataFrom").getAsString().equals(dataFrom)) {
                    records.remove();
                    return null;
                }
            }
        }
        throw new ApiServer.Refused("1000", "该记录不存在");
    }

    /* ---------------- helpers ---------------- */

    private static JsonObject items() {
        return ApiServer.data("body_items.json").getAsJsonObject().getAsJsonObject("items");
    }

    private static JsonObject shape(String index) {
        JsonArray shapes = ApiServer.data("body_items.json").getAsJsonObject().getAsJsonArray("shapes");
        int i = (int) Double.parseDouble(index);
        return shapes.get(Math.max(0, Math.min(shapes.size() - 1, i))).getAsJsonObject();
    }

    /** The first level whose "below" the value is under; the last one has none */
    private static int level(JsonArray levels, double value) {
        int position = 0;
        while (position < levels.size() - 1 && value >= levels.get(position).getAsJsonObject().get("below").getAsDouble()) {
            position++;
        }
        return position;
    }

    /** A copy of the user's records, oldest first */
    private List<JsonObject> sorted(int userId) {
        List<JsonObject> records = new ArrayList<>(server.store.records(userId, KIND));
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Store.timeOf(a), Store.timeOf(b));
            }
        });
        return records;
    }

    /** The record of that time (and dataFrom, unless 0) */
    private static JsonObject find(List<JsonObject> records, long time, int dataFrom) {
        for (JsonObject record : records) {
            if (Store.timeOf(record) == time && (dataFrom == 0 || record.get("dataFrom").getAsInt() == dataFrom)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject previous(List<JsonObject> records, JsonObject record) {
        int index = records.indexOf(record);
        return index > 0 ? records.get(index - 1) : null;
    }

    /** The latest value of name in the records before record (all records when record is not among them) */
    private static String last(List<JsonObject> records, String name, JsonObject record) {
        int end = records.indexOf(record);
        for (int i = (end < 0 ? records.size() : end) - 1; i >= 0; i--) {
            if (Store.has(records.get(i), name)) {
                return records.get(i).get(name).getAsString();
            }
        }
        return null;
    }

    /** The latest value of name in all records */
    private static String current(List<JsonObject> records, String name) {
        return last(records, name, null);
    }

    private static String text(JsonObject record, String name) {
        return Store.has(record, name) ? record.get(name).getAsString() : null;
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static String format(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
