/*
 * Holds one merchant's onboarding data as mutable string fields with plain getters and setters,
 * plus a map from text keys to image files. One instance is shared process-wide through a static
 * field: getCurrentAuthInfo hands it out and clear swaps in a fresh one with default values.
 * updateCurrentAuthInfo writes a given instance as JSON into the app's SharedPreferences, under a
 * key built from the current login user name, and clearInfo removes that entry, so both depend on
 * Database already knowing who is logged in. Nothing in this class reads the stored JSON back into
 * the shared instance.
 */
package com.garredor.exhibitioindustrynzb.data;

import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.EntityParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述:商户准入实体类
 */
public class BusinessIfno {
    //本地保存的sharedpreference
    private static final String SHARE_KEY = "shopInfo";
    //本地保存的sharedpreference key name
    private static String SHARE_KEY_NAME = "";
    //商户编号
    private String ORDER_CODE;
    //设备序列号
    private String snnum;
    // 终端SN号码 银行pos
    private String TRM_SN;
    //手机号
    private String MBL_NO;
    /**
     * Defaults to true, so a new instance, including the one clear() installs, reports online
     * until setOnline(false) is called. Like the fee defaults around it, it is an instance field,
     * so it returns to its default whenever the shared instance is replaced.
     */
    private boolean online = true;
    //定时取款手续费率  万分之
    private String DJK_FEES;
    //每日取款最高额度 单位为万
    private String JJK_CAPS = "20";
    //每天取款手续费 单位为元 固定每天最高为3
    private String DO_FEES = "3";

    //交易密码
    private String PASS;
    //短信验证码
    private String MSG_COD;
    //结算比例
    private String RATE_STYPLE;
    //订单编号
    private String JRN_NO;
    // 法人设备型号
    private String pos_style;

    //法人姓名
    private String CRP_NM;
    //法人身份证号
    private String CRP_ID_NO;
    //法人身份证归属机构
    private String CRP_AUTHORITY;
    //法人身份证有效期
    private String CRP_CARD_DATE;
    //法人营业地址
    private String CRP_ADDRESS;
    //商户联系邮箱
    private String MERC_CHK_EMAIL;
    //身份证正面图片(URL)
    private String CRP_ABOVE_IMG;
    //身份证背面图片(URL)
    private String CRP_BELOW_IMG;
    //身份证正面上传结果
    private String CRP_ABOVE_IMG_verify;
    //身份证背面上传结果
    private String CRP_BELOW_IMG_verify;
    //营业执照上传结果
    private String BUS_LIC_IMG_verify;
    //结算卡正面照上传结果
    private String BCD_ABOVE_IMG_verify;
    //结算卡背面照面照上传结果
    private String BCD_BELOW_IMG_verify;
    //合作方商户编号
    private String AGT_MERC_ID;
    //推荐人编码
    private String AGT_REC_CD;
    //推荐人姓名
    private String AGT_MERC_NM;
    //手持身份证上传结果
    private String HAND_ID_IMG_verify;
    //租赁合同上传结果
    private String LEA_CONT_IMG_verify;
    //商户名称	String(50)
    private String MERC_CNM;
    //省代码	String(10)
    private String MERC_PROV;
    //市代码 String(10)
    private String MERC_CITY;
    //商户省
    private String MERC_PROV_NAME;
    //商户市
    private String MERC_CITY_NAME;
    //银行开户行开户行名称 String(50)
    private String BANK_OPEN_NAME;
    //银行开户行行号
    private String BANK_OPEN_CODE;
    //结算卡开户省
    private String BANK_PROV_CODE;
    //结算卡开户市
    private String BANK_CITY_CODE;
    //结算卡开户省名称
    private String BANK_PROV_NAME;
    //结算卡开户市名称
    private String BANK_CITY_NAME;
    //摄像头正面
    public static final String BCD_ABOVE = "BCD_ABOVE_IMG";
    //结算卡正面 String(50) 前置影像上传请求返回的OSSKEY
    private String BCD_ABOVE_IMG;
    //结算卡反面 String(50) 前置影像上传请求返回的OSSKEY
    private String BCD_BELOW_IMG;
    //后置摄像头反面
    public static final String BCD_BELOW = "BCD_BELOW_IMG";
    //营业地址	String(100)	营业地址，后台参照 结算账户开户行省市编号与名称分割，固定格式如下：北京-北京市
    private String BUS_ADDR;
    //业务范围 String(200)
    private String MGT_SCP;
    //法人代表邮箱
    private String USR_OPR_EMAIL;
    //注册号码	String(50) 注册号等于 经营许可证号 如果没有法人营业执照号码则使用经营许可证号码
    private String REG_ID;
    //营业执照 String(50) 前置影像上传请求返回的OSSKEY
    private String BUS_LIC_IMG;
    //经营证号	String(50) 前置影像上传请求返回的OSSKEY
    private String BUS_LIC_IMG_TWO;
    // true男 false女
    private String STL_SIGN;
    //结算账户开户行行号
    private String LBNK_NO;
    //结算账户开户行行名
    private String LBNK_NM;
    //结算账户户名	String(50)
    private String BNK_ACNM;
    //结算账号	String(50)
    private String STL_OAC;
    //法人身份证正图片
    public static final String CRE_Positive = "CRP_ABOVE_IMG";
    //法人身份证反图片
    public static final String CRE_Negative = "CRP_BELOW_IMG";
    //法人身份证营业执照
    public static final String LIC_IMG = "BUS_LIC_IMG";
    //法人身份证营业执照二代
    public static final String LIC_IMG_TWO = "BUS_LIC_IMG_TWO";
    //手机端上传请求返回的OSSKEY
    //手持身份证
    public static final String HAND_IMG = "HAND_ID_IMG";
    //店面租赁合同或	(背面)	String(50)
    public static final String LEA_IMG = "LEA_CONT_IMG";

