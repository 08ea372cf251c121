/*
 * Gates work on privacy consent. init runs the callback at once if the stored "yinshi" flag is
 * "1". Otherwise it shows DialogYinShi on the top activity, which runs the callback after
 * acceptance.
 */
package top.lorrenia.privacy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyInit {
   public static String webYinShiUrl = "https://privacy-host.example/yjpj.html";

   public interface SureIt{
      void onSure();
   }
   public void init(SureIt sureIt){
      // "yinshi" == "1" means the privacy dialog was already accepted
      if (SPUtils.getInstance().getString("yinshi", "").equals("1")) {
         sureIt.onSure();
      }else{
         new DialogYinShi(ActivityUtils.getTopActivity()).setOnCloseListener(sureIt::onSure).show();
      }
   }
}
