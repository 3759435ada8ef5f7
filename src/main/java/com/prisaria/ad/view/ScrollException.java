package com.prisaria.ad.view;

public class ScrollException extends RuntimeException {

	public ScrollException() {
		super();
	}

}
