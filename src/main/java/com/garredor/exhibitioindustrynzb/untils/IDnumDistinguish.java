package com.garredor.exhibitioindustrynzb.untils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验：18位（末位校验码，可为X）或15位，出生日期须为有效日期
 */
public class IDnumDistinguish {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODE = "10X98765432";

    private String idNo;
    private String birthday;

    /**
     * @param birthday 出生日期 yyyyMMdd，为 null 时不比对
     */
    public IDnumDistinguish(String idNo, String birthday) {
        this.idNo = idNo == null ? "" : idNo.trim().toUpperCase();
        this.birthday = birthday;
    }

    public boolean validate() {
        String birth;
        if (idNo.matches("\\d{17}[0-9X]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idNo.charAt(i) - '0') * WEIGHT[i];
            }
            if (CHECK_CODE.charAt(sum % 11) != idNo.charAt(17)) {
                return false;
            }
            birth = idNo.substring(6, 14);
        } else if (idNo.matches("\\d{15}")) {
            birth = "19" + idNo.substring(6, 12);
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        Date date = format.parse(birth, new ParsePosition(0));
        if (date == null || date.after(new Date()) || birth.compareTo("1900") < 0) {
            return false;
        }
        return birthday == null || birthday.equals(birth);
    }
}
