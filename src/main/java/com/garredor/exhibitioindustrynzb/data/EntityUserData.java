/*
 * Holds the signed-in user's profile and permission states and keeps one copy of it in shared
 * preferences as a JSON string under KEY_AUTHINFO. getCurrentAuthInfo reads and parses that string
 * again on each call, and updateCurrentAuthInfo writes an instance back, so edits to a returned
 * object are stored only by passing it to updateCurrentAuthInfo. setFuncList turns a list of
 * permission maps into the stateM142, stateM501 and stateM502 strings and also writes the M501
 * values into static fields of BaseActivity. Most String fields start as an empty string, but
 * stateM142, stateM501 and version start as null.
 */
package com.garredor.exhibitioindustrynzb.data;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.garredor.exhibitioindustrynzb.base.BaseActivity;
import com.garredor.exhibitioindustrynzb.untils.Database;
import com.garredor.exhibitioindustrynzb.untils.EntityParser;
import com.garredor.exhibitioindustrynzb.untils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 登录接口返回的用户信息数据
 *
 */
public class EntityUserData {

    /**
     * Both the read and the write method use this key, so changing it makes data saved under the
     * old key unreadable here.
     */
    static final String KEY_AUTHINFO = "KEY_AUTHINFO";

    /**
     * When nothing is stored, getString falls back to an empty string. In that case, and when
     * parsing throws ParserException, a new blank instance is returned, so corrupt stored data
     * reads the same as no stored data instead of failing.
     */
    public static EntityUserData getCurrentAuthInfo() {
        SharedPreferences pref = Database.getSharedPreferences();
        String json = pref.getString(KEY_AUTHINFO, "");
        // An empty string covers both a missing key and a value that was saved as empty.
        if (json.length() == 0) {
            return new EntityUserData();
        } else {
            try {
                EntityParser<EntityUserData> parser = new EntityParser<EntityUserData>();
                return parser.fromJson(json, EntityUserData.class);
            } catch (EntityParser.ParserException e) {
                return new EntityUserData();
            }
        }
    }

    /**
     * Replaces the whole stored entry with the JSON of authInfo, and a null argument leaves it
     * untouched. commit() writes synchronously, so a following getCurrentAuthInfo already sees the
     * new value.
     */
    public static void updateCurrentAuthInfo(EntityUserData authInfo) {
        if (authInfo == null) {
            return;
        }
        SharedPreferences pref = Database.getSharedPreferences();
        EntityParser<EntityUserData> parser = new EntityParser<EntityUserData>();
        pref.edit().putString(KEY_AUTHINFO, parser.toJson(authInfo)).commit();
    }
    private String LBNK_NM = "";    //用户银行名称
    private String CRP_NM = ""; //用户姓名
    private String CRP_ID_NO = "";  //用户身份证号
    private String STL_OAC = "";    //用户银行卡号
    private String MBL_NO = "";//预存手机号
    private String MCC = "";    //注册姓名
    private String ADRES = "";  //紧急联系电话
    private String AGT_MERC_ID = "";    //代理商商户号
    private String AGT_MERC_NM = "";//代理商商户名称
    private String AGT_HOT_LIN = "";//代理商联系电话
    private String AGT_REC_CD = "";
    private String BNK_ACNM = "";  //登录账号
    private String AGT_MERC_LVL = ""; //账户类型    1：个人  2：企业
    private String AGT_MERC_CAT = "";//商户类型   1：机构  2:个人
    private String ACC_LEV = "";//审核状态  3:已经审核
    private String ACC_LEV_NM = "";//审核状态名称
    private String AGT_CASH_ASSET = "";//余额

    public String getBNK_PHONE_NO() {
        return BNK_PHONE_NO;
    }

    public void setBNK_PHONE_NO(String BNK_PHONE_NO) {
        this.BNK_PHONE_NO = BNK_PHONE_NO;
    }

    private String BNK_PHONE_NO = "";
    private String CRET_FLG = "";

    public String getCRET_FLG() {
        return CRET_FLG;
    }

    public void setCRET_FLG(String CRET_FLG) {
        this.CRET_FLG = CRET_FLG;
    }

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

    private String CRP_ABOVE_IMG = "";
    private String CRP_BELOW_IMG = "";

    public String getAGT_CASH_ASSET() {
        return AGT_CASH_ASSET;
    }

    public void setAGT_CASH_ASSET(String AGT_CASH_ASSET) {
        this.AGT_CASH_ASSET = AGT_CASH_ASSET;
    }

    public String getACC_LEV() {
        return ACC_LEV;
    }

    public void setACC_LEV(String ACC_LEV) {
        this.ACC_LEV = ACC_LEV;
    }

    public String getACC_LEV_NM() {
        return ACC_LEV_NM;
    }

    public void setACC_LEV_NM(String ACC_LEV_NM) {
        this.ACC_LEV_NM = ACC_LEV_NM;
    }

    public String getAGT_MERC_CAT() {
        return AGT_MERC_CAT;
    }

    public void setAGT_MERC_CAT(String AGT_MERC_CAT) {
        this.AGT_MERC_CAT = AGT_MERC_CAT;
    }

    public String getAGT_MERC_LVL() {
        return AGT_MERC_LVL;
    }

    public void setAGT_MERC_LVL(String AGT_MERC_LVL) {
        this.AGT_MERC_LVL = AGT_MERC_LVL;
    }

    public String getBNK_ACNM() {
        return BNK_ACNM;
    }

