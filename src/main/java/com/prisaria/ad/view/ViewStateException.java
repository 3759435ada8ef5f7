package com.prisaria.ad.view;

public class ViewStateException extends RuntimeException {

	public ViewStateException() {
		super();
	}

}