    /**
     * Holds the value for the name the HAND_IMG constant spells; each image constant's text equals
     * the name of its matching field, e.g. BCD_ABOVE is the text BCD_ABOVE_IMG and CRE_Positive is
     * CRP_ABOVE_IMG.
     */
    private String HAND_ID_IMG;
    /**
     * Counterpart of the LEA_IMG constant; it has no default and stays null until setLEA_CONT_IMG
     * is called.
     */
    private String LEA_CONT_IMG;
    //街道名称
    private String JHL_PROV_NAME;
    //    镇名称
    private String JHL_CITY_NAME;
    //    村名称
    private String JHL_AREA_NAME;
    //街道编码
    private String JHL_PROV_CODE;
    //镇号码
    private String JHL_CITY_CODE;
    //村名号码
    private String JHL_AREA_CODE;
    //三代费率
    private String JJK_FEES = "0.45";
    //所有的信息
    private Map<String, File> crp_map = new HashMap<>();

    /**
     * The shared instance, created when the class loads, so getCurrentAuthInfo never returns null;
     * clear() replaces it with a new object rather than emptying it.
     */
    private static BusinessIfno bi = new BusinessIfno();

    /**
     * Returns the same object to every caller until clear() runs, so edits made through one
     * reference are seen by all others. A reference taken before clear() keeps pointing at the old
     * object and its old values after the swap.
     */
    public static BusinessIfno getCurrentAuthInfo() {
        return bi;
    }

    /**
     * Although it is an instance method, it replaces the static shared instance rather than
     * resetting this object's fields, so calling it on any instance has the same effect. The new
     * object starts with the field defaults (online true, JJK_CAPS "20", DO_FEES "3", JJK_FEES
     * "0.45") and an empty image map; the saved preferences entry is left untouched, which is what
     * clearInfo is for.
     */
    public void clear() {
        bi = new BusinessIfno();
    }

    /**
     * Static: it saves the object passed in, which need not be the shared instance. The key is
     * recomputed from the login user name on every call, before the null check, so a null argument
     * still updates the cached key name but writes nothing. commit() writes synchronously and its
     * boolean result is not checked, and a repeated call for the same user overwrites the earlier
     * JSON.
     */
    public static void updateCurrentAuthInfo(BusinessIfno mdi) {
        SHARE_KEY_NAME = SHARE_KEY + Database.getLoginUserName();
        if (mdi == null) return;
        Database.getSharedPreferences().edit().putString(SHARE_KEY_NAME, new EntityParser<BusinessIfno>().toJson(mdi)).commit();
    }

