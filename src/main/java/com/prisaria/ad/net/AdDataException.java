package com.prisaria.ad.net;

/**
 * 广告数据加载异常
 * 
 */
public class AdDataException extends RuntimeException {
}
