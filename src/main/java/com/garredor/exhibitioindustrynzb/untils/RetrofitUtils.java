package com.garredor.exhibitioindustrynzb.untils;

import com.garredor.exhibitioindustrynzb.http.APIConstant;
import com.itheima.retrofitutils.Request;

/**
 * 生成交易请求：POST 到 API_WEB_SERVER_URL 下的 mca/OPTSMCA1/交易码.dom，与 InvokeHTTP 同一地址
 */
public class RetrofitUtils {

    public static Request init(String tradeCode) {
        return Request.newPostRequest(APIConstant.MCA + tradeCode + APIConstant.DOM);
    }
}
