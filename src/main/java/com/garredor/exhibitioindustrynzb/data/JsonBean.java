package com.garredor.exhibitioindustrynzb.data;

import java.util.List;

/**
 * assets/province.json 的省份项：[{"name":省,"city":[{"name":市,"area":[区,...]}]}]
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    /**
     * 选择器显示的文字：省份名
     */
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