    /**
     * Removes the saved entry for the current login user, recomputing the key first so that a user
     * change since the last save is respected. Removal happens only when a non-empty string is
     * stored; a missing key reads as the empty default, so nothing is written then. In-memory
     * fields, including those of the shared instance, are not changed.
     */
    public void clearInfo() {
        SHARE_KEY_NAME = SHARE_KEY + Database.getLoginUserName();
        if (Database.getSharedPreferences().getString(SHARE_KEY_NAME, "").length() > 0) {
            Database.getSharedPreferences().edit().remove(SHARE_KEY_NAME).commit();
        }
    }

    public String getSnnum() {
        return snnum;
    }

    public void setSnnum(String snnum) {
        this.snnum = snnum;
    }

    public String getORDER_CODE() {
        return ORDER_CODE;
    }

    public void setORDER_CODE(String ORDER_CODE) {
        this.ORDER_CODE = ORDER_CODE;
    }

    public String getPos_style() {
        return pos_style;
    }

    public void setPos_style(String pos_style) {
        this.pos_style = pos_style;
    }

    public void setMBL_NO(String value) {
        this.MBL_NO = value;
    }

    /**
     * Declared among the accessors rather than with the other fields; it has no default and stays
     * null until setSHOP_PHONE is called.
     */
    private String SHOP_PHONE;

    public String getSHOP_PHONE() {
        return SHOP_PHONE;
    }

    public void setSHOP_PHONE(String value) {
        this.SHOP_PHONE = value;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean value) {
        this.online = value;
    }

    public void setMSG_COD(String value) {
        this.MSG_COD = value;
    }

    public void setPASS(String value) {
        this.PASS = value;
    }

    public String getMBL_NO() {
        return MBL_NO;
    }

    public String getMSG_COD() {
        return MSG_COD;
    }

    public String getPASS() {
        return PASS;
    }

    public String getRATE_STYPLE() {
        return RATE_STYPLE;
    }

    public void setRATE_STYPLE(String RATE_STYPLE) {
        this.RATE_STYPLE = RATE_STYPLE;
    }


    public String getCRP_NM() {
        return CRP_NM;
    }


    public void setCRP_NM(String CRP_NM) {
        this.CRP_NM = CRP_NM;
    }

    public String getCRP_ID_NO() {
        return CRP_ID_NO;
    }

    public String getCRP_AUTHORITY() {
        return CRP_AUTHORITY;
    }

    public void setCRP_AUTHORITY(String CRP_AUTHORITY) {
        this.CRP_AUTHORITY = CRP_AUTHORITY;
    }

    public String getCRP_CARD_DATE() {
        return CRP_CARD_DATE;
    }

    public void setCRP_CARD_DATE(String CRP_CARD_DATE) {
        this.CRP_CARD_DATE = CRP_CARD_DATE;
    }

    public String getCRP_ADDRESS() {
        return CRP_ADDRESS;
    }

    public void setCRP_ADDRESS(String CRP_ADDRESS) {
        this.CRP_ADDRESS = CRP_ADDRESS;
    }

    public void setCRP_ID_NO(String CRP_ID_NO) {
        this.CRP_ID_NO = CRP_ID_NO;
    }

    public String getMERC_CHK_EMAIL() {
        return MERC_CHK_EMAIL;
    }

    public void setMERC_CHK_EMAIL(String MERC_CHK_EMAIL) {
        this.MERC_CHK_EMAIL = MERC_CHK_EMAIL;
    }

    /**
     * This string is separate from any File stored in crp_map under the CRE_Positive key; setting
     * one does not touch the other.
     */
    public String getCRP_ABOVE_IMG() {
        return CRP_ABOVE_IMG;
    }

    public void setCRP_ABOVE_IMG(String CRP_ABOVE_IMG) {
        this.CRP_ABOVE_IMG = CRP_ABOVE_IMG;
    }

    public String getCRP_BELOW_IMG() {
        return CRP_BELOW_IMG;
    }

    public void setCRP_BELOW_IMG(String CRP_BELOW_IMG) {
        this.CRP_BELOW_IMG = CRP_BELOW_IMG;
    }

    public void setMERC_CNM(String MERC_CNM) {
        this.MERC_CNM = MERC_CNM;
    }

    public String getMERC_CNM() {
        return MERC_CNM;
    }

    public String getMERC_PROV() {
        return MERC_PROV;
    }

