package com.prisaria.ad.view;

public class MeasureException extends RuntimeException {

	public MeasureException() {
		super();
	}

}
