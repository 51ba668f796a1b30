/*
 * Model for "trade/standardInfo": buildInput sets tId, and the reply's "data" object fills
 * InfoList, which nests a planList of PlanList rows and a debtCant object. getErrorCode and
 * getErrorString read code and msg.
 */
package com.dramerel.android.model;

import android.text.TextUtils;

import com.telverix.init.net.core.BaseInput;
import com.telverix.init.net.core.InputKey;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 散标和定期理财债权转让界面
 */
public class StandardLoanInfo implements ErrorInfo {
   public String code;
   public String msg;
   private static final long serialVersionUID = -4447173008791739501L;
   
   @Override
   public String getErrorString() {
      return msg;
   }

   @Override
   public int getErrorCode() {
      return !TextUtils.isEmpty(code)?Integer.parseInt(code):0;
   }

   /**
    * Non-static inner class, so each DebtCant holds a reference to an enclosing StandardLoanInfo.
    */
   public class DebtCant implements Serializable
   {
      private static final long serialVersionUID = -5575698903828498679L;
      public String transfer;

      public String dueDate;

      public String message;

      public String date;
   }

   /**
    * Static, and so buildable without an enclosing instance, unlike DebtCant and InfoList.
    */
   public static class PlanList implements Serializable
   {
      private static final long serialVersionUID = -4702032683691071754L;

      public String planDate;

      public String stName;

      public String receivableAmount;
   }

   /**
    * Non-static inner class; the infoList initializer creates it with this StandardLoanInfo as
    * enclosing instance, and its own debtCant initializer reaches DebtCant through that same
    * enclosing object.
    */
   public class InfoList  implements Serializable
   {
      private static final long serialVersionUID = 2930677764614653085L;
      public String day;
      
      public String conditionsAmout;

      public String coupon;

      public String lendAmout;

      public String collectSatus;

      public String dId;

      public String createdDate;

      public String rateForYear;

      public String standAmount;

      public String startDate;

      public String status;

      public String totalIncoming;

      public String type;

      public String yesterIncoming;

      @SerializedName(value = "planList")
      public ArrayList<PlanList> planlist = new ArrayList<>();

      /**
       * Starts as an empty DebtCant, so debtCant is non-null until replaced.
       */
      @SerializedName(value = "debtCant")
      public DebtCant debtCant = new DebtCant();

      public String dName;

      public String couponDay;


   }

   public static class Input extends BaseInput<Object>
   {
      @InputKey(name = "tId")
      private String tId;

      private Input() {
         super("trade/standardInfo", 1, Object.class, StandardLoanInfo.class);
      }

      public static BaseInput<Object> buildInput(String tId) {
         Input input = new Input();
         input.tId = tId;
         return input;
      }
   }

   /**
    * JSON "data" lands here; it starts as an empty InfoList, so infoList is non-null until
    * replaced.
    */
   @SerializedName(value = "data")
   public InfoList infoList = new InfoList();
}