    public void setMERC_PROV(String MERC_PROV) {
        this.MERC_PROV = MERC_PROV;
    }

    public String getMERC_CITY() {
        return MERC_CITY;
    }

    public void setMERC_CITY(String MERC_CITY) {
        this.MERC_CITY = MERC_CITY;
    }

    public String getBUS_ADDR() {
        return BUS_ADDR;
    }

    public String getTRM_SN() {
        return TRM_SN;
    }

    public void setTRM_SN(String TRM_SN) {
        this.TRM_SN = TRM_SN;
    }

    public void setBUS_ADDR(String BUS_ADDR) {
        this.BUS_ADDR = BUS_ADDR;
    }

    public String getMGT_SCP() {
        return MGT_SCP;
    }

    public void setMGT_SCP(String MGT_SCP) {
        this.MGT_SCP = MGT_SCP;
    }

    public String getUSR_OPR_EMAIL() {
        return USR_OPR_EMAIL;
    }

    public void setUSR_OPR_EMAIL(String USR_OPR_EMAIL) {
        this.USR_OPR_EMAIL = USR_OPR_EMAIL;
    }

    public String getREG_ID() {
        return REG_ID;
    }

    public void setREG_ID(String REG_ID) {
        this.REG_ID = REG_ID;
    }

    /**
     * REG_ID and the two licence image fields are set independently; this class applies no
     * fallback from one to another, whatever the field comments describe.
     */
    public String getBUS_LIC_IMG() {
        return BUS_LIC_IMG;
    }

    public void setBUS_LIC_IMG(String BUS_LIC_IMG) {
        this.BUS_LIC_IMG = BUS_LIC_IMG;
    }

    public String getBUS_LIC_IMG_TWO() {
        return BUS_LIC_IMG_TWO;
    }

    public void setBUS_LIC_IMG_TWO(String BUS_LIC_IMG_TWO) {
        this.BUS_LIC_IMG_TWO = BUS_LIC_IMG_TWO;
    }

    //    true男 false女
    public String getSTL_SIGN() {
        return STL_SIGN;
    }

    public void setSTL_SIGN(String STL_SIGN) {
        this.STL_SIGN = STL_SIGN;
    }

    public String getLBNK_NO() {
        return LBNK_NO;
    }

    public void setLBNK_NO(String LBNK_NO) {
        this.LBNK_NO = LBNK_NO;
    }

    public String getLBNK_NM() {
        return LBNK_NM;
    }

    public void setLBNK_NM(String LBNK_NM) {
        this.LBNK_NM = LBNK_NM;
    }

    public String getBNK_ACNM() {
        return BNK_ACNM;
    }

    public void setBNK_ACNM(String BNK_ACNM) {
        this.BNK_ACNM = BNK_ACNM;
    }


    public String getSTL_OAC() {
        return STL_OAC;
    }

    public void setSTL_OAC(String STL_OAC) {
        this.STL_OAC = STL_OAC;
    }

    /**
     * Returns the live map, not a copy, so entries callers add or remove change this object
     * directly and skip the null and empty checks of the two-argument setter.
     */
    public Map<String, File> getCrp_map() {
        return crp_map;
    }

    /**
     * Replaces the map reference with the caller's own map, so later calls to the two-argument
     * setter put entries into that same map.
     */
    public void setCrp_map(Map<String, File> crp_map) {
        this.crp_map = crp_map;
    }

    /**
     * Silently skips a null file, a null key or an empty key, with no error raised. An existing
     * key is overwritten, so storing a second file under CRE_Positive keeps only the newer one.
     */
    public void setCrp_map(String key, File file) {
        if (file == null || key == null || key.equals(""))
            return;
        crp_map.put(key, file);
    }

    //商户省
    public String getMERC_PROV_NAME() {
        return MERC_PROV_NAME;
    }

    public void setMERC_PROV_NAME(String MERC_PROV_NAME) {
        this.MERC_PROV_NAME = MERC_PROV_NAME;
    }

    //商户市
    public String getMERC_CITY_NAME() {
        return MERC_CITY_NAME;
    }

    public void setMERC_CITY_NAME(String MERC_CITY_NAME) {
        this.MERC_CITY_NAME = MERC_CITY_NAME;
    }

    //银行开户行开户行名称
    public String getBANK_OPEN_NAME() {
        return BANK_OPEN_NAME;
    }

