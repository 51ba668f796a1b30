package com.dramerel.android.common;

import com.dramerel.android.base.BaseApplication;

/**
 * Web pages and the avatar upload of this version's screens. Like Config's pages they are built
 * once, from BaseApplication.domainStr as it is when this class is first loaded.
 */
public class UrlConstants {

    /**
     * Cleared before the camera or the gallery is opened, so coming back from it does not bring up
     * the lock screen.
     */
    public static boolean needCheckLock = true;

    public static final String
            LOAN_CONSULT_AGREEMENT_URL = BaseApplication.domainStr + "Agreement/loanConsult", //出借咨询服务协议
            LENDING_SERVICE_AGREEMENT_URL = LOAN_CONSULT_AGREEMENT_URL,
            URL_LOAN_SERVICE_AGREEMENT = LOAN_CONSULT_AGREEMENT_URL,
            LOAN_AGREEMENT_URL = BaseApplication.domainStr + "Agreement/loan", //借款协议
            URL_BORROW_AGREEMENT = LOAN_AGREEMENT_URL,
            DEBT_TRANSFER_AGREEMENT_URL = BaseApplication.domainStr + "Agreement/debtTransfer", //债权转让协议
            URL_DEBT_TRANSFER_AGREEMENT = DEBT_TRANSFER_AGREEMENT_URL,
            DEBT_TRANSFER_AGREEMENT = DEBT_TRANSFER_AGREEMENT_URL,
            URL_AUTHORIZATION_AGREEMENT = BaseApplication.domainStr + "Agreement/authorization", //授权协议书
            RISK_NOTICE_URL = BaseApplication.domainStr + "Agreement/riskNotice", //网络借贷风险与禁止行为提示函
            URL_RISK_NOTICE = RISK_NOTICE_URL,
            RISK_EVALUATION_URL = BaseApplication.domainStr + "Help/riskEvaluation", //风险评测
            RISK_EVALUATION = RISK_EVALUATION_URL,
            RISK_EVALUATE_URL = RISK_EVALUATION_URL,
            INFO_DISCLOSURE_URL = BaseApplication.domainStr + "Help/disclosure", //信息披露
            RECHARGE_LIMIT_URL = BaseApplication.domainStr + "Help/rechargeLimit", //银行充值限额
            REPAYMENT_CALENDAR_URL = BaseApplication.domainStr + "User/repaymentCalendar", //回款日历
            TRANSFER_GUIDE_URL = BaseApplication.domainStr + "Help/transferGuide", //零火宝/定期宝迁移
            ADDRESS_URL = BaseApplication.domainStr + "User/address", //收货地址
            HELP_CENTER = Config.HELP_CENTER_URL,
            HELP_CENTER_URL = Config.HELP_CENTER_URL,
            POINTS_MALL_URL = Config.POINTS_MALL,
            TRANSACTION_RECORD_URL = Config.TRANSACTION_RECORDS,
            VIP_LEVEL_URL = Config.GRADE_INFO,
            UPLOAD_AVATAR_URL = BaseApplication.domainStr + "user/uploadAvatar"; //头像上传
}
