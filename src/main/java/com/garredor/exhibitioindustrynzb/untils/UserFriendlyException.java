package com.garredor.exhibitioindustrynzb.untils;

import com.garredor.exhibitioindustrynzb.data.HttpCode;

import java.util.Map;

/**
 * 带有可展示给用户的提示信息的异常
 */
public class UserFriendlyException extends Exception {
    private String errorInfo;

    public UserFriendlyException(Throwable e) {
        super(e);
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * 若文本是带 RETURNCON 的应答，取其作为提示信息；文本无法解析时不变，也不抛异常
     */
    public void readFromJson(String json) {
        Map<String, Object> map = new CommonJSONParser().parse(json);
        if (map != null && map.get(HttpCode.RETURNCON) instanceof String) {
            errorInfo = (String) map.get(HttpCode.RETURNCON);
        }
    }

    @Override
    public String getMessage() {
        return errorInfo != null ? errorInfo : super.getMessage();
    }
}
