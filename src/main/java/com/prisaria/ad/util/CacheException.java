package com.prisaria.ad.util;

public class CacheException extends RuntimeException {

	public CacheException() {

	}

}