    public void setBANK_OPEN_NAME(String BANK_OPEN_NAME) {
        this.BANK_OPEN_NAME = BANK_OPEN_NAME;
    }

    //银行开户行行号
    public String getBANK_OPEN_CODE() {
        return BANK_OPEN_CODE;
    }

    public void setBANK_OPEN_CODE(String BANK_OPEN_CODE) {
        this.BANK_OPEN_CODE = BANK_OPEN_CODE;
    }

    //    结算卡开户省
    public String getBANK_PROV_CODE() {
        return BANK_PROV_CODE;
    }

    public void setBANK_PROV_CODE(String BANK_PROV_CODE) {
        this.BANK_PROV_CODE = BANK_PROV_CODE;
    }

    //    结算卡开户市
    public String getBANK_CITY_CODE() {
        return BANK_CITY_CODE;
    }

    public void setBANK_CITY_CODE(String BANK_CITY_CODE) {
        this.BANK_CITY_CODE = BANK_CITY_CODE;
    }

    //    结算卡开户省名称
    public String getBANK_PROV_NAME() {
        return BANK_PROV_NAME;
    }

    public void setBANK_PROV_NAME(String BANK_PROV_NAME) {
        this.BANK_PROV_NAME = BANK_PROV_NAME;
    }

    //    结算卡开户市名称
    public String getBANK_CITY_NAME() {
        return BANK_CITY_NAME;
    }

    public void setBANK_CITY_NAME(String BANK_CITY_NAME) {
        this.BANK_CITY_NAME = BANK_CITY_NAME;
    }

    public String getBCD_ABOVE_IMG() {
        return BCD_ABOVE_IMG;
    }

    public void setBCD_ABOVE_IMG(String BCD_ABOVE_IMG) {
        this.BCD_ABOVE_IMG = BCD_ABOVE_IMG;
    }

    public String getBCD_BELOW_IMG() {
        return BCD_BELOW_IMG;
    }

    public void setBCD_BELOW_IMG(String BCD_BELOW_IMG) {
        this.BCD_BELOW_IMG = BCD_BELOW_IMG;
    }

    public String getJRN_NO() {
        return JRN_NO;
    }

    public void setJRN_NO(String JRN_NO) {
        this.JRN_NO = JRN_NO;
    }

    /**
     * Each verify field is a separate string from the image field it pairs with; setting one does
     * not change the other, so callers have to keep the two in step themselves.
     */
    public String getCRP_ABOVE_IMG_verify() {
        return CRP_ABOVE_IMG_verify;
    }

    public void setCRP_ABOVE_IMG_verify(String CRP_ABOVE_IMG_verify) {
        this.CRP_ABOVE_IMG_verify = CRP_ABOVE_IMG_verify;
    }

    public String getCRP_BELOW_IMG_verify() {
        return CRP_BELOW_IMG_verify;
    }

    public void setCRP_BELOW_IMG_verify(String CRP_BELOW_IMG_verify) {
        this.CRP_BELOW_IMG_verify = CRP_BELOW_IMG_verify;
    }

    public String getBUS_LIC_IMG_verify() {
        return BUS_LIC_IMG_verify;
    }

    public void setBUS_LIC_IMG_verify(String BUS_LIC_IMG_verify) {
        this.BUS_LIC_IMG_verify = BUS_LIC_IMG_verify;
    }

    public String getBCD_ABOVE_IMG_verify() {
        return BCD_ABOVE_IMG_verify;
    }

    public void setBCD_ABOVE_IMG_verify(String BCD_ABOVE_IMG_verify) {
        this.BCD_ABOVE_IMG_verify = BCD_ABOVE_IMG_verify;
    }

    public String getBCD_BELOW_IMG_verify() {
        return BCD_BELOW_IMG_verify;
    }

    public void setBCD_BELOW_IMG_verify(String BCD_BELOW_IMG_verify) {
        this.BCD_BELOW_IMG_verify = BCD_BELOW_IMG_verify;
    }

    public String getAGT_MERC_ID() {
        return AGT_MERC_ID;
    }

    public void setAGT_MERC_ID(String AGT_MERC_ID) {
        this.AGT_MERC_ID = AGT_MERC_ID;
    }

    public String getAGT_REC_CD() {
        return AGT_REC_CD;
    }

