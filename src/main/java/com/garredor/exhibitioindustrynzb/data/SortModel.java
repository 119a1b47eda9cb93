package com.garredor.exhibitioindustrynzb.data;

/**
 * 按拼音首字母排序的项（"@" 排最前，"#" 排最后，见 PinyinComparator）
 */
public class SortModel {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
