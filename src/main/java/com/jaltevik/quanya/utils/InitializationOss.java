/*
 * Creates an OSS client on the application context. Its custom signer provider signs each string
 * it is given, using the access key and private key captured from the caller. The client uses
 * 15-second connect and socket timeouts, allows five concurrent requests, and retries up to five
 * times after a failure.
 */
package com.jaltevik.quanya.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.jaltevik.quanya.AppApplication;

public class InitializationOss {

    public static OSS initializationOss(final String accessKey, final String privateKey, String endpoint) {
// 明文设置secret的方法
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return OSSUtils.sign(accessKey, privateKey, content);
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(5); // 失败后最大重试次数，5次

        // Each call builds a new client, and nothing is cached here.
        OSS oss = new OSSClient(AppApplication.getInstance(), endpoint, credentialProvider, conf);

        return oss;


    }

}
