/*
 * Model for a paged list: one buildInput overload targets "trade/standardList" and pages by
 * lastId, the other takes the path from the caller and pages by page. The reply's data holds
 * totals, an instructions string list and ScatteredObjectLoanItem rows; getErrorCode and
 * getErrorString read code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 散标和定期理财债权转让界面数据
 */
public class ScatteredObjectLoanInfo implements ErrorInfo {
   public String code;
   public String msg;

   @Override
   public String getErrorString() {
      return msg;
   }

   @Override
   public int getErrorCode() {
      return !TextUtils.isEmpty(code) ? Integer.parseInt(code) : 0;
   }

   /**
    * Starts as an empty ScatteredObjectLoanData, so data is non-null until replaced.
    */
   public ScatteredObjectLoanData data = new ScatteredObjectLoanData();

   public static class Input extends BaseInput<Object>
   {
      @InputKey(name = "type")
      private String type;

      @InputKey(name = "filterType")
      private String filterType;

      @InputKey(name = "lastId")
      private String lastId;
      @InputKey(name = "page")
      private String page;

      protected Input() {
         super("trade/standardList", 1, Object.class, ScatteredObjectLoanInfo.class);
      }

      /**
       * Lets the four-argument buildInput send the same fields to a caller-chosen path.
       */
      protected Input(String url) {
         super(url, 1, Object.class, ScatteredObjectLoanInfo.class);
      }

      /**
       * Uses the default path and sets lastId, leaving page null.
       */
      public static BaseInput<Object> buildInput(String type,
                                                 String filterType, String lastId) {
         Input input = new Input();
         input.type = type;
         input.filterType = filterType;
         input.lastId = lastId;
         return input;
      }

      /**
       * Uses the given url as the path and sets page, leaving lastId null.
       */
      public static BaseInput<Object> buildInput(String type,
                                                 String filterType, String page, String url) {
         Input input = new Input(url);
         input.type = type;
         input.filterType = filterType;
         input.page = page;
         return input;
      }


   }

   public static class ScatteredObjectLoanData implements Serializable
   {
      private static final long serialVersionUID = 6805283067293950930L;
      public String totalAmout;

      public String totalIncoming;

      /**
       * Both lists start empty, so list and instructions are non-null until replaced.
       */
      public ArrayList<ScatteredObjectLoanItem> list = new ArrayList<>();

      public ArrayList<String> instructions = new ArrayList<>();

      public String yesterIncoming;
   }

   public static class ScatteredObjectLoanItem implements Serializable
   {
      private static final long serialVersionUID = -2243784719741171439L;

      public String rate;

      public String tId;

      public String progress;

      public String dname;

      public String projectName;

      public String status;

      public String coupon;

      /**
       * Starts with a capital letter, so Gson matches it only to a JSON key spelled exactly that
       * way.
       */
      public String LendAmout;

      public String date;

      public String collectSatus;

      public String receivedAmout;

      public String dpiId;
   }
}
