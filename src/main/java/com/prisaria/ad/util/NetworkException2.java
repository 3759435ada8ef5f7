package com.prisaria.ad.util;

public class NetworkException2 extends RuntimeException {

	public NetworkException2() {
		super();
	}

}
