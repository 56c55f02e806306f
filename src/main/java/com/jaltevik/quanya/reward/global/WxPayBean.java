package com.jaltevik.quanya.reward.global;

/**
 * Reply of the pay server to a WeChat order through UnifyPay. Status code 1000000 means success.
 */
public class WxPayBean {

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
     * Payment data; appPayRequest is serialized back to JSON for UnifyPay.
     */
    public static class DataBean {

        private Object appPayRequest;

        public Object getAppPayRequest() {
            return appPayRequest;
        }
    }
}
