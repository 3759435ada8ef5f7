package com.prisaria.ad.net;

/**
 * 广告加载异常
 * 
 */
public class AdLoadException extends RuntimeException {
}
