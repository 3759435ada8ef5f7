package com.prisaria.ad.view;

public class TouchException extends RuntimeException {

	public TouchException() {
		super();
	}

}
