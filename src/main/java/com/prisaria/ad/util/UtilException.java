package com.prisaria.ad.util;

/**
 * 工具类的错误
 * 
 */
public class UtilException extends RuntimeException {
}
