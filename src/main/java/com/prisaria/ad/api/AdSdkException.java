package com.prisaria.ad.api;

/**
 * sdk相关异常
 * 
 */
public class AdSdkException extends RuntimeException {
}