    public void setBNK_ACNM(String BNK_ACNM) {
        this.BNK_ACNM = BNK_ACNM;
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

    public String getAGT_HOT_LIN() {
        return AGT_HOT_LIN;
    }

    public void setAGT_HOT_LIN(String AGT_HOT_LIN) {
        this.AGT_HOT_LIN = AGT_HOT_LIN;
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

    public void setCRP_ID_NO(String CRP_ID_NO) {
        this.CRP_ID_NO = CRP_ID_NO;
    }

    public String getADRES() {
        return ADRES;
    }

    public void setADRES(String ADRES) {
        this.ADRES = ADRES;
    }

    public String getLBNK_NM() {
        return LBNK_NM;
    }

    public void setLBNK_NM(String LBNK_NM) {
        this.LBNK_NM = LBNK_NM;
    }

    public String getSTL_OAC() {
        return STL_OAC;
    }

    public void setSTL_OAC(String STL_OAC) {
        this.STL_OAC = STL_OAC;
    }

    public String getMBL_NO() {
        return MBL_NO;
    }

    public void setMBL_NO(String MBL_NO) {
        this.MBL_NO = MBL_NO;
    }

    public String getMCC() {
        return MCC;
    }

    public String getAGT_MERC_NM() {
        return AGT_MERC_NM;
    }

    public void setAGT_MERC_NM(String AGT_MERC_NM) {
        this.AGT_MERC_NM = AGT_MERC_NM;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    /**
     * Null until setFuncList meets an M142 entry or setStateM142 is called.
     */
    private String stateM142;
    public void setStateM142(String stateM142) {
        this.stateM142 = stateM142;
    }
    public String getAGT_MERC_EM() {
        return AGT_MERC_EM;
    }

    public void setAGT_MERC_EM(String AGT_MERC_EM) {
        this.AGT_MERC_EM = AGT_MERC_EM;
    }

    private String AGT_MERC_EM="";

    /**
     * This field is static, so setVersion on any instance changes the value that every instance
     * returns.
     */
    private static String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    private String TOKEN_ID = "";
    private String MERC_ID = "";
    private String MERC_ABBR = "";

    public String getTOKEN_ID() {
        return TOKEN_ID;
    }

    public void setTOKEN_ID(String TOKEN_ID) {
        this.TOKEN_ID = TOKEN_ID;
    }

    public String getMERC_ID() {
        return MERC_ID;
    }

    public void setMERC_ID(String MERC_ID) {
        this.MERC_ID = MERC_ID;
    }

    public String getMERC_ABBR() {
        return MERC_ABBR;
    }

    public void setMERC_ABBR(String MERC_ABBR) {
        this.MERC_ABBR = MERC_ABBR;
    }
    /**
     * The state fields are derived once, when setFuncList runs, so later edits to this list do not
     * change them.
     */
    private ArrayList<Map<String,String>> funcList=new ArrayList<>();
    /**
     * Expects a non-null list of maps read by the keys FUNC_NO, FUNC_STS and FUNC_RMK. Only M142,
     * M501 and M502 entries are used, and a later entry with the same FUNC_NO overwrites an
     * earlier one. Without a remark, a state is just the status. With a remark it becomes status,
     * comma, remark, so an empty FUNC_STS with FUNC_RMK "A" gives "0,A".
     */
    public void setFuncList(ArrayList<Map<String,String>> funcList){
        Log.i("权限", "setFuncList: 刷新权限"+funcList.toString());
        this.funcList=funcList;
        for (int i = 0; i < this.funcList.size(); i++) {
            Map<String,String> funcBean=funcList.get(i);
             String FUNC_NO = funcBean.get("FUNC_NO");//权限编号
            String FUNC_STS = funcBean.get("FUNC_STS");//权限状态
            // When StringUtils.isEmpty reports the status empty, "0" is used in its place.
            if (StringUtils.isEmpty(FUNC_STS))
                FUNC_STS = "0";
            if (TextUtils.equals(FUNC_NO, "M142")) {
                 stateM142 = FUNC_STS;
                // The remark is appended only when it is present and non-empty, so FUNC_STS "1"
                // with a blank remark stays "1".
                if( funcBean.get("FUNC_RMK")!=null&&!funcBean.get("FUNC_RMK").equals("")){
                    stateM142=stateM142+ ","+ funcBean.get("FUNC_RMK");
                }
            } else if (FUNC_NO.equals("M501")) {
                // M501 also sets BaseActivity's static m501 and m501text to the raw status and
                // remark, kept apart rather than joined. m501text is null when the map has no
                // FUNC_RMK.
                BaseActivity.m501 = FUNC_STS;
                BaseActivity.m501text =  funcBean.get("FUNC_RMK");
                stateM501=FUNC_STS;
                if( funcBean.get("FUNC_RMK")!=null&&!funcBean.get("FUNC_RMK").equals("")){
                    stateM501=stateM501+ ","+ funcBean.get("FUNC_RMK");
                }
            } else if (FUNC_NO.equals("M502")) {
                stateM502 = FUNC_STS;
                if( funcBean.get("FUNC_RMK")!=null&&!funcBean.get("FUNC_RMK").equals("")){
                    stateM502=stateM502+","+funcBean.get("FUNC_RMK");
                }
            }
        }

    }
    public String getStateM142() {
        return stateM142;
    }

    // 权限刷卡
    private String stateM501;

    /**
     * Returns null until setFuncList has processed an M501 entry.
     */
    public String getStateM501() {
        return stateM501;
    }

// 权限借记卡
    private String stateM502 = "0";

    /**
     * This state starts as "0", unlike the other two, so it reads "0" when no M502 entry was
     * received.
     */
    public String getStateM502() {
        return stateM502;
    }

}
