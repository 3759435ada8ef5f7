package com.prisaria.ad.view;

public class FooterException extends RuntimeException {

	public FooterException() {
		super();
	}

}
