package com.prisaria.ad.net;

/**
 * 广告解析异常
 * 
 */
public class AdParseException extends RuntimeException {
}
