package com.prisaria.ad.view;

public class StateException extends RuntimeException {

	public StateException() {
		super();
	}

}
