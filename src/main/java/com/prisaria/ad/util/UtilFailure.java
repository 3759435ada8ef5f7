package com.prisaria.ad.util;

/**
 * 辅助类失败
 * 
 */
public class UtilFailure extends RuntimeException {
}
