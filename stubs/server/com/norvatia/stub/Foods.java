package com.norvatia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API stand-in's part for Foods: keyword search, key lists, brands, food lists by type, food
 * detail. What it answers comes from the data file foods.json: "brands" (id, name, letter: the
 * first letter of the name's pinyin, category) and "foods" (id, name, calories: kcal of one unit,
 * unit, weight: grams, or "weightUnit" 毫升, of one unit, brand: a brand id or null, type, barcode).
 *
 * <p>The search screen's three tabs (searchClassification): 1 foods without a brand, their titles
 * the types of those foods; 2 brands, titles "全部" then the brands' categories; 3 branded
 * products, titles their types. A title's typeId is its index, which the app sends back as
 * searchType. Lists are paged as the app asks (pageNo from 1); a keyword search lists the brands
 * whose names hold the keyword, then the foods whose names hold it. The search history is kept
 * by the app itself.</p>
 *
 * <p>getFoodByBarCode answers the food of a product barcode (FoodCodeDetail), from the branded
 * foods of foods.json, then from the foods users uploaded (upBarFood: barCode, recipeName, the
 * photo of its front as recipeCover and of its nutrition table as nutritionalPage; kept for every
 * user). Nobody has read the nutrition table of an uploaded food yet, so its one portion, a 份,
 * counts 0 kcal. An unknown code is answered with a recipesBar without barCode.</p>
 */
class Foods {

    private static final int TAB_FOOD = 1;
    private static final int TAB_BRAND = 2;
    private static final String ALL_BRANDS = "全部";
    /** At most this many key words for one keyword */
    private static final int KEY_WORDS = 10;

    private final ApiServer server;
    /** Foods that users uploaded for an unknown barcode, oldest first */
    private final List<JsonObject> uploaded = new ArrayList<>();

    Foods(ApiServer server) {
        this.server = server;
    }

    void addRoutes() {
        server.route("POST", "/loho/v1/foodmgr/searchKeyWords", this::searchKeyWords);
        server.route("POST", "/loho/v1/foodmgr/searchFoodDetail/{recipeId}", this::searchFoodDetail);
        server.route("POST", "/loho/v1/foodmgr/searchFoodByKeyWord/{pageNo}/{pageSize}", this::searchFoodByKeyWord);
        server.route("POST", "/loho/v1/foodmgr/searchFoodByBrandId/{brandId}/{pageNo}/{pageSize}", this::searchFoodByBrandId);
        server.route("POST", "/loho/v1/foodmgr/searchFood/{searchClassification}/{searchType}/{pageNo}/{pageSize}",
                this::searchFood);
        server.route("POST", "/loho/v1/foodmgr/getFoodByBarCode/{barCode}", this::getFoodByBarCode);
        server.route("POST", "/loho/v1/foodmgr/upBarFood", this::upBarFood);
    }

    /** KeyListBean: the brands, then the foods, whose names hold keyWord */
    private JsonElement searchKeyWords(ApiServer.Call call) {
        String keyWord = keyWord(call);
        JsonArray keyWords = new JsonArray();
        for (JsonObject row : matches(keyWord)) {
            if (keyWords.size() == KEY_WORDS) {
                break;
            }
            JsonObject key = new JsonObject();
            key.addProperty("isBrand", row.get("isBrand").getAsInt());
            key.addProperty("recipeId", row.get("recipeId").getAsString());
            key.addProperty("recipeName", row.get("recipeName").getAsString());
            key.add("brandBanner", row.get("recipeBanner"));
            key.add("brandCover", row.get("recipeCover"));
            keyWords.add(key);
        }
        JsonObject bean = new JsonObject();
        bean.add("keyWords", keyWords);
        return bean;
    }

    /** FoodDetail: the food and its portions, one of its unit and one of a gram (or millilitre) */
    private JsonElement searchFoodDetail(ApiServer.Call call) {
        JsonObject food = food(ApiServer.number(call.path("recipeId")));
        if (food == null) {
            throw new ApiServer.Refused("1000", "食物不存在");
        }
        double calories = food.get("calories").getAsDouble();
        double weight = food.get("weight").getAsDouble();
        JsonArray portions = new JsonArray();
        portions.add(portion(food.get("unit").getAsString(), weight, calories));
        portions.add(portion(weightUnit(food), 1, calories / weight));
        JsonObject detail = new JsonObject();
        detail.addProperty("recipeId", food.get("id").getAsInt());
        detail.addProperty("recipeName", food.get("name").getAsString());
        detail.add("recipeCover", food.get("cover"));
        detail.addProperty("recipeCalories", calories);
        detail.add("quantitativeFoodBar", portions);
        JsonObject bean = new JsonObject();
        bean.add("recipesSearch", detail);
        return bean;
    }

