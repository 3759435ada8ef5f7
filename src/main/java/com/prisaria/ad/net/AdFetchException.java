package com.prisaria.ad.net;

/**
 * 广告获取异常
 * 
 */
@SuppressWarnings("serial")
public class AdFetchException extends RuntimeException {
    
}
