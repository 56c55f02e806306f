package com.jaltevik.quanya.reward.global;

/**
 * Reply of the pay server to a direct WeChat order. Status code 1000000 means success; data holds
 * the fields of the WeChat SDK PayReq.
 */
public class WxPayForYSBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Result code of the pay server.
     */
    public static class StatusBean {

        private int code;

        public int getCode() {
            return code;
        }
    }

    /**
     * Fields of the WeChat app pay request.
     */
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
