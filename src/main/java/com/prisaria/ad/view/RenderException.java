package com.prisaria.ad.view;

public class RenderException extends RuntimeException {

	public RenderException() {
		super();
	}

}
