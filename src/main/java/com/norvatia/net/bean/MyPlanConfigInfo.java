/*
 * Current plan and its daily configuration items. Plan parses its progress text. Configure is
 * static and Parcelable, and writeToParcel and the Parcel constructor share one field order.
 */
package com.norvatia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyPlanConfigInfo {

    public Plan plan;
    public ArrayList<Configure> planConfigure;


    public class Plan {
        public int planId;
        public String planTitle;
        public String planSubtitle;
        public String planThemeCover;
        public int planDays;
        public String planIntroduction;
        public String paymentCommon;
        public String puStage;
        /**
         * Parses the number before the first "/", so "1/21" gives 1; a null puStage or a
         * non-numeric prefix throws.
         */
        public int getPuStage(){
           return Integer.valueOf(puStage.split("/")[0]);
        }
    }

    public static class Configure implements Parcelable {
        public int puId;
        public String plcTitle;
        public int plcDay;
        public int plcId;
        public int pudIsCompleted;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side alone
         * shifts every later value.
         */
        protected Configure(Parcel in) {
            puId = in.readInt();
            plcTitle = in.readString();
            plcDay = in.readInt();
            pudIsCompleted = in.readInt();
        }

        /**
         * Required by Parcelable; rebuilds items through the Parcel constructor.
         */
        public static final Creator<Configure> CREATOR = new Creator<Configure>() {
            @Override
            public Configure createFromParcel(Parcel in) {
                return new Configure(in);
            }

            @Override
            public Configure[] newArray(int size) {
                return new Configure[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeInt(puId);
            parcel.writeString(plcTitle);
            parcel.writeInt(plcDay);
            parcel.writeInt(pudIsCompleted);

        }
    }
}
