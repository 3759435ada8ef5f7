package com.prisaria.ad.net;

/**
 * 广告任务异常
 * 
 */
public class AdTaskException extends RuntimeException {
}
