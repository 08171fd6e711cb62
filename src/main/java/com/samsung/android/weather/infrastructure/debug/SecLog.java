/*
 * Writes verification messages to the system log at info priority, either at once or after a delay
 * through a main-thread Handler; level "1" is the only level that prints.
 */
package com.samsung.android.weather.infrastructure.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SecLog {
   static Handler delayHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         SecLog.verification(msg.getData().getString("msg"), msg.getData().getString("log_level"));
      }
   };

   public static int verification(String msg, String level) {
      int result = 0;
      if ("1".equals(level)) {
         result = Log.println(4, "VerificationLog", msg);
      }

      return result;
   }

   public static void verificationDelay(String msg, long delay, String level) {
      Message output = Message.obtain();
      output.what = 0;
      Bundle data = new Bundle();
      data.putString("msg", msg);
      data.putString("log_level", level);
      output.setData(data);
      // Drops any still-pending message first, so repeated calls within the delay leave only the
      // last message to be logged.
      delayHandler.removeMessages(0);
      delayHandler.sendMessageDelayed(output, delay);
   }
}
