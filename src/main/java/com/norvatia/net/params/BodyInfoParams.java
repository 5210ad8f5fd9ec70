/*
 * Request parameters for one body reading, filled one field per setDate call.
 */
package com.norvatia.net.params;

public class BodyInfoParams extends BaseParams{

//    0 （体重 千克）
//    1 （ 胸围/腰围/臀围 厘米）

    public Double bodyBust;     //胸围
    public Double bodyWaist;    //腰围
    public Double bodyHipline;  //臀围
    public Double bodyWeight;   //体重

    /**
     * Parses before the switch, so text that is not a number throws even for unmatched codes.
     * setDate("82.5", 1, 1) sets bodyWaist to 82.5; type 0 takes only flag 0, for weight; other
     * pairs drop the value.
     */
    public void setDate(String str, int type, int flag){
        double db = Double.valueOf(str);
        switch (type){
            case 0:{
                if(flag==0){
                    bodyWeight = db;
                }
            }
            break;

            case 1:{
                if(flag==0){
                    bodyBust = db;
                }
                if(flag==1){
                    bodyWaist = db;
                }
                if(flag==2){
                    bodyHipline = db;
                }
            }
            break;
        }
    }
}
