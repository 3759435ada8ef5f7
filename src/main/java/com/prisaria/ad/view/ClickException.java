package com.prisaria.ad.view;

public class ClickException extends RuntimeException {

	public ClickException() {
		super();
	}
}
