package com.prisaria.ad.view;

public class HeaderException extends RuntimeException {

	public HeaderException() {
		super();
	}

}
