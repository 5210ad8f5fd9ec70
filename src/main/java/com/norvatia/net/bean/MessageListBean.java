/*
 * Paged message list response: messages carries paging counters and a list of Result entries. Each
 * entry has a read flag, texts and an Extra holding meal code, cover and a date formatted on
 * request.
 */
package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.net.bean.base.BaseBean;

import java.util.ArrayList;

public class MessageListBean extends BaseBean {




    public Message messages;


    public class Result {

        public int isRead;
        public int msgId;
        public Extra extra;
        public String title;
        public String subtitle;
        public String content;

        /**
         * Only the value 1 counts as read; 0 or any other value gives false.
         */
        public boolean isRead(){
            return isRead == 1?true:false;
        }
    }
    public class Extra {

        public int mealClassify;
        public String recipeCover;
        private long mealDate;
        /**
         * Formats the epoch-millisecond mealDate with the given pattern.
         */
        public String getMealDate(String format){

            return DateHelper.formatDate(mealDate,format);
        }
    }
    public class Message{
        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public ArrayList<Result> list;



    }


}
