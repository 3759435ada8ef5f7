package com.prisaria.ad.net;

/**
 * 广告缓存异常
 * 
 */
public class AdCacheException extends RuntimeException {
}
