/*
 * Models a food search reply: a page of results, where each Result is a food or a brand, plus the
 * brand list and the category titles. sort() reorders searchBrand in place using each Brand's
 * sortLetter. Food, Result and Brand are Parcelable: each writeToParcel writes its fields in a
 * fixed order, and the matching Parcel constructor, reached through CREATOR, reads them back in
 * that order. Food nests its Result list inside its own parcel. TitleList does not implement
 * Parcelable.
 */
package com.norvatia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvatia.net.bean.base.BaseBean;
import com.norvatia.net.bean.base.BasePageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 食物搜索结果: 食物分页列表, 品牌列表和分类标题
 */
public class SearchFood extends BaseBean {

    public Food searchFood;                 // 食物(分页)
    public ArrayList<Brand> searchBrand;    // 品牌
    public ArrayList<TitleList> foodType;   // 分类标题

    /**
     * Sorts searchBrand by first letter, A to Z ignoring case, with brands whose first letter is
     * not an ASCII letter after them. The sort is stable, so the server's order is kept within a
     * letter. The brand list screen depends on this to group its sticky headers. Does nothing when
     * there are no brands.
     */
    public void sort() {
        // An empty list goes on to Collections.sort, which leaves it unchanged.
        if (searchBrand == null) {
            return;
        }
        Collections.sort(searchBrand, new Comparator<Brand>() {
            @Override
            public int compare(Brand b1, Brand b2) {
                // Letters are compared upper-cased, so brands starting with 'b' and 'B' share a
                // group; a missing letter reads as '#'.
                char c1 = b1.sortLetter();
                char c2 = b2.sortLetter();
                // Anything outside 'A' to 'Z' counts as other: '#' and digits fall below 'A', and
                // a CJK character lies far above 'Z'.
                boolean other1 = c1 < 'A' || c1 > 'Z';
                boolean other2 = c2 < 'A' || c2 > 'Z';
                if (other1 != other2) {
                    // A mixed pair puts the letter first: 'B' against '#' gives -1, so 'B' sorts
                    // ahead, and '#' against 'B' gives 1.
                    return other1 ? 1 : -1;
                }
                // Two others compare as equal, so the stable sort keeps their server order. Two
                // letters compare by char code: 'C' - 'A' = 2 puts 'A' first. Both chars are at
                // most 0xFFFF, so the subtraction cannot overflow an int.
                return other1 ? 0 : c1 - c2;
            }
        });
    }

    /**
     * 分页的食物列表
     */
    public static class Food extends BasePageBean implements Parcelable {

        /**
         * May be null; writeTypedList and createTypedArrayList carry a null list through the
         * Parcel as null.
         */
        public ArrayList<Result> list;

        public Food() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The seven page fields come from BasePageBean. A field added there must also be
            // written here and read in the Parcel constructor at the same position.
            dest.writeInt(this.startRow);
            dest.writeInt(this.size);
            dest.writeInt(this.endRow);
            dest.writeInt(this.pageNum);
            dest.writeInt(this.pageSize);
            dest.writeInt(this.pages);
            dest.writeInt(this.total);
            dest.writeTypedList(this.list);
        }

        protected Food(Parcel in) {
            this.startRow = in.readInt();
            this.size = in.readInt();
            this.endRow = in.readInt();
            this.pageNum = in.readInt();
            this.pageSize = in.readInt();
            this.pages = in.readInt();
            this.total = in.readInt();
            // Each element is rebuilt through Result.CREATOR, so Result must keep its own write
            // and read order matched.
            this.list = in.createTypedArrayList(Result.CREATOR);
        }

        public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
            @Override
            public Food createFromParcel(Parcel source) {
                return new Food(source);
            }

            @Override
            public Food[] newArray(int size) {
                return new Food[size];
            }
        };
    }

    /**
     * 一条搜索结果: 食物, 或 isBrand 为1时的品牌
     */
    public static class Result implements Parcelable {

        public int recipeId;            // 食物id(品牌时为品牌id)
        public String recipeName;       // 名称
        public String recipeCover;      // 图片
        public String recipeBanner;     // 品牌横幅
        public double recipeCalories;   // 热量
        public String basicUnit;        // 基本单位
        public int isBrand;             // 1 品牌

        /**
         * Only 1 means brand. 0 or any other value reads as a food, and a Result whose isBrand was
         * never set holds 0.
         */
        public boolean isBrand() {
            return isBrand == 1;
        }

        /**
         * The calorie text shown before the unit in result rows: the calories truncated to an int
         * with "千卡", so 120.6 reads "120千卡".
         */
        public String getCaloriesText() {
            return (int) recipeCalories + "千卡";
        }

        public Result() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.recipeId);
            dest.writeString(this.recipeName);
            dest.writeString(this.recipeCover);
            dest.writeString(this.recipeBanner);
            dest.writeDouble(this.recipeCalories);
            dest.writeString(this.basicUnit);
            dest.writeInt(this.isBrand);
        }

        /**
         * Reads the same sequence writeToParcel writes: an int, three strings, a double, a string
         * and an int. A type mismatch in any slot shifts every later field.
         */
        protected Result(Parcel in) {
            this.recipeId = in.readInt();
            this.recipeName = in.readString();
            this.recipeCover = in.readString();
            this.recipeBanner = in.readString();
            this.recipeCalories = in.readDouble();
            this.basicUnit = in.readString();
            this.isBrand = in.readInt();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    /**
     * 品牌
     */
    public static class Brand implements Parcelable {

        public int brandId;
        public String brandName;
        public String brandBanner;      // 品牌横幅
        public String brandCover;       // 品牌图片
        public String brandFirstLetter; // 品牌首字母

        /**
         * Upper-cased first letter, or '#' when there is none.
         */
        private char sortLetter() {
            // Only the first char is used, so "abc" yields 'A'. The '#' fallback lies outside 'A'
            // to 'Z', so sort() places such brands after the letters.
            return brandFirstLetter == null || brandFirstLetter.length() == 0 ? '#'
                    : Character.toUpperCase(brandFirstLetter.charAt(0));
        }

        public Brand() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.brandId);
            dest.writeString(this.brandName);
            dest.writeString(this.brandBanner);
            dest.writeString(this.brandCover);
            dest.writeString(this.brandFirstLetter);
        }

        /**
         * Reads back in writeToParcel's order: the id, then the four strings.
         */
        protected Brand(Parcel in) {
            this.brandId = in.readInt();
            this.brandName = in.readString();
            this.brandBanner = in.readString();
            this.brandCover = in.readString();
            this.brandFirstLetter = in.readString();
        }

        public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                return new Brand(source);
            }

            @Override
            public Brand[] newArray(int size) {
                return new Brand[size];
            }
        };
    }

    /**
     * 分类标题
     */
    public static class TitleList {
        public int typeId;
        public String typeName;
    }
}