    private JsonElement searchFoodByKeyWord(ApiServer.Call call) {
        JsonObject result = new JsonObject();
        result.add("searchFood", page(matches(keyWord(call)), call));
        return result;
    }

    private JsonElement searchFoodByBrandId(ApiServer.Call call) {
        int brandId = ApiServer.number(call.path("brandId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement food : foods()) {
            JsonElement brand = food.getAsJsonObject().get("brand");
            if (!brand.isJsonNull() && brand.getAsInt() == brandId) {
                rows.add(foodRow(food.getAsJsonObject()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("searchFood", page(rows, call));
        return result;
    }

    /** SearchFood of one tab: its titles (foodType), the brands of the title and its foods */
    private JsonElement searchFood(ApiServer.Call call) {
        int tab = ApiServer.number(call.path("searchClassification"));
        int title = ApiServer.number(call.path("searchType"));
        List<String> titles = new ArrayList<>();
        JsonArray brands = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        if (tab == TAB_BRAND) {
            titles.add(ALL_BRANDS);
            for (JsonElement brand : brands()) {
                addOnce(titles, brand.getAsJsonObject().get("category").getAsString());
            }
            for (JsonElement brand : brands()) {
                String category = brand.getAsJsonObject().get("category").getAsString();
                if (title == 0 || title < titles.size() && titles.get(title).equals(category)) {
                    brands.add(brandBean(brand.getAsJsonObject()));
                }
            }
        } else {
            boolean branded = tab != TAB_FOOD;
            for (JsonElement food : foods()) {
                if (food.getAsJsonObject().get("brand").isJsonNull() != branded) {
                    addOnce(titles, food.getAsJsonObject().get("type").getAsString());
                }
            }
            String type = title >= 0 && title < titles.size() ? titles.get(title) : null;
            for (JsonElement food : foods()) {
                JsonObject item = food.getAsJsonObject();
                if (item.get("brand").isJsonNull() != branded && item.get("type").getAsString().equals(type)) {
                    rows.add(foodRow(item));
                }
            }
        }
        JsonArray foodType = new JsonArray();
        for (int i = 0; i < titles.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("typeId", i);
            item.addProperty("typeName", titles.get(i));
            foodType.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("foodType", foodType);
        result.add("searchBrand", brands);
        result.add("searchFood", page(rows, call));
        return result;
    }

    /** FoodCodeDetail: the food of the barcode, its portions as searchFoodDetail gives them */
    private JsonElement getFoodByBarCode(ApiServer.Call call) {
        String barCode = call.path("barCode");
        JsonObject info = new JsonObject();
        JsonObject food = null;
        for (JsonElement item : foods()) {
            JsonElement code = item.getAsJsonObject().get("barcode");
            if (!code.isJsonNull() && code.getAsString().equals(barCode)) {
                food = item.getAsJsonObject();
                break;
            }
        }
        if (food != null) {
            double calories = food.get("calories").getAsDouble();
            double weight = food.get("weight").getAsDouble();
            JsonArray portions = new JsonArray();
            portions.add(portion(food.get("unit").getAsString(), weight, calories));
            portions.add(portion(weightUnit(food), 1, calories / weight));
            info.addProperty("recipeName", food.get("name").getAsString());
            info.add("recipeCover", food.get("cover"));
            info.addProperty("recipeCalories", calories);
            info.addProperty("barCode", barCode);
            info.add("quantitativeFoodBar", portions);
        } else {
            synchronized (uploaded) {
                for (JsonObject item : uploaded) {
                    if (item.get("barCode").getAsString().equals(barCode)) {
                        JsonArray portions = new JsonArray();
                        portions.add(portion("份", 0, 0));
                        info.addProperty("recipeName", item.get("recipeName").getAsString());
                        info.add("recipeCover", item.get("recipeCover"));
                        info.addProperty("recipeCalories", 0);
                        info.addProperty("barCode", barCode);
                        info.add("quantitativeFoodBar", portions);
                        break;
                    }
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("recipesBar", info);
        return bean;
    }

    /** BarFoodParams: a food for an unknown barcode, known by that code from now on */
    private JsonElement upBarFood(ApiServer.Call call) {
        int userId = server.userId(call);
        String barCode = call.text("barCode");
        String name = call.text("recipeName");
        if (barCode == null || barCode.trim().isEmpty() || name == null || name.trim().isEmpty()) {
            throw new ApiServer.Refused("1000", "条码和食物名称不能为空");
        }
        JsonObject food = new JsonObject();
        food.addProperty("barCode", barCode.trim());
        food.addProperty("recipeName", name.trim());
        food.addProperty("recipeCover", call.text("recipeCover"));
        food.addProperty("nutritionalPage", call.text("nutritionalPage"));
        food.addProperty("userId", userId);
        synchronized (uploaded) {
            uploaded.add(food);
        }
        return new JsonObject();
    }

    /* ---------------- helpers ---------------- */

    /** Result rows: the brands whose names hold keyWord, then such foods; none for an empty one */
    private static List<JsonObject> matches(String keyWord) {
        List<JsonObject> rows = new ArrayList<>();
        if (keyWord.isEmpty()) {
            return rows;
        }
        for (JsonElement brand : brands()) {
            JsonObject item = brand.getAsJsonObject();
            if (item.get("name").getAsString().contains(keyWord)) {
                JsonObject row = new JsonObject();
                row.addProperty("recipeId", item.get("id").getAsInt());
                row.addProperty("recipeName", item.get("name").getAsString());
                row.add("recipeCover", item.get("cover"));
                row.add("recipeBanner", item.get("banner"));
                row.addProperty("isBrand", 1);
                rows.add(row);
            }
        }
        for (JsonElement food : foods()) {
            if (food.getAsJsonObject().get("name").getAsString().contains(keyWord)) {
                rows.add(foodRow(food.getAsJsonObject()));
            }
        }
        return rows;
    }

    /** SearchFood.Result of a food */
    private static JsonObject foodRow(JsonObject food) {
        JsonObject row = new JsonObject();
        row.addProperty("recipeId", food.get("id").getAsInt());
        row.addProperty("recipeName", food.get("name").getAsString());
        row.add("recipeCover", food.get("cover"));
        row.addProperty("recipeCalories", food.get("calories").getAsDouble());
        row.addProperty("basicUnit", "1" + food.get("unit").getAsString());
        row.addProperty("isBrand", 0);
        return row;
    }

    /** SearchFood.Brand */
    private static JsonObject brandBean(JsonObject brand) {
        JsonObject bean = new JsonObject();
        bean.addProperty("brandId", brand.get("id").getAsInt());
        bean.addProperty("brandName", brand.get("name").getAsString());
        bean.add("brandBanner", brand.get("banner"));
        bean.add("brandCover", brand.get("cover"));
        bean.addProperty("brandFirstLetter", brand.get("letter").getAsString());
        return bean;
    }

    /** FoodDetail.Detail: one unit of the given weight and calories */
    private static JsonObject portion(String unit, double weight, double calories) {
        JsonObject portion = new JsonObject();
        portion.addProperty("qfSize", 1);
        portion.addProperty("qfUnit", unit);
        portion.addProperty("qfWeight", weight);
        portion.addProperty("qfCalories", calories);
        portion.addProperty("qfEdibleWeight", weight);
        portion.addProperty("qfEdibleCalories", calories);
        return portion;
    }

    /** SearchFood.Food: the page pageNo (from 1) of pageSize rows, as the path asks */
    private static JsonObject page(List<JsonObject> rows, ApiServer.Call call) {
        int pageNo = Math.max(1, ApiServer.number(call.path("pageNo")));
        int pageSize = Math.max(1, ApiServer.number(call.path("pageSize")));
        return ApiServer.pageInfo(rows, pageNo, pageSize);
    }

    private static String keyWord(ApiServer.Call call) {
        String keyWord = call.text("keyWord");
        return keyWord == null ? "" : keyWord.trim();
    }

    private static String weightUnit(JsonObject food) {
        JsonElement unit = food.get("weightUnit");
        return unit == null || unit.isJsonNull() ? "克" : unit.getAsString();
    }

    private static JsonObject food(int id) {
        for (JsonElement food : foods()) {
            if (food.getAsJsonObject().get("id").getAsInt() == id) {
                return food.getAsJsonObject();
            }
        }
        return null;
    }

    private static void addOnce(List<String> list, String value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    private static JsonArray foods() {
        return ApiServer.data("foods.json").getAsJsonObject().getAsJsonArray("foods");
    }

    private static JsonArray brands() {
        return ApiServer.data("foods.json").getAsJsonObject().getAsJsonArray("brands");
    }
}
