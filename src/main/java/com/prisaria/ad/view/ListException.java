package com.prisaria.ad.view;

public class ListException extends RuntimeException {

	public ListException() {
		super();
	}

}
