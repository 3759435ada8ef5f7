package com.prisaria.ad.view;

public class LayoutException extends RuntimeException {

	public LayoutException() {
		super();
	}

}
