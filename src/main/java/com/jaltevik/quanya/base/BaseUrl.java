package com.jaltevik.quanya.base;

/**
 * Where the app's servers are: a setting, read from the system properties quanya.api (the API
 * server), quanya.pay (the pay server), quanya.wechat (WeChat's OAuth server) and quanya.upload (the
 * file storage the images go to). Each points at this machine unless set otherwise: the API
 * stand-in (stubs/apistandin) answers all four.
 */
public class BaseUrl {

    public static String Base = System.getProperty("quanya.api", "http://127.0.0.1:8080");

    public static String PAYBase = System.getProperty("quanya.pay", Base + "/pay");

    public static String WeChatBase = System.getProperty("quanya.wechat", Base + "/sns");

    public static String UploadBase = System.getProperty("quanya.upload", Base + "/upload");
}
