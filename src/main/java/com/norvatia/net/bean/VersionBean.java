package com.norvatia.net.bean;

import com.norvatia.loho.baselibrary.app.BaseApplication;
import com.norvatia.loho.baselibrary.utils.Utils;
import com.norvatia.net.bean.base.BaseBean;

public class VersionBean extends BaseBean {

    public SoftwareVersion softwareVersion;

    public class SoftwareVersion{
        public String swName; //app名字
        public String swVersion;  //版本号
        public long  swCreateTime; //发布时间时间戳
        public String swUpdateContent; //更新内容
        public int swIsShowMsg;  //是否弹窗提示用户跟新。1:是 0：否
        public int swIsMandUpdate; //是否强制更新，1：是 0：否
        public String   swDownloadUrl; //下载地址
        public int swFileSize;  //文件大小/KB

        public boolean isShowMsg() {
            // 要么强制跟新，要么弹窗提示跟新
            return swIsShowMsg == 1 || isMandUpdate();
        }

        public boolean isMandUpdate() {
            return swIsMandUpdate == 1;
        }


      /**
       * A newer version is reported only when Utils.compareVersion returns -1 for the installed
       * version against swVersion. Any other result means no update.
       */
      public boolean hasNewVersions(){
           return -1 == Utils.compareVersion(Utils.getVersionName(BaseApplication.getContext()), swVersion);
       }
    }
}
