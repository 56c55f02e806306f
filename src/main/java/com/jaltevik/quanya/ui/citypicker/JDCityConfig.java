package com.jaltevik.quanya.ui.citypicker;

/**
 * Settings of {@link JDCityPicker}: which levels it asks for. The picker offers province, city and
 * district ({@link ShowType#PRO_CITY_DIS}).
 */
public class JDCityConfig {

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public enum ShowType {
        /**
         * Province, then city, then district.
         */
        PRO_CITY_DIS
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
