package com.jaltevik.quanya.reward.global;

/**
 * Reply of the pay server to an order query. Status code 1000000 means success; is_pay 1 means
 * paid.
 */
public class PayCallBean {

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
     * Payment state of the order.
     */
    public static class DataBean {

        private int is_pay;

        public int getIs_pay() {
            return is_pay;
        }
    }
}
