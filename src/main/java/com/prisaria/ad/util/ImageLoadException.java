package com.prisaria.ad.util;

public class ImageLoadException extends RuntimeException {

	public ImageLoadException() {
		super();
	}

}
