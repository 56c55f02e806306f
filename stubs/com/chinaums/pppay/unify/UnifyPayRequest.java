package com.chinaums.pppay.unify;

/**
 * Stand-in for the unified-pay plugin's request (the plugin is not served): the pay channel
 * ("01" WeChat, "02" Alipay) and the server's pay data for it.
 */
public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
