package com.prisaria.ad.util;

public class DeviceInfoException extends RuntimeException {

	public DeviceInfoException() {
		super();
	}

}