    public void setAGT_REC_CD(String AGT_REC_CD) {
        this.AGT_REC_CD = AGT_REC_CD;
    }

    public String getAGT_MERC_NM() {
        return AGT_MERC_NM;
    }

    public void setAGT_MERC_NM(String AGT_MERC_NM) {
        this.AGT_MERC_NM = AGT_MERC_NM;
    }

    public String getHAND_ID_IMG() {
        return HAND_ID_IMG;
    }

    public void setHAND_ID_IMG(String HAND_ID_IMG) {
        this.HAND_ID_IMG = HAND_ID_IMG;
    }

    public String getLEA_CONT_IMG() {
        return LEA_CONT_IMG;
    }

    public void setLEA_CONT_IMG(String LEA_CONT_IMG) {
        this.LEA_CONT_IMG = LEA_CONT_IMG;
    }

    public String getHAND_ID_IMG_verify() {
        return HAND_ID_IMG_verify;
    }

    public void setHAND_ID_IMG_verify(String HAND_ID_IMG_verify) {
        this.HAND_ID_IMG_verify = HAND_ID_IMG_verify;
    }

    public String getLEA_CONT_IMG_verify() {
        return LEA_CONT_IMG_verify;
    }

    public void setLEA_CONT_IMG_verify(String LEA_CONT_IMG_verify) {
        this.LEA_CONT_IMG_verify = LEA_CONT_IMG_verify;
    }

    /**
     * The JHL name and code fields are independent strings; nothing here keeps a name matched to
     * its code, so setting one leaves the other as it was.
     */
    public String getJHL_PROV_NAME() {
        return JHL_PROV_NAME;
    }

    public void setJHL_PROV_NAME(String JHL_PROV_NAME) {
        this.JHL_PROV_NAME = JHL_PROV_NAME;
    }

    public String getJHL_CITY_NAME() {
        return JHL_CITY_NAME;
    }

    public void setJHL_CITY_NAME(String JHL_CITY_NAME) {
        this.JHL_CITY_NAME = JHL_CITY_NAME;
    }

    public String getJHL_AREA_NAME() {
        return JHL_AREA_NAME;
    }

    public void setJHL_AREA_NAME(String JHL_AREA_NAME) {
        this.JHL_AREA_NAME = JHL_AREA_NAME;
    }

    public String getJHL_PROV_CODE() {
        return JHL_PROV_CODE;
    }

    public void setJHL_PROV_CODE(String JHL_PROV_CODE) {
        this.JHL_PROV_CODE = JHL_PROV_CODE;
    }

    public String getJHL_CITY_CODE() {
        return JHL_CITY_CODE;
    }

    public void setJHL_CITY_CODE(String JHL_CITY_CODE) {
        this.JHL_CITY_CODE = JHL_CITY_CODE;
    }

    public String getJHL_AREA_CODE() {
        return JHL_AREA_CODE;
    }

    public void setJHL_AREA_CODE(String JHL_AREA_CODE) {
        this.JHL_AREA_CODE = JHL_AREA_CODE;
    }

    /**
     * Returns "0.45" unless a setter has changed it; the value is text, so callers must parse it
     * before any arithmetic.
     */
    public String getJJK_FEES() {
        return JJK_FEES;
    }

    public void setJJK_FEES(String JJK_FEES) {
        this.JJK_FEES = JJK_FEES;
    }

    /**
     * Unlike the neighbouring fee fields, DJK_FEES has no default and returns null on a new or
     * cleared instance.
     */
    public String getDJK_FEES() {
        return DJK_FEES;
    }

    public void setDJK_FEES(String DJK_FEES) {
        this.DJK_FEES = DJK_FEES;
    }

    /**
     * Defaults to "20"; it is stored and returned as text, and the setter does not check that a
     * new value is numeric or within any range.
     */
    public String getJJK_CAPS() {
        return JJK_CAPS;
    }

    public void setJJK_CAPS(String JJK_CAPS) {
        this.JJK_CAPS = JJK_CAPS;
    }

    /**
     * Defaults to "3"; the setter stores any text as given, without comparing it with the daily
     * maximum the field comment mentions.
     */
    public String getDO_FEES() {
        return DO_FEES;
    }

    public void setDO_FEES(String DO_FEES) {
        this.DO_FEES = DO_FEES;
    }
}
