package com.jaltevik.quanya.global;

/**
 * Reply of the pay server to a Qyb or Alipay order, parsed with Gson in RewardOrderCommitActivity.
 * Status code 1000000 means success.
 */
public class PayBean {

    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Result code and message of the pay server.
     */
    public static class StatusBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * Payment data. appPayRequest is handed to the UnifyPay plugin.
     */
    public static class DataBean {

        private Object appPayRequest;

        public Object getAppPayRequest() {
            return appPayRequest;
        }
    }
}
